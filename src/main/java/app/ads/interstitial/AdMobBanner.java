/*
 * Loads a fixed-size AdMob banner into a caller's container and forwards its lifecycle to a
 * NativeAdListener, reporting events along the way. loadNative sets up shared state first: it
 * creates the tracker, stores the listener and creates adView. It then builds the AdListener
 * through createAdListener, which also registers a paid-event listener on that same adView, and
 * only then starts the load. The SDK callbacks later read the listener and the tracker, filling
 * the tracker with revenue details when a paid event arrives.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import sdk.core.StringResolver;
import app.util.LogUtil;
import app.ads.mediation.NativeAd;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.PlatformInfo;

public class AdMobBanner extends AdReporter implements NativeAd {
    /**
     * Replaced on every loadNative call; the paid-event callback reads the unit ID and response
     * info from it.
     */
    public AdView adView;

    /**
     * The callbacks call this without a null check, so it must be assigned before loadAd runs, as
     * loadNative does.
     */
    public NativeAdListener listener;

    public AdMobBanner(AdRequest2 taskInfo, AdInfo adInfo, Activity activity) {
        super(taskInfo, adInfo, activity, false);
    }

    @Override
    public void loadNative(ViewGroup adContainer, NativeAdListener nativeAdListener) {
        // The tracker is replaced on each load, before any paid event of the new ad can write
        // platform and eCPM fields into it.
        tracker = AdEventReporter.create(taskInfo, 2, getAdInfo());
        listener = nativeAdListener;

        // 初始化adView
        adView = new AdView(getActivity());

        // 广告View添加到容器中
        adContainer.removeAllViews();
        // Clearing first leaves the container holding only this banner when loads repeat.
        adContainer.addView(adView);

        // The Mobile Ads SDK needs the unit ID and size set before loadAd is called.
        adView.setAdUnitId(getAdInfo().getAdId());
        adView.setAdListener(createAdListener());
        // A 320x50 banner of fixed size, whatever the container's width.
        AdSize adSize = new AdSize(320, 50);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Besides returning the listener, this registers the paid-event listener on adView, so adView
     * must already exist.
     */
    public final AdListener createAdListener() {
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue value) {
                String unitId = adView.getAdUnitId();

                // Uses the adapter that actually served the ad, so the reported platform matches
                // the winning network.
                AdapterResponseInfo loadedAdapterResponseInfo = adView.getResponseInfo()
                        .getLoadedAdapterResponseInfo();

                PlatformInfo adValueInfo = buildAdValueInfo(value, loadedAdapterResponseInfo, unitId);

                LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}) + adValueInfo.getPlatform() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + adValueInfo.getPlatformId() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + adValueInfo.getEeopCodeId());

                tracker.platform(adValueInfo.getPlatform())
                        .codeId(adValueInfo.getPlatformId())
                        .extValue(adValueInfo.getExtValue())
                        .eeop(adValueInfo.getExtValue())
                        .eeopCodeId(adValueInfo.getEeopCodeId());
                tracker.biddingEcpm(adValueInfo.getEcpm());

                // 上报展示的使用收益
                reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            }
        });
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                String errorMessage = String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), loadAdError.getCode(), loadAdError.getMessage());
                reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), errorMessage);
                // Every load failure reaches the listener with the same code 14200; the SDK's own
                // code appears only inside the message.
                listener.onError(14200, errorMessage);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                listener.onAdShow();
            }

            // Success is not forwarded here, so the listener first hears of a working ad through
            // onAdShow on impression.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // The click is reported before the listener is notified.
                reportEvent(StringResolver.resolveString(new byte[]{}, new byte[]{}), StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A closed ad reaches the listener as a dislike-close.
                listener.onDislikeClose();
            }
        };
    }
}
