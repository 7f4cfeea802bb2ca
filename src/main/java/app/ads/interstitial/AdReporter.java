/*
 * Base class for mediation adapters. It keeps the request, the ad info and the host activity, and
 * reports events through a tracker that the subclass assigns. For full-screen ads it arms a single
 * 60-second main-thread timer that reports an event if nothing cancels it. It also turns MAX,
 * AdMob and IronSource revenue callbacks into PlatformInfo records that carry both the served
 * network and this adapter's channel.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;

import app.util.AdSelector;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;
import sdk.core.StringResolver;

/**
 * 聚合广告适配器的基类：保存请求与广告位，上报广告事件，
 * 全屏广告在展示前启动超时计时，超时未展示时上报超时事件。
 */
public abstract class AdReporter {
    // 全屏广告展示超时（毫秒），长于加载失败的全部重试（2+4+8+16 秒）
    public static final long SHOW_TIMEOUT_MS = 60000;

    /**
     * The constructor does not set this, so it stays null until a subclass assigns it; until then,
     * reportEvent does nothing.
     */
    public AdEventReporter tracker;
    /**
     * Unlike the fields below, this one is not final, so the request can be replaced after
     * construction.
     */
    public AdRequest2 taskInfo;
    public final AdInfo platformAd;
    public final String adKey;
    public final Activity activity;
    public final boolean timesShow;
    /**
     * Bound to the main looper, so the timeout report runs on the main thread whichever thread
     * started the timer.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop it. When it fires, it
     * reports an event whose class and method names come from StringResolver and whose param is
     * empty.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        }
    };

    public AdReporter(AdRequest2 taskInfo, AdInfo adInfo, Activity activity, boolean timesShow) {
        // With this constructor, adKey is null and getAdKey returns null.
        this(taskInfo, adInfo, null, activity, timesShow);
    }

    public AdReporter(AdRequest2 taskInfo, AdInfo adInfo, String adKey, Activity activity, boolean timesShow) {
        this.taskInfo = taskInfo;
        this.platformAd = adInfo;
        this.adKey = adKey;
        this.activity = activity;
        this.timesShow = timesShow;
    }

    public AdInfo getAdInfo() {
        return platformAd;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdKey() {
        return adKey;
    }

    /**
     * 全屏广告开始计时，展示、关闭或失败时由 {@link #cancelTimer()} 停止。
     */
    public void startTimeout() {
        if (timesShow) {
            // The pending run is removed before posting, so calling this twice restarts the
            // 60-second window instead of queuing two timeout reports.
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler.postDelayed(timeoutTask, SHOW_TIMEOUT_MS);
        }
    }

    public void cancelTimer() {
        // Removing a Runnable that is not queued has no effect, so this can run on every show,
        // close or failure path.
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    /**
     * 通过本适配器的事件上报器上报一次广告事件。
     */
    public void reportEvent(String className, String methodName, String paramValue) {
        // Each setter returns the tracker for chaining, and report() sends the assembled event.
        if (tracker != null) {
            tracker.className(className).methodName(methodName).paramValue(paramValue).report();
        }
    }

    /**
     * 点击记录之后调用：达到频控上限时把本广告移出缓存，下次取广告时重新选择。
     */
    public void handleLoadAttempt(boolean limitReached, String eeopCodeId, String platform) {
        // In this base class only the flag is used; removing the ad info makes AdSelector pick an
        // ad afresh on the next request.
        if (limitReached) {
            AdSelector.removeAd(getAdInfo());
        }
    }

    /**
     * MAX 展示数据：实际网络及其广告位，聚合渠道及其广告单元。
     */
    public PlatformInfo buildMaxInfo(MaxAd ad) {
        // The PlatformInfo arguments are, in order: network placement, normalized network name,
        // this adapter's channel and the MAX ad unit.
        return new PlatformInfo(ad.getNetworkPlacement(), AdSelector.normalizeChannel(ad.getNetworkName()),
                getAdInfo().getChannel(), ad.getAdUnitId());
    }

    /**
     * AdMob 收益数据：实际网络按适配器类名归一，广告位取自其凭据，收益为微单位。
     */
    public PlatformInfo buildAdValueInfo(AdValue adValue, AdapterResponseInfo info, String adUnitId) {
        // The adapter class name is normalized to a network name, and that name chooses which
        // credential key getBundleValue reads, falling back to adUnitId.
        String platform = AdSelector.normalizeChannel(info.getAdapterClassName());
        String platformId = AdSelector.getBundleValue(platform, info.getCredentials(), adUnitId);
        return new PlatformInfo(platformId, platform, getAdInfo().getChannel(), adUnitId,
                AdSelector.formatScaled(adValue.getValueMicros() / 1000000.0));
    }

    /**
     * IronSource 展示数据，无数据时返回 null。
     */
    public PlatformInfo buildImpressionInfo(ImpressionData data) {
        if (data == null) {
            // A null impression is passed on as null rather than as an empty record.
            return null;
        }
        // IronSource reports revenue already in currency units, so it is formatted without the
        // micros scaling used for AdMob.
        return new PlatformInfo(data.getInstanceId(), AdSelector.normalizeChannel(data.getAdNetwork()),
                getAdInfo().getChannel(), getAdInfo().getAdId(), AdSelector.formatScaled(data.getRevenue()));
    }
}
