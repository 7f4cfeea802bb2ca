/*
 * Creates mediation ads for an ad code, relays their initialization result to a caller's
 * LoadCallback, and answers cache queries through AdCache. load builds a rewarded video ad and
 * show builds a full-screen ad, each from a 1080x1920 request via AdFactory. A callback is
 * registered only on ads that also implement InitializerRegistry; any other ad fails at once with
 * code 500. isReady and isCached both go through checkCache, which picks an AdInfo with AdSelector
 * and looks up its channel, type and id in AdCache. load and show return this so calls can be
 * chained.
 */
package app.ads.interstitial;

import android.app.Activity;

import ads.bootstrap.AdFactory;
import app.ads.mediation.AdSlotManager;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.ads.mediation.RewardedVideoAd;
import app.util.AdSelector;
import com.adhost.client.R;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;

/**
 * Ad cache loader implementation for managing cached ads
 */
public class AdCacheLoader implements AdSlotManager {
    /**
     * Used both to create ads and to read the error string resource, so it must stay usable for as
     * long as callbacks may fire.
     */
    public final Activity activity;

    public AdCacheLoader(Activity activity) {
        emptyLabel();
        this.activity = activity;
    }

    @Override
    public AdSlotManager load(String adCode, LoadCallback loadCallback) {
        AdRequest2.Builder builder = new AdRequest2.Builder().adCode(adCode);

        emptyLabel();
        RewardedVideoAd cachedAd = AdFactory.createRewardedVideoAd(builder.adViewAcceptedSize(1080, 1920).build(), activity);

        boolean supportsMultiChannel = cachedAd instanceof InitializerRegistry;
        if (supportsMultiChannel) {
            final InitCallback cacheCallback = new InitCallback() {
                @Override
                public void onSuccess() {
                    // A null loadCallback is allowed, and the result is then dropped without
                    // running release.
                    if (loadCallback != null) {
                        release();
                        loadCallback.onSuccess();
                    }
                }

                @Override
                public void onError(int retCode, String retMsg) {
                    if (loadCallback != null) {
                        release();
                        loadCallback.onError(retCode, retMsg);
                    }
                }
            };

            InitializerRegistry multiChannelAd = (InitializerRegistry) cachedAd;
            // No result is delivered here; loadCallback hears only when the created ad fires this
            // InitCallback, so the caller gets nothing until then.
            multiChannelAd.addInitCallback(cacheCallback);
        } else {
            emptyTag();
            // Ads that cannot take an InitCallback are reported as failures with code 500 and a
            // localized message; nothing is registered on them.
            if (loadCallback != null) {
                loadCallback.onError(500,
                    activity.getString(R.string.cache_loader_is_not_implemented));
            }
        }
        return this;
    }

    private void release() {
    }

    @Override
    public boolean isReady(String adCode) {
        // isReady and isCached differ only in the ad type passed to checkCache (5 versus 4), so
        // the same ad code can give different answers.
        return checkCache(adCode, 5);
    }

    @Override
    public boolean isCached(String adCode) {
        return checkCache(adCode, 4);
    }

    @Override
    public AdSlotManager show(String adCode, LoadCallback loadCallback) {
        AdRequest2.Builder builder = new AdRequest2.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920);

        emptyTag();
        FullScreenAd fullScreenAd = AdFactory.createFullScreenAd(builder.build(), activity);
        emptyLabel();
        boolean supportsMultiChannel = fullScreenAd instanceof InitializerRegistry;

        if (supportsMultiChannel) {
            final InitCallback cacheCallback = new InitCallback() {
                @Override
                public void onSuccess() {
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }

                    // Unlike the error path and load's callback, success here runs release even
                    // when loadCallback is null, and does so after notifying the caller.
                    release();
                }

                @Override
                public void onError(int retCode, String retMsg) {
                    if (loadCallback != null) {
                        release();
                        loadCallback.onError(retCode, retMsg);
                    }
                }
            };

            InitializerRegistry multiChannelAd = (InitializerRegistry) fullScreenAd;
            multiChannelAd.addInitCallback(cacheCallback);
        } else {
            emptyLabel();
            if (loadCallback != null) {
                loadCallback.onError(500,
                    activity.getString(R.string.cache_loader_is_not_implemented));
            }
        }
        emptyLabel();
        return this;
    }

    public final boolean checkCache(String adCode, int adType) {
        AdInfo adInfo = AdSelector.obtainAd(adCode, adType);

        emptyLabel();
        // If AdSelector selects no AdInfo for this code and type, the answer is false without
        // consulting AdCache.
        if (adInfo == null) {
            return false;
        }

        String channel = adInfo.getChannel();
        emptyTag();
        String adId = adInfo.getAdId();
        // A missing ad id becomes an empty string so the cache lookup still runs; the channel is
        // passed exactly as returned.
        if (adId == null) {
            adId = "";
        }
        return AdCache.isCached(channel, adType, adId);
    }

    public static String emptyTag() {
        return "";
    }

    public static String emptyLabel() {
        return "";
    }
}
