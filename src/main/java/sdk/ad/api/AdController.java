/*
 * Contract for a self-hosted ad: set the listener, call loadAd, then call show after onAdLoaded.
 * In the tests, calling show before a load reports onError 19400 and starts no screen.
 */
package sdk.ad.api;

import ad.response.AdError2;

/**
 * 自有广告控制器：加载、展示与回调设置
 */
public interface AdController {

    void show();

    void setAdListener(AdListener2 adListener);

    void loadAd(AdLoadListener loadListener);

    /**
     * 广告展示过程的回调
     */
    interface AdListener2 {
        void onAdShow();

        void onAdClose();

        void onAdVideoBarClick();

        void onError(AdError2 error);

        void onRewardVerify();
    }

    /**
     * 广告加载结果的回调
     */
    interface AdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(AdError2 error);
    }
}
