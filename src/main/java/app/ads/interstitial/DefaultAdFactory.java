/*
 * Implements the mediation AdFactory interface by forwarding each creation call, with the same
 * arguments, to the matching static method on ads.bootstrap.AdFactory. Callers that depend on the
 * interface therefore get whatever ad objects the bootstrap factory builds.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.mediation.AdFactory;
import app.ads.mediation.AdSlotManager;
import app.ads.mediation.BannerAd;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.NativeAd;
import app.ads.mediation.RewardedVideoAd;
import ijt5.sulit3.nfs7.models.AdRequest2;

/**
 * 默认广告工厂实现
 * 该类作为一个适配器，将调用转发给 bootstrap 包中 AdFactory 的具体工厂方法
 */
public class DefaultAdFactory implements AdFactory {
    @Override
    public BannerAd createBannerAd(AdRequest2 adRequest2, Activity activity) {
        // Both factories have the simple name AdFactory, so the bootstrap one is written fully
        // qualified here and the import refers to the interface.
        return ads.bootstrap.AdFactory.createBannerAd(adRequest2, activity);
    }

    @Override
    public RewardedVideoAd createRewardedVideoAd(AdRequest2 adRequest2, Activity activity) {
        return ads.bootstrap.AdFactory.createRewardedVideoAd(adRequest2, activity);
    }

    @Override
    public NativeAd createNativeAd(AdRequest2 adRequest2, Activity activity) {
        return ads.bootstrap.AdFactory.createNativeAd(adRequest2, activity);
    }

    @Override
    public FullScreenAd createFullScreenAd(AdRequest2 adRequest2, Activity activity) {
        return ads.bootstrap.AdFactory.createFullScreenAd(adRequest2, activity);
    }

    @Override
    public AdSlotManager createSlotManager(Activity activity) {
        // Slot managers are built from the activity alone, with no ad request.
        return ads.bootstrap.AdFactory.createSlotManager(activity);
    }
}
