// Stand-in for Google Mobile Ads' banner AdView (the real SDK can't be had here): an empty view whose load answers at once on the main thread (loaded, impression, paid value); a click on it reports a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Unlike the real SDK, no request is sent and the AdRequest is ignored: loaded, impression and
     * paid value are posted to the main thread at once, whether or not the view is on screen.
     */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        main.post(() -> {
            responseInfo = new ResponseInfo(adUnitId);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
        main.post(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
        main.post(() -> {
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue(1, "USD", 1000L + (adUnitId.hashCode() & 0x3ff) * 10L));
            }
        });
    }

    @Override
    public boolean performClick() {
        if (responseInfo != null && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
        return super.performClick();
    }
}
