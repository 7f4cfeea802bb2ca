/*
 * Loads and shows an AdMob interstitial through a cache object held in manager, with this provider
 * acting as the cache's loader. A show request starts a timeout, can drop the cached ad, resets
 * the retry count and asks the cache for an ad. A null ad triggers another request, and a non-null
 * ad gets a lifecycle callback before it is shown. Paid, click, dismiss and show-failure events
 * update the tracker and AdSelector and notify the listener. After a dismiss, the next ad is
 * loaded unless the cache was destroyed. The retryCount field is shared with LoadCallback, which
 * retries failed loads with a growing delay.
 */
package app.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.interstitial.AdCache.CacheCallback;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.FullScreenAd.FullScreenListener;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.util.AdSelector;
import app.util.LogUtil;
import sdk.core.StringResolver;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;

/**
 * 插屏广告
 */
public class InterstitialAdProvider extends AdReporter implements FullScreenAd, InitializerRegistry, AdCache.CachedAdLoader<InterstitialAd, FullScreenListener> {

    /**
     * Log tag, resolved once in the constructor and used by most log calls in this class.
     */
    public final String tag;

    /**
     * Cache that requestAd, requestLoad and destroy go through; its destroyed flag decides whether
     * a dismissed ad is followed by a new load.
     */
    public AdCache2 manager;

    /**
     * The tracker and the cache are both built with the fixed value 5, which is also passed to
     * AdSelector.saveAdCount. A null ad id is replaced by a non-null value so the cache is never
     * keyed on null.
     */
    public InterstitialAdProvider(@NonNull AdRequest2 adRequest2, @NonNull AdInfo adInfo, String adKey, Activity activity) {
        super(adRequest2, adInfo, adKey, activity, true);
        tag = StringResolver.resolve(new byte[]{}, new byte[]{});
        tracker = AdEventReporter.create(adRequest2, 5, getAdInfo());
        AdInfo info = getAdInfo();
        this.manager = new AdCache2<>(
                info.getChannel(),
                5,
                info.getAdId() != null ? info.getAdId() : ""
        );
    }


    /**
     * Written only by the paid-event listener and read by the click handler. It stays null until
     * the first paid event, so a click that comes before one skips click recording.
     */
    public PlatformInfo platformInfo; // 缓存当前广告配置

    /**
     * 重新请求广告
     *
     * @param listener 广告事件监听
     */
    public final void reloadAd(@Nullable FullScreenListener listener, boolean isUserTriggered) {
        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
        if (!isUserTriggered) {
            reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");

        }
        // Resetting before the request gives each new request the full budget of four retries
        // counted in LoadCallback.
        retryCount = 0; // 重置失败重试标志
        manager.requestAd(this, listener);
    }

    /**
     * 启动超时计时并显示广告
     *
     * @param listener 广告监听器，用于处理广告的生命周期事件
     * @param preload  为 false 时先移除已缓存的广告
     */
    public void showAd(@NonNull FullScreenListener listener, boolean preload) {
        prepareAndReload(listener, preload, true);
    }


    /**
     * 重新请求广告
     *
     * @param preload 为 false 时先移除已缓存的广告
     * @param startTimer 为 true 时启动超时计时
     */
    public void prepareAndReload(final @NonNull FullScreenListener listener,
                                 boolean preload,
                                 boolean startTimer) {
        // The timer starts before the cache is cleared or asked for an ad, so the timeout covers
        // the whole load as well as the show.
        if (startTimer) {
            startTimeout();
        }
        // With preload false, any cached ad is dropped so that the request has to load a new one.
        if (!preload) {
            manager.destroy(); // 移除已缓存的广告
        }
        reloadAd(listener, false);
    }

    /**
     * 广告显示失败，上报并通知监听器
     */
    @Override
    public void onLoadError(int errorCode, String errorMsg, @Nullable FullScreenListener listener) {
        // The SDK code and message are put into one text, and the same text is both reported and
        // passed to the listener.
        String specificReason = String.format(StringResolver.resolve(new byte[]{}, new byte[]{}), errorCode, errorMsg);
        reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), specificReason);
        if (listener != null) {
            // The listener always gets the fixed code 14500. The SDK's own error code only appears
            // inside the message text.
            listener.onError(14500, specificReason);
        }
    }


    /**
     * 广告准备完成后显示，广告为空时重新请求
     */
    @Override
    public void showAd(@Nullable InterstitialAd ad, @NonNull FullScreenListener listener) {
        if (ad != null) {
            LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
            cancelTimer();
            ad.setFullScreenContentCallback(createFullScreenCallback(ad, listener));
            ad.show(getActivity());
        } else {
            LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
            // A null ad makes the cache request again without restarting the timer, so the timeout
            // started earlier keeps running.
            manager.requestAd(this, listener);
        }
    }

    /**
     * 重置重试次数并通过缓存加载广告
     */
    @Override
    public void addInitCallback(@NonNull InitCallback callback) {
        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
        retryCount = 0; // 重置失败重试次数
        manager.requestLoad(this, callback);
    }

    /**
     * Incremented and compared with 4 by LoadCallback. It is reset to 0 by reloadAd and
     * addInitCallback.
     */
    public int retryCount; // 广告加载失败重试次数

    /**
     * 加载插屏广告
     */
    @Override
    public void loadAd(@NonNull CacheCallback<InterstitialAd> listener) {
        LogUtil.log(tag, StringResolver.resolve(new byte[]{}, new byte[]{}));
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), getAdInfo().getAdId(), request, new LoadCallback(this, listener));
    }


    /**
     * 设置广告的生命周期事件监听
     */
    public final FullScreenContentCallback createFullScreenCallback(@NonNull InterstitialAd ad, @Nullable FullScreenListener listener) {
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                String id = ad.getAdUnitId();
                AdapterResponseInfo info = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                // Each paid event replaces platformInfo. The tracker fields are set from it before
                // reportEvent, so the report carries this ad's platform, ids and ecpm.
                platformInfo = buildAdValueInfo(adValue, info, id);
                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + platformInfo.getPlatform() + StringResolver.resolve(new byte[]{}, new byte[]{}) + platformInfo.getPlatformId() + StringResolver.resolve(new byte[]{}, new byte[]{})
                        + platformInfo.getEeopCodeId());
                tracker.platform(platformInfo.getPlatform()).codeId(platformInfo.getPlatformId()).extValue(platformInfo.getExtValue()).eeop(platformInfo.getExtValue()).eeopCodeId(platformInfo.getEeopCodeId());
                tracker.biddingEcpm(platformInfo.getEcpm());
                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
                AdSelector.recordImpression(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
                AdSelector.saveAdCount(5);
            }
        });
        return new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
                if (platformInfo != null) {
                    // recordClick's result is passed to handleLoadAttempt together with the same
                    // code id and platform.
                    boolean limitReached = AdSelector.recordClick(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
                    handleLoadAttempt(limitReached, platformInfo.getEeopCodeId(), platformInfo.getPlatform());
                }
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
                cancelTimer();
                reportEvent(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
                if (listener != null) {
                    // On dismiss the listener receives the ad unit id through onCached.
                    listener.onCached(ad.getAdUnitId());
                }
                // Once the cache has been destroyed, no follow-up load is started. While it is
                // alive, a dismiss reloads the ad, and the callback only logs the result.
                if (!manager.destroyed) {
                    addInitCallback(new InitCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + errorCode);
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + adError.getMessage());
                // A show failure goes through onLoadError, so it is reported and the listener gets
                // code 14500.
                onLoadError(adError.getCode(), adError.getMessage(), listener);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // The timer is cancelled here as well as in showAd(ad, listener), so the timeout
                // cannot fire once the ad is on screen.
                cancelTimer();
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        };
    }

    @Override
    public void setListener(FullScreenListener listener) {
        // 预加载广告
        showAd(listener, true);
    }

    public static <TAd> boolean isAdValid(TAd ad) {
        // Only checks for null; no other state of the ad is inspected.
        return ad != null;
    }

    @Override
    public boolean isValid(InterstitialAd ad) {
        // The cache's validity test is only a null check.
        return ad != null;
    }
}
