/*
 * Builds ad objects for the mediation layer: each create method checks the activity and the global
 * switch in isEnabled, asks AdSelector for an AdInfo using the request's ad code and a fixed
 * per-format code, then picks a concrete class by comparing the ad's channel with resolved channel
 * names. Rewarded creation goes through createAd, which createRewardedVideoAd uses and which can
 * also take an AdInfo chosen elsewhere. Each method returns null when there is no activity, no
 * config, no valid ad or no matching channel, so callers must null-check the result.
 */
package ads.bootstrap;

import android.app.Activity;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;
import app.ads.mediation.AdSlotManager;
import app.ads.mediation.BannerAd;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.NativeAd;
import app.ads.mediation.RewardedVideoAd;
import app.ads.interstitial.AdCacheLoader;
import app.ads.interstitial.AdMobBanner;
import app.ads.interstitial.InterstitialAd2;
import app.ads.interstitial.InterstitialAdProvider;
import app.ads.interstitial.IronSourceRewardedAdapter;
import app.ads.interstitial.MaxBannerAd;
import app.ads.interstitial.MaxInterstitialAdapter;
import app.ads.interstitial.MaxNativeAdAdapter;
import app.ads.interstitial.MaxRewardedAdHelper;
import app.ads.interstitial.RewardedAdProvider;
import app.util.AdSelector;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;

/**
 * 收口广告工厂创建逻辑。
 */
public class AdFactory {

    /**
     * Channels are tested in a fixed order and the first equal name wins; an invalid ad or a
     * channel matching none of the three falls through to the final null. adKey is passed through
     * unchanged and may be null, as createRewardedVideoAd passes it.
     */
    public static RewardedVideoAd createAd(AdInfo ad, AdRequest2 request, String adKey, Activity activity) {
        if (AdSelector.isValidAd(ad)) {
            logStep();
            if (ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                return new MaxRewardedAdHelper(request, ad, adKey, activity);
            } else {
                logStep();
                if (ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                    return new IronSourceRewardedAdapter(request, ad, adKey, activity);
                } else {
                    logSkip();
                    if(ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                        return new RewardedAdProvider(request, ad, adKey, activity);
                    }
                }
            }
        }
        logStep();
        return null;
    }

    /**
     * Builds a new AdCacheLoader on every call; nothing is cached here, so callers needing one
     * shared slot manager must keep the result.
     */
    public static AdSlotManager createSlotManager(Activity activity) {
        return new AdCacheLoader(activity);
    }

    /**
     * Returns one of two classes depending on channel; request must be non-null because its ad
     * code is read after the checks.
     */
    public static NativeAd createNativeAd(AdRequest2 request, Activity activity) {
        // The activity check comes before isEnabled, so a null activity returns null without
        // touching the SDK config.
        if(activity == null) {
            logSkip();
            return null;
        }

        // 一键开关：广告总开关关闭时，阻断创建
        if (!isEnabled()) {
            return null;
        }

        logStep();
        AdInfo ad = AdSelector.obtainAd(request.getAdCode(), 2);
        logSkip();
        if (AdSelector.isValidAd(ad)) {
            if (ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                logStep();
                return new MaxBannerAd(request,ad, activity);
            } else if(ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                logStep();
                return new AdMobBanner(request,ad, activity);
            }
        }

        return null;
    }

    public static BannerAd createBannerAd(AdRequest2 request, Activity activity) {
        if (activity == null) {
            logStep();
            return null;
        }
        // 一键开关：广告总开关关闭时，阻断创建
        if (!isEnabled()) {
            return null;
        }
        logStep();
        // Same lookup as the other factories but with its own format code; only one channel is
        // accepted here and any other yields null.
        AdInfo ad = AdSelector.obtainAd(request.getAdCode(), 0);
        logStep();
        if (AdSelector.isValidAd(ad) && ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
            logSkip();
            return new MaxNativeAdAdapter(request, ad, activity);
        }
        return null;
    }

    public static FullScreenAd createFullScreenAd(AdRequest2 request, Activity activity) {
        if(activity == null) {
            return null;
        }
        logSkip();
        // 一键开关：广告总开关关闭时，阻断创建
        if (!isEnabled()) {
            return null;
        }
        logStep();
        AdInfo ad = AdSelector.obtainAd(request.getAdCode(), 5);
        FullScreenAd fa = null;

        logSkip();
        // fa stays null unless one of three channels matches; every match passes a null adKey to
        // the chosen class.
        if (AdSelector.isValidAd(ad)) {
            if (ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                fa = new MaxInterstitialAdapter(request, ad, null, activity);
            } else {
                logStep();
                if (ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                    fa = new InterstitialAd2(request, ad, null, activity);
                } else if(ad.getChannel().equals(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                    fa = new InterstitialAdProvider(request, ad, null, activity);
                }
            }

        }
        logStep();
        return fa;
    }


    public static RewardedVideoAd createRewardedVideoAd(AdRequest2 request, Activity activity) {
        if(activity == null) {
            logStep();
            return null;
        }
        if (!isEnabled()) {
            return null;
        }
        // The ad is validated here and again inside createAd, which then makes the channel choice.
        AdInfo ad = AdSelector.obtainAd(request.getAdCode(), 4);
        if (AdSelector.isValidAd(ad)) {
            logStep();
            return AdFactory.createAd(ad,request, null,activity);
        }
        return null;
    }

    // 配置存在且 adTurn 不为 0 时才允许创建广告
    public static boolean isEnabled() {
        // A missing config or an adTurn of exactly 0 blocks creation; any other value, such as 1
        // or -1, allows it.
        if (AdSdkManager.getInstance().getAdConfig() == null || AdSdkManager.getInstance().getAdConfig().getAdTurn() == 0) {
            logSkip();
            return false;
        }
        logStep();
        return true;
    }

    // 空操作，仅返回固定值
    public static double logStep() {
        return 0.8284079947150155;
    }

    // 空操作
    public static void logSkip() {}
}
