/*
 * Loads, caches and shows Google Mobile Ads rewarded ads for one ad slot, and reports their
 * lifecycle through AdReporter and an AdEventReporter. A refresh clears the cache when asked and
 * then hands this provider and the listener to AdCache2. This class is the cache's loader, and its
 * loadAd fetches from the SDK through RewardedLoadCallback, which retries failed loads with
 * growing delays. showAd attaches the paid-event and full-screen callbacks. The paid event stores
 * platformInfo, which the click handler later reads, and a dismissal asks the cache for the next
 * ad.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;
import sdk.core.StringResolver;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.ads.mediation.RewardedVideoAd;
import app.ads.mediation.RewardedVideoAd.RewardedVideoListener2;
import app.ads.interstitial.AdCache.CacheCallback;
import app.util.AdSelector;
import app.util.LogUtil;

public class RewardedAdProvider extends AdReporter implements RewardedVideoAd,
    InitializerRegistry, AdCache.CachedAdLoader<RewardedAd, RewardedVideoListener2> {

  /**
   * Tag passed to LogUtil by this provider's own log calls; it is set once, in the constructor.
   */
  public final String logTag;
  /**
   * Cache of loaded ads. showAd and loadInternal ask it for an ad, and its destroyed flag stops a
   * reload after a dismissal.
   */
  public AdCache2 loader;
  /**
   * Retries made after failed SDK loads. loadInternal and addInitCallback reset it to 0, and
   * RewardedLoadCallback raises it and gives up once it reaches 4.
   */
  public int retryCount;
  /**
   * Stays null until the first paid event of a shown ad, so the click handler must check it before
   * use.
   */
  public PlatformInfo platformInfo;

  public RewardedAdProvider(AdRequest2 adRequest, AdInfo ad, String adKey,
      Activity activity) {
    super(adRequest, ad, adKey, activity, true);
    trace();
    logTag = StringResolver.decode(new byte[]{}, new byte[]{});
    trace();
    // The same literal 4 is also passed to AdCache2 and to AdSelector.saveAdCount.
    tracker = AdEventReporter.create(adRequest, 4, getAdInfo());
    String channel = getAdInfo().getChannel();
    String adId = getAdInfo().getAdId();
    // A null ad id becomes an empty string, so AdCache2 always gets a non-null id.
    if (adId == null) {
      adId = "";
    }
    trace();
    loader = new AdCache2<>(channel, 4, adId);
  }

  /**
   * Called by showAd before show. Besides returning the full-screen callback, it installs a
   * paid-event listener on the ad as a side effect.
   */
  public final FullScreenContentCallback createFullScreenCallback(@NonNull final RewardedAd ad,
      final RewardedVideoListener2 listener) {
    ad.setOnPaidEventListener(new OnPaidEventListener() {
      @Override
      public void onPaidEvent(@NonNull AdValue adValue) {
        // Builds platformInfo from the paid value, the winning adapter's response info and the ad
        // unit id. It then fills the tracker's platform, code id, ext value and eCPM before
        // calling reportEvent, and records the impression with AdSelector.
        String codeId = ad.getAdUnitId();
        log("", 1302623606524893275L);
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo()
            .getLoadedAdapterResponseInfo();
        platformInfo = buildAdValueInfo(adValue, loadedAdapterResponseInfo, codeId);
        log(0.8495377F, 1663395084, false);
        LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}) + platformInfo.getPlatform()
                + StringResolver.decode(new byte[]{}, new byte[]{}) + platformInfo.getPlatformId()
                + StringResolver.decode(new byte[]{}, new byte[]{})
                + platformInfo.getEeopCodeId());
        AdEventReporter reporter = tracker.platform(platformInfo.getPlatform())
            .codeId(platformInfo.getPlatformId());
        log(891210396, 0.34803456F, 0.17257261F, 0.6626324F);
        reporter.extValue(platformInfo.getExtValue()).eeop(platformInfo.getExtValue())
            .eeopCodeId(platformInfo.getEeopCodeId());
        tracker.biddingEcpm(platformInfo.getEcpm());
        log("", -793671936665453137L);
        reportEvent(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}), "");
        log("", -4200775649907805242L);
        AdSelector.recordImpression(platformInfo.getEeopCodeId(), platformInfo.getPlatform(),
            platformInfo.getPlatformId());
        AdSelector.saveAdCount(4);
        log(0.30241436F, 1563879970, false);
      }

      public static long log(int seed, float value, float weight, float scale) {
        return -742226914224121782L;
      }

      public static int log(String text, long seed) {
        return 954092396;
      }

      public static int log(float value, int seed, boolean flag) {
        return 1493611531;
      }
    });
    trace();
    return new FullScreenContentCallback() {
      @Override
      public void onAdClicked() {
        super.onAdClicked();
        log(0.8052956F, false, 0.136712313884652);
        LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}));
        reportEvent(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}), "");
        // A click can arrive before any paid event. In that case click counting is skipped, but
        // the listener is still told about the click.
        if (platformInfo != null) {
          log(0.2557007F, false, 0.8913959389177539);
          // recordClick's result, together with the same code id and platform, goes to
          // handleLoadAttempt, which decides what to do next.
          final boolean isOverLimit = AdSelector.recordClick(platformInfo.getEeopCodeId(),
              platformInfo.getPlatform(), platformInfo.getPlatformId());
          handleLoadAttempt(isOverLimit, platformInfo.getEeopCodeId(), platformInfo.getPlatform());
        }
        log(0.9643733F, true, 0.03982300090544222);
        if (listener != null) {
          listener.onAdVideoBarClick();
        }
      }

      @Override
      public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}));
        log(0.89823276F, true, 0.9471333387528518);
        // The ad has ended, so the pending timeout from startTimeout must not fire.
        cancelTimer();
        reportEvent(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}), "");
        if (listener != null) {
          // On dismissal the listener gets onCached with the ad unit id just shown.
          listener.onCached(ad.getAdUnitId());
        }
        log(0.98938674F, false, 0.8914749080508159);
        // Unless the cache was destroyed, a new load starts through addInitCallback, so the next
        // ad is fetched. Both outcomes end in reload, with true only on error.
        if (!loader.destroyed) {
          addInitCallback(new InitCallback() {
            @Override
            public void onSuccess() {
              LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
                  StringResolver.decode(new byte[]{}, new byte[]{}));
              reload(false);
            }

            @Override
            public void onError(int errCode, String message) {
              LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
                  StringResolver.decode(new byte[]{}, new byte[]{}) + errCode);
              reload(true);
            }

            public static String reload(boolean failed) {
              return "";
            }
          });
        }
        log(0.31858188F, true, 0.7203020898233943);
      }

      @Override
      public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        log(0.68929344F, false, 0.1713297979611399);
        LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
            StringResolver.decode(new byte[]{}, new byte[]{}) + adError.getMessage());
        // A failure to show takes the same error path as a load failure, so the listener sees one
        // onError shape for both.
        onLoadError(adError.getCode(), adError.getMessage(), listener);
      }

      @Override
      public void onAdImpression() {
        super.onAdImpression();
        log(0.26039177F, false, 0.5669059775622798);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        log(0.37948447F, true, 0.4864262952052071);
        // Once the ad is on screen, the load/show timeout is no longer needed.
        cancelTimer();
        if (listener != null) {
          listener.onAdShow();
        }
        log(0.40369326F, false, 0.9011122913876313);
      }

      public static void log(float value, boolean flag, double weight) {
      }
    };
  }

  /**
   * Starts one load request through the cache. A true fromCache skips the report event. Resetting
   * retryCount gives each new request the full budget of 4 retries.
   */
  public final void loadInternal(@NonNull final RewardedVideoListener2 listener,
      boolean fromCache) {
    LogUtil.log(logTag, StringResolver.decode(new byte[]{}, new byte[]{}));
    trace();
    if (!fromCache) {
      reportEvent(StringResolver.decode(new byte[]{}, new byte[]{}),
          StringResolver.decode(new byte[]{}, new byte[]{}), "");
    }
    retryCount = 0;
    trace();
    loader.requestAd(this, listener);
  }

  @Override
  public void onLoadError(int errorCode, String message, RewardedVideoListener2 listener) {
    // The formatted code and message go into both the report and the listener's onError. The
    // listener always gets the fixed code 14400 plus this slot's channel and key.
    String errorStr = String.format(StringResolver.decode(new byte[]{}, new byte[]{}),
        errorCode, message);
    trace();
    reportEvent(StringResolver.decode(new byte[]{}, new byte[]{}),
        StringResolver.decode(new byte[]{}, new byte[]{}), errorStr);
    if (listener != null) {
      listener.onError(14400, errorStr, getAdInfo().getChannel(),
          getAdKey());
    }
    trace();
  }

  @Override
  public void showAd(RewardedAd ad, RewardedVideoListener2 listener) {
    // With no ad to show, the call turns into a new cache request for the same listener, and
    // nothing is displayed.
    if (ad == null) {
      trace();
      LogUtil.log(logTag, StringResolver.decode(new byte[]{}, new byte[]{}));
      loader.requestAd(this, listener);
      return;
    }
    LogUtil.log(logTag, StringResolver.decode(new byte[]{}, new byte[]{}));
    trace();
    // The timeout is cancelled, and the full-screen callback is set before show, so the show's
    // events reach these handlers.
    cancelTimer();
    ad.setFullScreenContentCallback(createFullScreenCallback(ad, listener));
    // Each reward the SDK grants is passed on as onRewardVerify.
    ad.show(getActivity(), new OnUserEarnedRewardListener() {
      @Override
      public void onUserEarnedReward(@NonNull RewardItem item) {
        if (listener != null) {
          listener.onRewardVerify();
        }
      }
    });
  }

  @Override
  public void addInitCallback(@NonNull InitCallback callback) {
    LogUtil.log(logTag, StringResolver.decode(new byte[]{}, new byte[]{}));
    trace();
    // Asks the cache to load without a listener. The callback hears success or failure, and the
    // retry budget starts fresh.
    retryCount = 0;
    loader.requestLoad(this, callback);
  }

  /**
   * Always starts a timeout before loading.
   */
  public void refresh(@NonNull final RewardedVideoListener2 listener, boolean fromCache) {
    refreshInternal(listener, fromCache, true);
    trace();
  }

  @Override
  public void setListener(@NonNull RewardedVideoListener2 listener) {
    // Keeps whatever is cached, because fromCache is true, and starts a load with the new
    // listener.
    refresh(listener, true);
    trace();
  }

  @Override
  public boolean isValid(RewardedAd ad) {
    // Any non-null ad counts as valid for the cache. No expiry or shown-state check is made.
    return ad != null;
  }

  public void refreshInternal(@NonNull final RewardedVideoListener2 listener,
      boolean fromCache, boolean startTimeout) {
    if (startTimeout) {
      startTimeout();
    }
    trace();
    // A false fromCache empties the cache first. loadInternal is then always called with false, so
    // the report event is sent on this path.
    if (!fromCache) {
      loader.clear();
    }
    loadInternal(listener, false);
    trace();
  }

  @Override
  public void loadAd(final CacheCallback<RewardedAd> adLoadListener) {
    LogUtil.log(logTag, StringResolver.decode(new byte[]{}, new byte[]{}));
    trace();
    // Each load uses a default AdRequest and the slot's ad unit id. The SDK result goes to a new
    // RewardedLoadCallback bound to the cache's callback.
    AdRequest adRequest = new AdRequest.Builder().build();
    String adUnitId = getAdInfo().getAdId();
    RewardedAd.load(getActivity(), adUnitId, adRequest, new RewardedLoadCallback(this,
        adLoadListener));
    trace();
  }

  public static <TAd> boolean isNotNull(TAd obj){
    return obj!=null;
  }

  // Intentionally empty.
  public static void trace() {
  }

  /**
   * Holds an explicit provider reference, which it uses for retryCount, cancelTimer and loadAd,
   * and the cache callback that gets the result.
   */
  public class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final CacheCallback listener;
    public final RewardedAdProvider provider;

    public RewardedLoadCallback(RewardedAdProvider provider, CacheCallback listener) {
      this.provider = provider;
      this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
      LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
          StringResolver.decode(new byte[]{}, new byte[]{}));
      log();
      if (listener != null) {
        String adId = provider.getAdInfo().getAdId();
        // A loaded ad goes to the cache callback, keyed by the slot's ad id.
        listener.onLoaded(adId, ad);
      }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      LogUtil.log(StringResolver.decode(new byte[]{}, new byte[]{}),
          StringResolver.decode(new byte[]{}, new byte[]{}) + loadAdError
              .getMessage());
      log();
      // Trace: the first failure sees retryCount 0, raises it to 1 and waits 2^1 = 2 s. Later
      // failures wait 4, 8 and 16 s. The fifth failure sees 4, cancels the timer and reports the
      // SDK's error code and message.
      if (provider.retryCount >= 4){
        provider.cancelTimer();
        if (listener != null) {
          listener.onError(loadAdError.getCode(), loadAdError.getMessage());
        }
        return;
      }
      provider.retryCount++;
      log();
      // Retry with exponential backoff, capped at 2^6 seconds.
      long exponent = Math.min(6, provider.retryCount);
      long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, exponent));
      // The Handler binds to the calling thread's Looper, so the retry runs on that same thread.
      new Handler().postDelayed(new RetryLoadRunnable(RewardedLoadCallback.this), delayMillis);
    }

    public static double log() {
      return 0.30718754280194094;
    }

    /**
     * Re-runs provider.loadAd with the original cache callback, so a later success or the final
     * error reaches the same listener. loadAd does not touch retryCount, so the count carries over
     * between attempts.
     */
    public class RetryLoadRunnable implements Runnable {

      public final RewardedLoadCallback callback;

      public RetryLoadRunnable(RewardedLoadCallback callback) {
        this.callback = callback;
      }

      @Override
      public void run() {
        callback.provider.loadAd(callback.listener);
      }
    }
  }
}
