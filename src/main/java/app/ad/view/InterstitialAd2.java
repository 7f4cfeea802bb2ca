/*
 * Forwards to the shared AdLoader the same way as BannerAd but with ad type 5, so an interstitial
 * and a banner on one placementId use separate loaders.
 */
package app.ad.view;

import android.app.Activity;

import sdk.ad.api.AdController;

public class InterstitialAd2 implements AdController {
    public AdLoader loader;
    public Activity activity;


    public InterstitialAd2(Activity activity,String placementId) {
        this.activity = activity;
        this.loader = AdLoader.getInstance(activity, placementId, 5);
        // show uses this activity to start VideoAdActivity.
        this.loader.activity = activity;
    }

    @Override
    public void show() {
        if (loader != null) {
            loader.show();
        }
    }

    @Override
    public void setAdListener(AdListener2 adListener) {
        if (loader != null) {
            loader.setAdListener(adListener);
        }
    }

    @Override
    public void loadAd(AdLoadListener loadListener) {
        if (loader != null) {
            loader.loadAd(loadListener);
        }
    }
}
