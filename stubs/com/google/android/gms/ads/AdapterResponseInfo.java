// Stand-in for Google Mobile Ads' AdapterResponseInfo (the real SDK can't be had here): the adapter that filled the ad, here the stand-in itself, with the ad unit as its credentials.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdapterResponseInfo {
    private final Bundle credentials = new Bundle();

    public AdapterResponseInfo(String adUnitId) {
        credentials.putString("adUnitId", adUnitId);
    }

    public String getAdapterClassName() {
        return "StandInAdapter";
    }

    public Bundle getCredentials() {
        return credentials;
    }
}
