/*
 * Abstract base for a cached AdMob app open ad: an AdReporter built with no request, ad info or
 * activity, and a CachedAdLoader over AppOpenAd.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.appopen.AppOpenAd;

import sdk.core.StringResolver;
import app.ads.mediation.InitializerRegistry;

/**
 * Google AdMob app open ad implementation with caching
 */
public abstract class AdMobAppOpenAd extends AdReporter
        implements InitializerRegistry, AdCache.CachedAdLoader<AppOpenAd, Object> {

    static {
        StringResolver.resolveString(new byte[]{}, new byte[]{});
    }

    protected AdMobAppOpenAd() {
        super(null, null, null, false);
    }

    /**
     * True for any non-null ad, of whatever type.
     */
    public static <TAd> boolean isNotNull(TAd ad) {
        return ad != null;
    }
}
