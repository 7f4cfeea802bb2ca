// Stand-in for Google Mobile Ads' AppOpenAd (the real SDK can't be had here): only named as a type; nothing loads one.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
