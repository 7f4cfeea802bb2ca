// Stand-in for an internal Google Mobile Ads class (the real SDK can't be had here), called as zzbvd.zza().zzb(Context, appId) before MobileAds.initialize: keeps the application id it is given.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbvd {
    private static final zzbvd INSTANCE = new zzbvd();

    private String appId;

    public static zzbvd zza() {
        return INSTANCE;
    }

    public void zzb(Context context, String appId) {
        this.appId = appId;
    }
}
