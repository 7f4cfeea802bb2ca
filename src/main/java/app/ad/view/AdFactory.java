package app.ad.view;

import android.app.Activity;

import sdk.ad.api.AdController;

/**
 * 广告工厂类，用于创建各种类型的广告实例
 */
public class AdFactory {

    /**
     * 创建 InterstitialAd2 广告实例（广告类型 5）
     *
     * @param activity 调用广告的Activity上下文
     * @param placementId 广告位ID
     * @return 广告实例
     */
    public static AdController createInterstitialAd(Activity activity, String placementId) {
        return new InterstitialAd2(activity, placementId);
    }
    /**
     * 创建Banner广告实例（广告类型 4）
     *
     * @param activity 调用广告的Activity上下文
     * @param placementId 广告位ID
     * @return Banner广告实例
     */
    public static AdController createBannerAd(Activity activity, String placementId) {
        return new BannerAd(activity, placementId);
    }

}
