/*
 * Creates each ad format from an AdRequest2 and the host Activity, and creates an AdSlotManager
 * per activity. The three default methods are aliases that delegate straight to the create
 * methods, so an implementer only supplies the five abstract ones.
 */
package app.ads.mediation;

import android.app.Activity;

import ijt5.sulit3.nfs7.models.AdRequest2;

public interface AdFactory {
    BannerAd createBannerAd(AdRequest2 request, Activity activity); // 横幅广告

    RewardedVideoAd createRewardedVideoAd(AdRequest2 request, Activity activity); // 激励视频

    NativeAd createNativeAd(AdRequest2 request, Activity activity); // // 信息流广告（自渲染）

    FullScreenAd createFullScreenAd(AdRequest2 request, Activity activity); // 全屏视频广告

    /**
     * Takes no request, because slots are named on each call to the returned manager.
     */
    AdSlotManager createSlotManager(Activity activity);

    // UnityBridge 使用的名称
    default FullScreenAd getFullScreenAd(AdRequest2 request, Activity activity) { return createFullScreenAd(request, activity); }

    default RewardedVideoAd getRewardedVideoAd(AdRequest2 request, Activity activity) { return createRewardedVideoAd(request, activity); }

    default AdSlotManager getAdLoader(Activity activity) { return createSlotManager(activity); }
}
