// Stand-in base (no counterpart in the real SDK) for AppLovin MAX's full-screen ads, which can't be had here: a load answers at once on the main thread, a show reports displayed, revenue paid, then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAdStandIn {
    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean showing;

    FullscreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-1, "No ad unit id"));
                }
                return;
            }
            loadedAd = new MaxAd(adUnitId, null);
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (ad == null || showing) {
            final MaxError error = showing ? new MaxError(-23, "Another ad is showing") : new MaxError(-24, "Ad is not ready");
            main.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(new MaxAd(adUnitId, null), error);
                }
            });
            return;
        }
        loadedAd = null;
        showing = true;
        main.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        main.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        onShowing(ad);
        main.post(() -> {
            showing = false;
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** What a kind of ad reports between being displayed and hidden. */
    void onShowing(MaxAd ad) {
    }
}
