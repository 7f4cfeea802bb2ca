/*
 * Hands loaded interstitials to the cache callback and retries failed loads, with the count kept
 * in the provider's retryCount and the retry run by RetryTask.
 */
package app.ads.interstitial;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

import app.ads.interstitial.AdCache.CacheCallback;
import app.util.LogUtil;
import sdk.core.StringResolver;

public class LoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdProvider provider;
    public final CacheCallback listener;

    public LoadCallback(InterstitialAdProvider provider, CacheCallback listener) {
        super();
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onLoaded(provider.getAdInfo().getAdId(), interstitialAd);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
        LogUtil.log(StringResolver.resolve(new byte[]{}, new byte[]{}), StringResolver.resolve(new byte[]{}, new byte[]{}) + loadError.getMessage());
        // After a failure, retryCount goes 1, 2, 3, 4 and the delays are 2, 4, 8 and 16 seconds.
        // The next failure finds the count at 4, stops the timer and reports the error, which
        // makes five load attempts in all.
        int maxRetryCount = 4;
        if (provider.retryCount >= maxRetryCount) {
            provider.cancelTimer();
            if (listener != null) {
                listener.onError(loadError.getCode(), loadError.getMessage());
            }
        } else {
            provider.retryCount++;
            // 指数退避：2^n 秒，最多 64 秒
            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, provider.retryCount)));
            // The same callback object is reused for the retry, so the retry reports to the same
            // cache listener.
            new Handler().postDelayed(new RetryTask(this), delay);
        }
    }
}
