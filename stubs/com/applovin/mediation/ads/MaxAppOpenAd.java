// Stand-in for AppLovin MAX's MaxAppOpenAd (the real SDK can't be had here): loads at once with no network, a show reports displayed, revenue paid, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAdStandIn {

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
