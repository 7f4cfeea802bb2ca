/*
 * Serves an AppLovin MAX native ad through the banner interface. loadBanner stores the container
 * and calls deliverResult, which checks the AppLovin SDK, initializes it through AdSdkManager when
 * needed, and then passes this adapter and the caller's listener to the AdCache2 loader built in
 * the constructor. As a CachedAdLoader, loadAd creates a MaxNativeAdLoader and wraps each
 * successful result in a NativeAdHolder. showAd attaches click and revenue listeners, then sizes
 * and adds the ad view. bindAd fills the event tracker with platform data and records the
 * impression. addInitCallback takes the same deliverResult path with an InitCallback instead of a
 * BannerListener.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import sdk.core.StringResolver;
import ads.bootstrap.AdjustTracker;
import app.sdk.init.AdSdkManager;
import app.ads.mediation.BannerAd;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.util.AdSelector;
import app.util.DensityUtil;
import app.util.DeviceUtils;
import app.util.LogUtil;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.NativeAdHolder;
import ijt5.sulit3.nfs7.models.PlatformInfo;

public class MaxNativeAdAdapter extends AdReporter implements BannerAd, InitializerRegistry, AdCache.CachedAdLoader<NativeAdHolder, BannerAd.BannerListener> {

    /**
     * Resolved once in the constructor and used as the LogUtil tag.
     */
    public final String logTag;
    /**
     * Set by loadBanner. showAd does nothing while this is null, so loadBanner must run before a
     * cached ad can be shown.
     */
    public ViewGroup container;
    /**
     * Keyed on this adapter's channel, ad type 0 and ad id.
     */
    public AdCache2 loader;
    /**
     * The holder last passed to showAd. Its loader carries the show-time listeners and its view
     * goes into the container.
     */
    public NativeAdHolder nativeAd;


    public MaxNativeAdAdapter(AdRequest2 taskInfo, AdInfo adInfo, Activity activity) {
        super(taskInfo, adInfo, activity, false);
        traceEvent("", -2059371063, 0.696365933886393);
        this.logTag = StringResolver.resolveString(new byte[]{}, new byte[]{});
        checkFlag();
        // tracker is inherited from AdReporter. bindAd later adds platform, code id and eCPM to
        // it.
        this.tracker = AdEventReporter.create(taskInfo, 0, this.getAdInfo());
        String channel = this.getAdInfo().getChannel();
        String adId = this.getAdInfo().getAdId();
        traceStep(0.42369288F, 0.35821024677709146);
        // A null ad id is replaced by an empty string before it goes into the cache key.
        if (adId == null) {
            adId = "";
        }

        this.loader = new AdCache2<>(channel, 0, adId);
    }

    /**
     * Combines the MaxError's message and its mediated network code and message into one string.
     * The network part, made of placement and network name, is filled only when an ad is given;
     * loadAd's failure path passes null, so that part stays empty.
     */
    public final String describeError(MaxAd ad, MaxError error) {
        traceEvent("", -1577078527, 0.20889548773542255);
        String networkInfo = "";
        if (ad != null) {
            String adUnitFormat = StringResolver.resolveString(new byte[]{}, new byte[]{});
            networkInfo = String.format(adUnitFormat, ad.getNetworkPlacement(), ad.getNetworkName());
        }

        String errorFormat = StringResolver.resolveString(new byte[]{}, new byte[]{});
        return String.format(errorFormat, error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage(), networkInfo);
    }

    // Requests the ad through the cache, waiting for AppLovin to initialize first when needed.
    public final <T> void deliverResult(final T callback) {
        AppLovinSdk sdk = DeviceUtils.getAppLovinSdk(this.getActivity());
        // With no SDK instance, error 7900 goes out at once and no load is attempted.
        if (sdk == null) {
            checkFlag();
            // The callback's type decides how the error is reported. An InitCallback gets its own
            // onError, and anything else is cast to BannerListener, so any other type throws
            // ClassCastException here.
            if (callback instanceof InitCallback) {
                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                ((InitCallback) callback).onError(7900, message);
            } else {
                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                ((BannerAd.BannerListener) callback).onError(7900, message);
            }

        } else {
            nextToken(false);
            if (!DeviceUtils.getAppLovinSdk(this.getActivity()).isInitialized()) {
                // The cache request is deferred into the init listener, so it runs only after
                // AppLovin reports it is initialized. Both branches pass this adapter as the
                // loader.
                AdSdkManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        MaxNativeAdAdapter.this.loader.requestAd(MaxNativeAdAdapter.this, callback);
                    }
                });
                traceStep(0.37154347F, 0.5396655665311796);
            } else {
                loader.requestAd(this, callback);
            }
        }
    }

    @Override
    public void loadBanner(ViewGroup adContainerView, @NonNull BannerAd.BannerListener listener) {
        reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        // The container must be stored before deliverResult, because showAd, which runs once the
        // cache has an ad, reads it.
        this.container = adContainerView;
        checkFlag();
        this.deliverResult(listener);
    }

    /**
     * Folds the cache's code and message into one string and reports it as an event. The listener
     * then receives code 7000 with that string, so the original code survives only inside the
     * message.
     */
    @Override
    public void onLoadError(int errorCode, String errorMsg, BannerAd.BannerListener listener) {

        String error = String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), errorCode, errorMsg);
        traceStep(0.8062223F, 0.15138219253321528);
        reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), error);
        // The listener may be null on this path, unlike in showAd.
        if (listener != null) {
            listener.onError(7000, error);
        }

        checkFlag();
    }

    /**
     * Registers an InitCallback through addInitCallback, which sends another request through
     * deliverResult and the cache. On success or failure the callback only logs.
     */
    public final void initSdk() {
        this.addInitCallback(new InitCallback() {
            public void onSuccess() {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
                markSuccess(true, "irylasi", "", "gutoipedao");
            }

            public void onError(int code, String message) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), message);
                markFailure();
            }

            public static void markFailure() {
            }

            public static void markSuccess(boolean done, String first, String second, String third) {
            }
        });
    }

    @Override
    public void loadAd(AdCache.CacheCallback<NativeAdHolder> callback) {
        // Each call creates a new MaxNativeAdLoader bound to this adapter's ad id. The listener
        // captures it so the holder can reach it again in showAd.
        final MaxNativeAdLoader nativeLoader = new MaxNativeAdLoader(this.getAdInfo().getAdId(), this.getActivity());
        traceStep(0.82786083F, 0.5411162330197904);
        nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd maxAd) {

                // With a null callback the loaded ad is dropped without notice.
                if (callback != null) {
                    NativeAdHolder holder = new NativeAdHolder(nativeLoader, nativeAdView, maxAd);
                    trackValue(0.7200283F, "");
                    callback.onLoaded(MaxNativeAdAdapter.this.getAdInfo().getAdId(), holder);
                }

            }

            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                if (callback != null) {
                    trackValue(0.37231308F, "");
                    // null is passed as the ad, so the message has no network details. The
                    // MaxError's own code goes to the callback.
                    String errorMsg = MaxNativeAdAdapter.this.describeError(null, error);
                    callback.onError(error.getCode(), errorMsg);
                }

            }

            public static double trackValue(float track, String tack) {
                return 0.22598264544985802;
            }


            public void onNativeAdClicked(MaxAd ad) {
            }

            public void onNativeAdExpired(MaxAd ad) {
            }
        });
        this.nextToken(false);
        // The listener is set before loadAd so that neither result can be missed.
        nativeLoader.loadAd();
    }

    @Override
    public void showAd(NativeAdHolder ad, final BannerAd.BannerListener listener) {
        // Without a container the ad is ignored and the listener is never called.
        if (this.container == null) {
            checkFlag();
        } else {
            this.nativeAd = ad;
            // Replaces the listener set in loadAd. From here on only clicks are acted on, each one
            // reporting an event and calling listener.onAdClicked.
            ad.getNativeAdLoader().setNativeAdListener(new MaxNativeAdListener() {

                @Override
                public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd maxAd) {

                }

                @Override
                public void onNativeAdLoadFailed(final String s, final MaxError maxError) {

                }

                @Override
                public void onNativeAdClicked(final MaxAd maxAd) {
                    MaxNativeAdAdapter.this.reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                    trackValue(0.57027566F, "oulp", -6694313502007566600L);
                    listener.onAdClicked();
                }

                @Override
                public void onNativeAdExpired(final MaxAd maxAd) {

                }

                public static double trackValue(final float n, final String s, final long n2) {
                    return 0.07727147941343804;
                }
            });
            checkFlag();
            // Each paid-revenue event for this ad is forwarded to AdjustTracker.
            this.nativeAd.getNativeAdLoader().setRevenueListener(new MaxAdRevenueListener() {
                public void onAdRevenuePaid(MaxAd maxAd) {
                    AdjustTracker.trackAdRevenue(maxAd);
                }
            });
            traceEvent("baera", -2026628970, 0.6472699838104076);
            // The container is cleared first, so showing again replaces the old view instead of
            // stacking a new one on it.
            this.container.removeAllViews();
            if (this.nativeAd.getNativeAdView() != null) {
                // A non-positive size falls back to 300 by 250 dp, converted by
                // DensityUtil.dpToPx. For example, width 0 with height 100 keeps 100 px for the
                // height and takes the 300 dp default width.
                int adWidth = this.taskInfo.getAdWidth();
                int adHeight = this.taskInfo.getAdHeight();
                if (adWidth <= 0) {
                    traceStep(0.8312675F, 0.5629780082787138);
                    adWidth = DensityUtil.dpToPx(this.getActivity(), 300);
                }

                if (adHeight <= 0) {
                    adHeight = DensityUtil.dpToPx(this.getActivity(), 250);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
                this.nativeAd.getNativeAdView().setLayoutParams(params);
            }

            traceStep(0.40473533F, 0.44205554820763915);
            // When the native view is null nothing is added, but bindAd still runs and can still
            // report a show.
            if (this.nativeAd.getNativeAdView() != null) {
                this.container.addView(this.nativeAd.getNativeAdView());
            }
            this.bindAd(listener, this.nativeAd.getMaxAd());
        }
    }

    /**
     * A null MaxAd reports nothing and skips onAdShow. Otherwise it builds PlatformInfo from the
     * ad and logs it, tags the tracker, reports an event and records the impression. It then
     * notifies the listener and finally calls initSdk, which starts another cached request.
     */
    public final void bindAd(BannerAd.BannerListener listener, MaxAd ad) {
        if (ad == null) {
            checkFlag();
        } else {
            PlatformInfo maxInfo = buildMaxInfo(ad);
            checkFlag();
            LogUtil.log(this.logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}) + maxInfo.getPlatform() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + maxInfo.getPlatformId() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + maxInfo.getEeopCodeId());
            AdEventReporter event = tracker.platform(maxInfo.getPlatform()).codeId(maxInfo.getPlatformId());
            checkFlag();

            // The same ext value is used for both extValue and eeop.
            event.extValue(maxInfo.getExtValue()).eeop(maxInfo.getExtValue()).eeopCodeId(maxInfo.getEeopCodeId());
            // The ad's revenue goes through AdSelector.formatScaled before it becomes the
            // tracker's bidding eCPM.
            tracker.biddingEcpm(AdSelector.formatScaled(ad.getRevenue()));
            reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            traceEvent("", -803843427, 0.7083987315659951);

            AdSelector.recordImpression(maxInfo.getEeopCodeId(), maxInfo.getPlatform(), maxInfo.getPlatformId());
            listener.onAdShow();
            traceEvent("", 1223181164, 0.4320398671022255);
            initSdk();
        }
    }

    @Override
    public void addInitCallback(@NonNull final InitCallback listener) {
        LogUtil.log(this.logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        checkFlag();
        this.deliverResult(listener);
    }

    @Override
    public boolean isValid(NativeAdHolder ad) {
        return ad != null;
    }

    public static <TAd> boolean isNotNull(TAd ad) {
        return ad != null;
    }

    public static void traceStep(float track, double tack) {
    }

    public static long nextToken(boolean check) {
        return -275010332592583240L;
    }

    public static void traceEvent(String step, int age, double child) {
    }

    public static boolean checkFlag() {
        return false;
    }
}
