// Stand-in for AppLovin MAX's banner MaxAdView (the real SDK can't be had here): an empty view whose load answers at once on the main thread (loaded, displayed, revenue paid); a click on it reports a click.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * In this stub each call posts one ad and nothing follows it, unlike MAX, whose banners load
     * over the network and refresh on their own by default.
     */
    public void loadAd() {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-1, "No ad unit id"));
                }
            });
            return;
        }
        final MaxAd loaded = new MaxAd(adUnitId, null);
        main.post(() -> {
            ad = loaded;
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(loaded);
            }
        });
        main.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(loaded);
            }
        });
    }

    @Override
    public boolean performClick() {
        if (ad != null && listener != null) {
            listener.onAdClicked(ad);
        }
        return super.performClick();
    }
}
