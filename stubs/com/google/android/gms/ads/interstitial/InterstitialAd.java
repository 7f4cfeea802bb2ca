// Stand-in for Google Mobile Ads' InterstitialAd (the real SDK can't be had here): loads at once with no network, a show reports showed, impression, paid value, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        answerLoad(new InterstitialAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        present(null);
    }
}
