/*
 * Wraps a MAX rewarded ad unit so the shared ad cache can load, retry, show and report it. A
 * request enters through setListener, requestAdWithInit or requestAd and reaches dispatchRequest,
 * which makes sure the AppLovin SDK exists and is initialized before handing the request to the
 * AdCache2 loader. The loader calls back into loadAd and isValid to fetch or reuse a
 * MaxRewardedAd, and showAd attaches the display listener from createAdListener before showing.
 * Load failures retry with growing delays, display failures with a specific code re-request the
 * ad, and each stage reports events through the tracker and forwards outcomes to the caller's
 * RewardedVideoListener2.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.ads.mediation.RewardedVideoAd;
import app.sdk.init.AdSdkManager;
import app.util.AdSelector;
import app.util.DeviceUtils;
import app.util.LogUtil;
import ads.bootstrap.AdjustTracker;
import sdk.core.StringResolver;
import app.ads.interstitial.AdCache.CacheCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.PlatformInfo;

import java.util.concurrent.TimeUnit;

/**
 * Serves as its own cache loader: the AdCache2 built in the constructor calls back into loadAd,
 * isValid and showAd on this instance.
 */
public class MaxRewardedAdHelper extends AdReporter implements RewardedVideoAd, InitializerRegistry, AdCache.CachedAdLoader<MaxRewardedAd, RewardedVideoAd.RewardedVideoListener2> {
    /**
     * Resolved once in the constructor and used as the tag for this helper's own log lines.
     */
    public final String logTag;
    /**
     * Cache that owns request queuing for this placement; dispatchRequest, showAd and onAdHidden
     * all go through it, and onAdHidden checks its destroyed flag before preloading.
     */
    public AdCache2 loader;
    /**
     * Counts load retries for the current attachAndLoad run; reset to 0 each time attachAndLoad
     * starts.
     */
    public int loadRetryCount = 0;
    /**
     * Counts re-requests after display failures with code -5205; reset to 0 in requestAdWithInit
     * so each fresh request gets its own five retries.
     */
    public int displayRetryCount = 0;

    public MaxRewardedAdHelper(AdRequest2 adRequest2, AdInfo adInfo, String adKey, Activity activity) {
        super(adRequest2, adInfo, adKey, activity, true);
        constantDouble("");
        logTag = StringResolver.resolveString(new byte[]{}, new byte[]{});
        noOp();
        // 初始化事件上报器
        this.tracker = AdEventReporter.create(adRequest2, 4, getAdInfo());
        // 初始化缓存器
        String channel = getAdInfo().getChannel();
        // A null ad id becomes an empty string so AdCache2 never receives null.
        String adId = getAdInfo().getAdId();
        this.loader = new AdCache2<>(channel, 4, adId != null ? adId : "");
        emptyString(0.6847415F, 1093237038, "");
    }

    /**
     * Builds the listener used only while showing an ad; the one attached in attachAndLoad handles
     * loading. The revenue listener is set here, so revenue is sent to AdjustTracker for ads shown
     * through showAd.
     */
    public final MaxRewardedAdListener createAdListener(@NonNull MaxRewardedAd rewardedAd, RewardedVideoListener2 listener) {
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdjustTracker.trackAdRevenue(ad);
            }
        });
        noOp();
        return new MaxRewardedAdListener() {

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            // Stops the request timeout, copies the platform details of the winning network into
            // the tracker, records the bidding eCPM, then saves the impression and the shown-ad
            // count before telling the caller.
            @Override
            public void onAdDisplayed(MaxAd ad) {
                cancelTimer();
                alwaysFalse(0.6058719F);
                PlatformInfo eeopCodeInfo = buildMaxInfo(ad);
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + eeopCodeInfo.getPlatform() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + eeopCodeInfo.getPlatformId() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + eeopCodeInfo.getEeopCodeId());
                // The tracker is chained so every later reportEvent carries this platform, code id
                // and ext value.
                tracker.platform(eeopCodeInfo.getPlatform()).codeId(eeopCodeInfo.getPlatformId()).extValue(eeopCodeInfo.getExtValue()).eeop(eeopCodeInfo.getExtValue()).eeopCodeId(eeopCodeInfo.getEeopCodeId());
                alwaysFalse(0.64353853F);
                // 设置竞价价格
                tracker.biddingEcpm(AdSelector.formatScaled(ad.getRevenue()));
                alwaysFalse(0.13563955F);
                reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                blank();
                // 保存监控id及平台信息
                AdSelector.recordImpression(eeopCodeInfo.getEeopCodeId(), eeopCodeInfo.getPlatform(), eeopCodeInfo.getPlatformId());
                // 记录广告展示数
                AdSelector.saveAdCount(4);
                blank();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // After the ad closes, the caller gets onCached with the ad unit id. Unless the loader
            // has been destroyed, addInitCallback runs dispatchRequest again so the next ad is
            // loaded in the background; its outcome is only logged.
            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
                emptyTag(-710331629, false, -1162881401, "");
                cancelTimer();
                reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    listener.onCached(ad.getAdUnitId());
                }
                if (!getLoader(MaxRewardedAdHelper.this).destroyed) {
                    emptyTag(-642170537, false, 520223638, "");
                    addInitCallback(new InitCallback() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + errorCode);
                            constantWeight("", 0.9546193F, 0.76249444F, true);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
                        }

                        public static double constantWeight(String text, float first, float second, boolean flag) {
                            return 0.6477447250983945;
                        }
                    });
                }
                blank();
            }

            // The click is reported first. AdSelector.recordClick then records it per code id and
            // platform and returns whether the click frequency limit is exceeded, and
            // handleLoadAttempt acts on that result before the caller hears of the click.
            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
                reportEvent(StringResolver.resolveString(new byte[]{},
                        new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                emptyTag(1649101723, false, -944457451, "");
                PlatformInfo eeopCodeInfo = buildMaxInfo(ad);
                final boolean isExceedFrequency = AdSelector.recordClick(eeopCodeInfo.getEeopCodeId(), eeopCodeInfo.getPlatform(), eeopCodeInfo.getPlatformId());
                blank();
                handleLoadAttempt(isExceedFrequency, eeopCodeInfo.getEeopCodeId(), eeopCodeInfo.getPlatform());

                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            // A failed load at display time goes to onLoadError with a message built without an
            // ad, because no MaxAd exists yet.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                String errorInfo = errorMessageOf(MaxRewardedAdHelper.this, null, error);
                onLoadError(error.getCode(), errorInfo, listener);
                blank();
            }

            // Always reloads the same MaxRewardedAd through attachAndLoad with no callback, which
            // also replaces the display listener set in showAd.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + error.getMessage());
                alwaysFalse(0.052608788F);
                loadRewardedAd(MaxRewardedAdHelper.this, rewardedAd, null);
                // Code -5205 gets up to five re-requests. displayRetryCount is post-incremented
                // from 0, so failures at counts 0 through 4 retry with isRetry true (no new
                // request event), and the sixth failure reaches onLoadError. Any other code
                // reports the error at once.
                if (error.getCode() == -5205) {
                    if (getDisplayRetries(MaxRewardedAdHelper.this) < 5) {
                        incrementDisplayRetries(MaxRewardedAdHelper.this);
                        requestAdStatic(MaxRewardedAdHelper.this, listener, true);
                    } else {
                        blank();
                        String errorInfo = errorMessageOf(MaxRewardedAdHelper.this, ad, error);
                        onLoadError(error.getCode(), errorInfo, listener);
                    }
                } else {
                    constantRatio(false, 96609815, 0.057935253594141645);
                    String errorInfo = errorMessageOf(MaxRewardedAdHelper.this, ad, error);
                    onLoadError(error.getCode(), errorInfo, listener);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            // The reward is granted on video completion rather than in onUserRewarded, which does
            // nothing here.
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                reportEvent(StringResolver.resolveString(new byte[]{},
                        new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                blank();
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }

            public static String emptyTag(int first, boolean flag, int second, String text) {
                return "";
            }

            public static boolean alwaysFalse(float value) {
                return false;
            }

            public static float constantRatio(boolean flag, int value, double ratio) {
                return 0.26177615F;
            }

            public static String blank() {
                return "";
            }
        };
    }

    /**
     * Static bridge used by the anonymous listeners to reach formatErrorMessage on the given
     * helper.
     */
    public static String errorMessageOf(MaxRewardedAdHelper helper, MaxAd ad, MaxError error) {
        return helper.formatErrorMessage(ad, error);
    }

    /**
     * The mediation part stays empty when ad is null, as on load failures, so only the error
     * message and the mediated network's code and message are filled in. With an ad, its network
     * placement and network name are added.
     */
    public final String formatErrorMessage(MaxAd ad, MaxError error) {
        constantFloat(-8518281380969633200L, 2086528895, -1608761670, "");
        String mediationError = "";
        if (ad != null) {
            mediationError = String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), ad.getNetworkPlacement(), ad.getNetworkName());
        }
        return String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage(), mediationError);
    }

    /**
     * The cache treats an ad as usable only while MAX reports it ready.
     */
    @Override
    public boolean isValid(MaxRewardedAd ad) {
        return ad.isReady();
    }

    /**
     * 真正发起请求
     */
    public final void requestAd(@NonNull RewardedVideoListener2 listener, boolean isRetry) {
        LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        constantFloat(7337600346033805100L, -1862346396, -394905194, "");
        // Retries skip the request event so a re-request after a display failure does not count as
        // a new request.
        if (!isRetry) {
            reportEvent(StringResolver.resolveString(new byte[]{},
                    new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        }
        dispatchRequest(listener);
        emptyString(0.17496759F, 1328369601, "");
    }


    /**
     * Sends a preload request with the timeout started; the cache is not reset because preload is
     * true.
     */
    public void requestAdQuietly(@NonNull RewardedVideoListener2 listener, boolean preload) {
        requestAdWithInit(listener, preload, true);
        constantDouble("");
    }

    public void requestAdWithInit(@NonNull RewardedVideoAd.RewardedVideoListener2 listener, boolean preload, boolean startTimer) {
        // A new request clears the display retry budget before anything else runs.
        displayRetryCount = 0;
        // 需要时开始超时计时
        if (startTimer) {
            emptyString(0.3086359F, -592743598, "");
            startTimeout();
        }
        // Only non-preload requests clear the cache, so a preload keeps an ad that is already
        // cached.
        if (!preload)
            // 重置缓存
            loader.reset();
        emptyString(0.08521813F, -927657374, "");
        requestAd(listener, false);
    }

    /**
     * The request must be an InitCallback or a RewardedVideoListener2; any other type fails the
     * cast below when the SDK is missing. Both kinds are forwarded to the loader unchanged.
     */
    public final <T> void dispatchRequest(T request) {
        // Without an SDK instance the request fails right away with code 7900, and the callback
        // type decides which onError signature is used.
        if (DeviceUtils.getAppLovinSdk(getActivity()) == null) {
            if (request instanceof InitCallback) {
                noOp();
                ((InitCallback) request).onError(7900, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            } else
                ((RewardedVideoListener2) request).onError(7900, StringResolver.resolveString(new byte[]{}, new byte[]{}), null, null);
            constantFloat(-1411789233392874971L, -123042528, 1964242149, "");
            return;
        }
        // If the SDK exists but is not initialized, initialization starts and the request is
        // handed to the loader only in the init callback. The early return keeps it from being
        // queued twice.
        if (!DeviceUtils.getAppLovinSdk(getActivity()).isInitialized()) {
            AdSdkManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    getLoader(MaxRewardedAdHelper.this).requestAd(MaxRewardedAdHelper.this, request);
                    constantSeed(0.047593176F);
                }

                public static long constantSeed(float value) {
                    return -5078570694635976473L;
                }
            });
            constantFloat(8875977570347260422L, 1994830676, -947530134, "");
            return;
        }
        loader.requestAd(this, request);
    }


    @Override
    public void loadAd(CacheCallback<MaxRewardedAd> listener) {
        LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        noOp();
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(getAdInfo().getAdId(), getActivity());
        if (rewardedAd.isReady()) {
            LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            listener.onLoaded(getAdInfo().getAdId(), rewardedAd);
        } else {
            noOp();
            attachAndLoad(rewardedAd, listener);
        }
    }

    /**
     * Resets the load retry count, then replaces the ad's listener with a load-only one before
     * calling loadAd. The listener must be set first so the first load result is not missed.
     */
    public final void attachAndLoad(MaxRewardedAd rewardedAd, CacheCallback<MaxRewardedAd> listener) {
        loadRetryCount = 0;
        constantDouble("");
        LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    blank();
                    listener.onLoaded(getAdInfo().getAdId(), rewardedAd);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + error.getMessage());
                blank();
                // Load retries are counted by post-increment, and the delay uses the new count.
                // Failures one to four wait 2, 4, 8 and 16 seconds (2^1 to 2^4). The fifth failure
                // sees a count of 4, cancels the timeout and passes the error to the callback.
                if (loadRetryCount >= 4) {
                    cancelTimer();
                    if (listener != null) {
                        String errorMsg = errorMessageOf(MaxRewardedAdHelper.this, null, error);
                        listener.onError(error.getCode(), errorMsg);
                    }
                } else {
                    incrementLoadRetries(MaxRewardedAdHelper.this);
                    blank();

                    // 计算指数退避延迟（最大64秒）
                    long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, getLoadRetries(MaxRewardedAdHelper.this))));
                    // new Handler() binds to the calling thread's looper, so this callback must
                    // run on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardedAd.loadAd();
                            emptyResult("", -1687072492, "");
                        }

                        public static String emptyResult(String text, int value, String other) {
                            return "";
                        }
                    }, delayMs);
                }
                blank();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            // A display failure seen by the load listener goes to the cache callback as an error,
            // with ad details included.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) {
                    String errorInfo = errorMessageOf(MaxRewardedAdHelper.this, ad, error);
                    blank();
                    listener.onError(error.getCode(), errorInfo);
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
            }

            public static String blank() {
                return "";
            }
        });
        constantFloat(-5802679628467076694L, -1926472709, -376463159, "");
        rewardedAd.loadAd();

    }

    /**
     * 增加加载重试次数，返回增加前的值
     */
    public static int incrementLoadRetries(MaxRewardedAdHelper helper) {
        return helper.loadRetryCount++;
    }


    /**
     * Called from the display listener with a null callback, so results of that reload are neither
     * passed to the cache nor reported to the caller.
     */
    public static void loadRewardedAd(MaxRewardedAdHelper helper, MaxRewardedAd rewardedAd, CacheCallback<MaxRewardedAd> callback) {
        helper.attachAndLoad(rewardedAd, callback);
    }

    /**
     * 当前展示时重试次数
     */
    public static int getDisplayRetries(MaxRewardedAdHelper maxRewardedAdHelper) {
        return maxRewardedAdHelper.displayRetryCount;
    }

    /**
     * Returns the value before incrementing, like incrementLoadRetries.
     */
    public static int incrementDisplayRetries(MaxRewardedAdHelper helper) {
        return helper.displayRetryCount++;
    }

    public static void requestAdStatic(MaxRewardedAdHelper helper, RewardedVideoListener2 listener, boolean isRetry) {
        helper.requestAd(listener, isRetry);
    }

    /**
     * The caller must pass a MaxRewardedAd; any other type fails the cast.
     */
    public static <TAd> boolean isRewardedReady(TAd ad) {
        return ((MaxRewardedAd) ad).isReady();
    }

    public static AdCache2 getLoader(MaxRewardedAdHelper helper) {
        return helper.loader;
    }

    public static int getLoadRetries(MaxRewardedAdHelper helper) {
        return helper.loadRetryCount;
    }


    @Override
    public void onLoadError(int code, String message, RewardedVideoListener2 listener) {
        // Errors with code -23 are dropped completely: no event is reported and the listener is
        // not called. Any other code is sent to the listener as 7400, with the original code and
        // message formatted into the body, plus the channel and ad key.
        if (code != -23) {
            String errorBody = String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), code, message);
            noOp();
            reportEvent(StringResolver.resolveString(new byte[]{},
                    new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), errorBody);
            if (listener != null) {
                listener.onError(7400, errorBody, getAdInfo().getChannel(), getAdKey());
            }
        }
        constantFloat(-6902917415209033601L, -2032923679, -1955718634, "");
    }

    @Override
    public void addInitCallback(@NonNull InitCallback initCallback) {
        LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
        constantFloat(5179346108794494922L, -690431254, -341354899, "");
        dispatchRequest(initCallback);
    }

    @Override
    public void setListener(@NonNull RewardedVideoListener2 rewardedVideoAdListener) {
        requestAdQuietly(rewardedVideoAdListener, true);
    }

    @Override
    public void showAd(MaxRewardedAd rewardedAd, RewardedVideoAd.RewardedVideoListener2 listener) {
        if (rewardedAd.isReady()) {
            LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            constantFloat(-3130862450350606477L, -1121391223, -1223007160, "");
            cancelTimer();
            rewardedAd.setListener(createAdListener(rewardedAd, listener));
            rewardedAd.showAd();
        } else {
            LogUtil.log(logTag, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            constantFloat(-9198560888948078095L, 622212633, -1098969474, "");
            loader.requestAd(this, listener);
        }
    }

    public static float constantFloat(long value, int first, int second, String text) {
        return 0.95750296F;
    }

    public static void noOp() {}

    public static double constantDouble(String text) {
        return 0.021254464999283962;
    }

    public static String emptyString(float value, int number, String text) {
        return "";
    }
}
