// Stand-in for AppLovin MAX's MaxRewardedAd (the real SDK can't be had here): one instance per ad unit, loads at once with no network, a show reports displayed, revenue paid, video started and completed, the reward granted, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAdStandIn {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onShowing(final MaxAd ad) {
        main.post(() -> {
            if (listener != null) {
                ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
            }
        });
        main.post(() -> {
            if (listener != null) {
                ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
            }
        });
        main.post(() -> {
            if (listener != null) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                });
            }
        });
    }
}
