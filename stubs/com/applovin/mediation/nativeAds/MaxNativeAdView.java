// Stand-in for AppLovin MAX's MaxNativeAdView (the real SDK can't be had here): an empty view; shown on screen it has its loader pay the revenue, clicked it reports a click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdLoader loader;
    private final MaxAd ad;

    MaxNativeAdView(Context context, MaxNativeAdLoader loader, MaxAd ad) {
        super(context);
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loader.revenueListener != null) {
            loader.revenueListener.onAdRevenuePaid(ad);
        }
    }

    @Override
    public boolean performClick() {
        if (loader.listener != null) {
            loader.listener.onNativeAdClicked(ad);
        }
        return super.performClick();
    }
}
