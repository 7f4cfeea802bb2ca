/*
 * Wraps AppLovin MAX interstitials so a shared ad cache can load, validate and show them, while
 * the class reports each lifecycle step. A show runs through showAdWithOptions or setListener,
 * then showInternal, then requestLoad. requestLoad makes sure the AppLovin SDK exists and is
 * initialized, then hands this object to the cache, which can call back through loadAd, isValid,
 * showAd and onLoadError. Loading and showing use two different MaxAdListener objects set on the
 * same interstitial, so whichever was set last is the one in effect. retryCount and
 * displayAttempts are shared counters for load retries and re-show attempts, and a timeout started
 * before a show is cancelled on display, on hide or on final load failure.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.ads.interstitial.AdCache.CacheCallback;
import ads.bootstrap.AdjustTracker;
import app.util.AdSelector;
import app.util.DeviceUtils;
import app.util.LogUtil;

import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.PlatformInfo;

import java.util.concurrent.TimeUnit;

public class MaxInterstitialAdapter extends AdReporter implements FullScreenAd, InitializerRegistry, AdCache.CachedAdLoader<MaxInterstitialAd, FullScreenAd.FullScreenListener> {

    /**
     * Log tag for the adapter's own log calls, resolved once through StringResolver when the
     * object is constructed.
     */
    public final String tag = StringResolver.resolve(new byte[]{}, new byte[]{});

    /**
     * Cache that requestLoad and showAd pass this adapter to. destroy() is called before a
     * non-retry show, and its destroyed flag decides whether closing an ad triggers a preload.
     */
    public AdCache2 loader;

    /**
     * Failed load retries for the current loadInterstitial call; it is reset to zero there, and
     * loading gives up once it reaches 4.
     */
    public int retryCount;
    /**
     * Re-show attempts after error -5205, reset on every showAdWithOptions call.
     */
    public int displayAttempts;


    /**
     * Passes true to AdReporter, creates the event tracker for this ad, and builds the cache from
     * the channel, the constant 5 also given to the tracker, and the ad id; a null ad id is
     * replaced by an empty string first.
     */
    public MaxInterstitialAdapter(AdRequest2 adRequest2, AdInfo adInfo, String adKey, Activity activity) {

        super(adRequest2, adInfo, adKey, activity, true);

        displayAttempts = 0;

        tracker = AdEventReporter.create(adRequest2, 5, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        if (adId == null) {
            adId = "";
        }
        loader = new AdCache2<>(channel, 5, adId);

    }

    /**
     * Combines a MAX error's message and its mediated network code and message into one string.
     * With a non-null ad, the network placement and name are added; otherwise that part stays
     * empty, as on load failures where no MaxAd exists.
     */
    public final String buildErrorMessage(MaxAd ad, MaxError maxError) {
        String codeMessage = "";
        if (ad != null)
            codeMessage = String.format(StringResolver.resolve(new byte[]{}, new byte[]{}), ad.getNetworkPlacement(), ad.getNetworkName());
        return String.format(StringResolver.resolve(new byte[]{}, new byte[]{}), maxError.getMessage(), maxError.getMediatedNetworkErrorCode(),
                maxError.getMediatedNetworkErrorMessage(), codeMessage);
    }

    /**
     * Builds the display listener for a ready interstitial and also installs a revenue listener
     * that forwards every paid impression to AdjustTracker. externalListener may be null, and
     * every call to it is guarded.
     */
    public final MaxAdListener createAdListener(@NonNull final com.applovin.mediation.ads.MaxInterstitialAd interstitial, final FullScreenAd.FullScreenListener externalListener) {

        interstitial.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                AdjustTracker.trackAdRevenue(maxAd);
            }
        });

        return new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

                cancelTimer();

                // Details of the network that served the ad feed the log, the tracker fields and
                // the impression record below.
                PlatformInfo maxInfo = buildMaxInfo(ad);

                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + maxInfo.getPlatform() + StringResolver.resolve(new byte[]{}, new byte[]{}) + maxInfo.getPlatformId() + StringResolver.resolve(new byte[]{}, new byte[]{}) + maxInfo.getEeopCodeId());

                tracker.platform(maxInfo.getPlatform())
                        .codeId(maxInfo.getPlatformId())
                        .extValue(maxInfo.getExtValue())
                        .eeop(maxInfo.getExtValue())
                        .eeopCodeId(maxInfo.getEeopCodeId());
                // The revenue that MAX reports is scaled through AdSelector before it is stored as
                // the bidding eCPM.
                tracker.biddingEcpm(AdSelector.formatScaled(ad.getRevenue()));

                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");

                AdSelector.recordImpression(maxInfo.getEeopCodeId(), maxInfo.getPlatform(), maxInfo.getPlatformId());

                AdSelector.saveAdCount(5);

                if (externalListener != null)
                    externalListener.onAdShow();
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));

                cancelTimer();

                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");

                if (externalListener != null) {
                    // Once the ad is closed, the caller receives the ad unit id through onCached.
                    externalListener.onCached(ad.getAdUnitId());
                }

                // Unless the cache was destroyed, addInitCallback runs requestLoad with this
                // InitCallback, so closing an ad starts loading the next one; both callbacks only
                // log the outcome.
                if (!loader.destroyed) {
                    addInitCallback(new InitCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + code);
                        }
                    });
                }

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {

                String buildErrorMessage = buildErrorMessage(null, maxError);

                onLoadError(maxError.getCode(), buildErrorMessage, externalListener);

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + maxError.getMessage());

                // loadInterstitial puts the load listener on this interstitial and restarts its
                // load with no cache callback, resetting retryCount, before the code decides
                // whether to retry the show.
                loadInterstitial(interstitial, null);

                // Error -5205 is retried by showing again, at most five times
                if (maxError.getCode() == -5205) {
                    if (displayAttempts >= 5) {

                        String buildErrorMessage = buildErrorMessage(ad, maxError);

                        onLoadError(maxError.getCode(), buildErrorMessage, externalListener);

                    } else {
                        displayAttempts++;
                        // A retry goes back through showInternal with isRetry true, so no new show
                        // event is reported, and asks the cache for an ad again. For example, the
                        // sixth -5205 in a row, with displayAttempts already at 5, ends in
                        // onLoadError.
                        showInternal(externalListener, true);
                    }
                } else {
                    String buildErrorMessage = buildErrorMessage(ad, maxError);

                    onLoadError(maxError.getCode(), buildErrorMessage, externalListener);

                }

            }

            @Override
            public void onAdClicked(MaxAd ad) {

                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");


                PlatformInfo maxInfo = buildMaxInfo(ad);
                // recordClick returns whether clicks on this code id and platform come too often,
                // and that result is passed to handleLoadAttempt.
                boolean clickTooOften = AdSelector.recordClick(maxInfo.getEeopCodeId(), maxInfo.getPlatform(), maxInfo.getPlatformId());

                handleLoadAttempt(clickTooOften, maxInfo.getEeopCodeId(), maxInfo.getPlatform());

                if (externalListener != null)
                    externalListener.onAdVideoBarClick();
            }
        };
    }

    /**
     * Turns a load or show failure into a reported error event and forwards it to listener as code
     * 7500, with the formatted code and message.
     */
    @Override
    public void onLoadError(int code, String msg, FullScreenListener listener) {
        // Errors with code -23 are not reported
        if (code == -23)
            return;

        String errorMessage = String.format(StringResolver.resolve(new byte[]{}, new byte[]{}), code, msg);

        reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), errorMessage);

        if (listener != null)
            listener.onError(7500, errorMessage);
    }

    @Override
    public boolean isValid(com.applovin.mediation.ads.MaxInterstitialAd obj) {
        // The cache treats an interstitial as usable only when MAX reports it ready.
        return obj.isReady();
    }

    /**
     * Shared show path: only a non-retry call reports the show event, then requestLoad asks the
     * cache for an ad on behalf of externalListener.
     */
    public final void showInternal(final FullScreenAd.FullScreenListener externalListener, boolean isRetry) {

        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
        if (!isRetry) {
            reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        }
        requestLoad(externalListener);
    }

    /**
     * Called with an interstitial from the cache. A ready one has its timeout cancelled and gets
     * the display listener, which replaces the load listener, before showAd. An unready one is
     * sent back to loader.requestAd.
     */
    @Override
    public void showAd(com.applovin.mediation.ads.MaxInterstitialAd obj, FullScreenListener listener) {
        if (obj.isReady()) {
            LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));

            cancelTimer();

            obj.setListener(createAdListener(obj, listener));
            obj.showAd();
        } else {
            LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
            loader.requestAd(this, listener);
        }
    }

    /**
     * Always starts the timeout.
     */
    public void showAd(final FullScreenListener externalListener, final boolean isRetry) {

        showAdWithOptions(externalListener, isRetry, true);

    }

    /**
     * Resets displayAttempts so each outside show gets its own five -5205 retries. A non-retry
     * show destroys the cache first. showInternal is then given false, so the show event is
     * reported in both cases.
     */
    public void showAdWithOptions(final FullScreenListener externalListener, final boolean isRetry, boolean startTimer) {

        displayAttempts = 0;

        if (startTimer) {

            startTimeout();

        }

        if (!isRetry) {
            loader.destroy();
        }

        showInternal(externalListener, false);
    }

    /**
     * Warms up the cache: the InitCallback goes through requestLoad, which reports a missing SDK
     * as 7900 and otherwise requests an ad.
     */
    @Override
    public void addInitCallback(@NonNull InitCallback callback) {

        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
        requestLoad(callback);

    }

    /**
     * externalListener may be an InitCallback, a FullScreenListener or null; any other non-null
     * type fails the cast. With no AppLovin SDK it reports error 7900 and stops. With an
     * uninitialized SDK it asks AdSdkManager to initialize and requests from the cache only inside
     * the init callback. Otherwise it requests at once.
     */
    public final <T> void requestLoad(T externalListener) {

        if (DeviceUtils.getAppLovinSdk(getActivity()) == null) {
            if (externalListener instanceof InitCallback) {
                ((InitCallback) externalListener).onError(7900, StringResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (externalListener != null) {
                ((FullScreenListener) externalListener).onError(7900, StringResolver.resolve(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!DeviceUtils.getAppLovinSdk(getActivity()).isInitialized()) {

            AdSdkManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {

                    loader.requestAd(MaxInterstitialAdapter.this, externalListener);
                }
            });
            return;
        }

        loader.requestAd(this, externalListener);
    }

    /**
     * Resets retryCount, installs a load listener whose display, hide and click callbacks do
     * nothing, and starts the load. cacheCallback may be null, as it is on display failure, and
     * then no outcome is forwarded.
     */
    public final void loadInterstitial(final com.applovin.mediation.ads.MaxInterstitialAd interstitial, final CacheCallback<com.applovin.mediation.ads.MaxInterstitialAd> cacheCallback) {
        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));

        retryCount = 0;

        interstitial.setListener(new MaxAdListener() {

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                if (cacheCallback != null) {

                    String buildErrorMessage = buildErrorMessage(ad, maxError);

                    cacheCallback.onError(maxError.getCode(), buildErrorMessage);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {

                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + maxError.getMessage());

                // Up to four delayed reloads follow the first failure. Retries 1 to 4 wait 2, 4, 8
                // and 16 seconds. The fifth failure, with retryCount at 4, cancels the timeout and
                // reports through cacheCallback.
                if (retryCount >= 4) {

                    cancelTimer();

                    if (cacheCallback != null) {
                        String buildErrorMessage = buildErrorMessage(null, maxError);

                        cacheCallback.onError(maxError.getCode(), buildErrorMessage);
                    }

                } else {
                    retryCount++;
                    // Exponential backoff, capped at 64 seconds
                    long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

                    // new Handler() posts to the Looper of the thread running this callback, so
                    // the reload runs there after delayMs.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            interstitial.loadAd();
                        }
                    }, delayMs);
                }

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));

                if (cacheCallback != null) {
                    // The loaded interstitial is handed to the cache under the ad id from
                    // getAdInfo.
                    cacheCallback.onLoaded(getAdInfo().getAdId(), interstitial);
                }

            }

        });

        interstitial.loadAd();
    }

    /**
     * Creates a new MaxInterstitialAd for the ad id and activity. If it is already ready, it goes
     * straight to callback; otherwise loadInterstitial loads it with retries.
     */
    @Override
    public void loadAd(CacheCallback<com.applovin.mediation.ads.MaxInterstitialAd> callback) {

        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));

        com.applovin.mediation.ads.MaxInterstitialAd obj = new com.applovin.mediation.ads.MaxInterstitialAd(getAdInfo().getAdId(), getActivity());

        if (obj.isReady()) {
            LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
            callback.onLoaded(getAdInfo().getAdId(), obj);
        } else {
            loadInterstitial(obj, callback);
        }
    }

    /**
     * Setting a listener starts a show: showAd with isRetry true starts the timeout and keeps the
     * cache without destroying it.
     */
    @Override
    public void setListener(FullScreenListener externalListener) {
        showAd(externalListener, true);
    }

    /**
     * Readiness check for any cached value; ad must be a MaxInterstitialAd, or the cast throws.
     */
    public static <TAd> boolean isAdReady(TAd ad) {
        return ((MaxInterstitialAd) ad).isReady();
    }

}
