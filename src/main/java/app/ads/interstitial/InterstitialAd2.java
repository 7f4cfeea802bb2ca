/*
 * Shows IronSource interstitial ads through the app's FullScreenAd interface and reports each
 * lifecycle step through the inherited AdReporter. Both entry points, showInternal (reached from
 * show and setListener) and the preload path addInitCallback, work the same way. They lazily
 * create one AdListener2, register it with IronSource, point its callback at the current caller,
 * and initialize IronSourceManager if needed. They then show or notify at once when an
 * interstitial is ready, or request a load with the listener's first flag raised. The SDK's ready
 * event then finishes the job, and load or show failures funnel into reportError.
 */
package app.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.ads.mediation.FullScreenAd;
import app.ads.mediation.InitCallback;
import app.ads.mediation.IronSourceManager;
import app.ads.mediation.InitializerRegistry;
import app.util.LogUtil;
import sdk.core.StringResolver;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;

public class InterstitialAd2 extends AdReporter implements FullScreenAd, InitializerRegistry {

    public final String tag;
    public AdListener2 listener;

    public InterstitialAd2(AdRequest2 adRequest2, AdInfo adInfo, String adKey, Activity activity) {
        super(adRequest2, adInfo, adKey, activity, true);
        tag = StringResolver.resolveString(new byte[]{}, new byte[]{});
        // The tracker is built once per instance and is later filled with platform, code id and
        // eCPM data when an ad opens.
        tracker = AdEventReporter.create(adRequest2, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        new AdCache<>(channel, 5, adId == null ? "" : adId);
    }

    /**
     * Asks the SDK directly, so it reflects any interstitial loaded globally, not just one
     * requested by this instance.
     */
    public static boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * Static bridges let the anonymous init listeners and the inner AdListener2 call back into
     * this instance.
     */
    public static void notifyReady(InterstitialAd2 interstitialAd, InitCallback initCallback) {
        interstitialAd.showWhenReady(initCallback);
    }

    public static void showOrLoad(InterstitialAd2 interstitialAd) {
        interstitialAd.showInterstitial();
    }

    /**
     * 展示
     */
    public void show(FullScreenListener adListener, boolean cancelTimeout) {
        showInternal(adListener, cancelTimeout, true);
    }

    /**
     * With startTimer false no timeout is started; show always passes true, so the timer runs on
     * every public show.
     */
    public void showInternal(FullScreenListener adListener, boolean cancelTimeout, boolean startTimer) {
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        if (startTimer) {
            startTimeout();
        }
        // Only one listener is ever registered with IronSource per instance; later calls reuse it
        // and only replace its callback, so events go to the most recent caller.
        if (listener == null) {
            listener = new AdListener2(adListener);
            IronSource.setInterstitialListener(listener);
        }
        listener.callback = adListener;

        // If the SDK is not yet initialized, the show is deferred until init succeeds; an init
        // failure goes straight to the caller's onError without reporting an event.
        if(!IronSourceManager.getInstance().isInitialized()) {
            IronSourceManager.getInstance().init(getActivity(), new IronSourceManager.InitListener() {
                @Override
                public void onSuccess() {
                    showOrLoad(InterstitialAd2.this);
                }

                @Override
                public void onError(int code, String message) {
                    if (adListener != null) {
                        adListener.onError(code, message);
                    }
                }
            });
        } else {
            showInterstitial();
        }
    }

    /**
     * Requires listener to be set, which showInternal and addInitCallback guarantee. When nothing
     * is ready, it loads with first set to true. The resulting onInterstitialAdReady calls
     * showOrLoad, which re-enters here, now finds an ad ready and shows it.
     */
    public final void showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            IronSource.showInterstitial();
        } else {
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            listener.first = true;
            IronSource.loadInterstitial();
        }
    }

    /**
     * Same ready check as showInterstitial, but a ready ad triggers the InitCallback instead of
     * being shown; a pending load reports readiness later through the listener.
     */
    public final void showWhenReady(@NonNull InitCallback initCallback) {
        if (IronSource.isInterstitialReady()) {
            initCallback.onSuccess();
        } else {
            listener.first = true;
            IronSource.loadInterstitial();
        }
    }

    @Override
    public void addInitCallback(@NonNull InitCallback initCallback) {
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        if (listener == null) {
            listener = new AdListener2(initCallback);
            IronSource.setInterstitialListener(listener);
        }
        listener.callback = initCallback;

        if(!IronSourceManager.getInstance().isInitialized()) {
            IronSourceManager.getInstance().init(getActivity(), new IronSourceManager.InitListener() {
                @Override
                public void onSuccess() {
                    notifyReady(InterstitialAd2.this, initCallback);
                }

                @Override
                public void onError(int code, String message) {
                    if (initCallback != null) {
                        initCallback.onError(code, message);
                    }
                }
            });
        } else {
            showWhenReady(initCallback);
        }
    }

    /**
     * T is expected to be either an InitCallback or a FullScreenListener; every event handler
     * picks its behaviour by checking the callback's type at runtime.
     */
    public class AdListener2<T> implements InterstitialListener {
        public T callback;
        // Only the first ready event after each load request is forwarded.
        public boolean first = true;
        public PlatformInfo platformInfo;

        public AdListener2(T callback) {
            this.callback = callback;
        }

        /**
         * Stores the converted impression so the close handler can later read the code id from the
         * same shown ad.
         */
        public final PlatformInfo updatePlatformInfo(@NonNull ImpressionData impressionData) {
            platformInfo = buildImpressionInfo(impressionData);
            return platformInfo;
        }

        @Override
        public void onInterstitialAdReady() {
            LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
            // Repeated ready events after the first are ignored until showInterstitial or
            // showWhenReady raises the flag again for a new load.
            if (!first) {
                return;
            }
            first = false;
            if (callback != null) {
                // An InitCallback only learns that an ad is ready; any other callback type makes
                // the ad show immediately.
                if (callback instanceof InitCallback) {
                    ((InitCallback) callback).onSuccess();
                } else {
                    showOrLoad(InterstitialAd2.this);
                }
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            // Load failures and show failures both end in reportError, which also cancels the
            // timeout.
            reportError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), callback);
        }

        @Override
        public void onInterstitialAdOpened() {
            // Opening counts as a result, so the pending timeout is cancelled before the
            // impression data is read.
            cancelTimer();
            ImpressionData impressionData = IronSourceManager.getInstance().getImpressionData();
            updatePlatformInfo(impressionData);
            // Tracker fields are only enriched when impression info could be built; the show event
            // is reported either way.
            if (platformInfo != null) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + platformInfo.getPlatform() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + platformInfo.getPlatformId() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + platformInfo.getEeopCodeId());
                tracker.platform(platformInfo.getPlatform()).codeId(platformInfo.getPlatformId()).extValue(platformInfo.getExtValue()).eeop(platformInfo.getExtValue()).eeopCodeId(platformInfo.getEeopCodeId());
                tracker.biddingEcpm(platformInfo.getEcpm());
            }
            reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            if (callback != null && callback instanceof FullScreenListener) {
                ((FullScreenListener) callback).onAdShow();
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            reportError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), callback);
        }

        @Override
        public void onInterstitialAdClicked() {
            LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
            reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            if (callback != null && callback instanceof FullScreenAd.FullScreenListener) {
                ((FullScreenAd.FullScreenListener) callback).onAdVideoBarClick();
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
            // The timer is cancelled again here in case no open event came first.
            cancelTimer();
            reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            // The callback receives the code id from the last opened ad, or an empty string when
            // no impression info was captured.
            if (callback != null && callback instanceof FullScreenAd.FullScreenListener) {
                String codeId = "";
                if (platformInfo != null) {
                    codeId = platformInfo.getEeopCodeId();
                }
                ((FullScreenAd.FullScreenListener) callback).onCached(codeId);
            }
        }
    }

    /**
     * The callback may be null, in which case only the report and the log happen. Otherwise it
     * must be an InitCallback or a FullScreenListener, because any other type fails the cast.
     */
    public <T> void reportError(int code, String message, T callback) {
        cancelTimer();
        // The format string combines the SDK's numeric code and its message into one text, which
        // is used in the report, the log and the callback.
        String errorMessage = String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), code, message);
        reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), errorMessage);
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{}, new byte[]{}) + errorMessage);
        if (callback != null) {
            // 13500: error code passed to callers for load/show failures
            if (callback instanceof InitCallback) {
                ((InitCallback) callback).onError(13500, errorMessage);
            } else {
                ((FullScreenListener) callback).onError(13500, errorMessage);
            }
        }
    }

    @Override
    public void setListener(FullScreenListener adListener) {
        show(adListener, true);
    }

}
