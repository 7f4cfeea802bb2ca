/*
 * Abstract base for a cached AppLovin MAX app open ad: an InitializerRegistry and a CachedAdLoader
 * over MaxAppOpenAd.
 */
package app.ads.interstitial;

import com.applovin.mediation.ads.MaxAppOpenAd;

import app.ads.mediation.InitializerRegistry;

/**
 * MAX app open ad holder implementation
 */
public abstract class MaxAppOpenAdHolder extends AdReporter
        implements InitializerRegistry, AdCache.CachedAdLoader<MaxAppOpenAd, Object> {

    protected MaxAppOpenAdHolder() {
        super(null, null, null, false);
    }

    /**
     * Casts to MaxAppOpenAd, so a null ad or one of another type throws instead of returning
     * false.
     */
    public static <TAd> boolean isAdReady(TAd ad) {
        return ((MaxAppOpenAd) ad).isReady();
    }
}
