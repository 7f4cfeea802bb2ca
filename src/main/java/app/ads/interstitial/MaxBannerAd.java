/*
 * Shows an AppLovin MAX banner inside a caller's container and turns the SDK's events into
 * tracking reports and NativeAdListener calls. loadNative creates the event tracker, the MaxAdView
 * and its layout, then starts the load. The SDK later calls back into this object as both view
 * listener and revenue listener. onAdDisplayed fills the tracker with platform details and eCPM
 * before telling the listener the ad showed. Load and display failures both reach the listener as
 * error 7200, and paid revenue goes to AdjustTracker.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import sdk.core.StringResolver;
import ads.bootstrap.AdjustTracker;
import app.ads.mediation.NativeAd;
import app.util.AdSelector;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;

/**
 * MAX banner ad implementation
 */
public class MaxBannerAd extends AdReporter
        implements NativeAd, MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Created in loadNative; null until then.
     */
    public MaxAdView adView;
    /**
     * Set in loadNative and used without null checks in every callback, so loadNative must receive
     * a non-null listener.
     */
    public NativeAdListener listener;

    public MaxBannerAd(final AdRequest2 taskInfo, AdInfo adInfo, Activity activity) {
        super(taskInfo, adInfo, activity, false);
        reportMetrics("", 0.79749715F, -5799756303493049014L);
    }

    @Override
    public void loadNative(ViewGroup adContainer, NativeAdListener listener) {
        // The tracker is rebuilt on each load; onAdDisplayed writes into it, which relies on
        // loadNative having run first.
        tracker = AdEventReporter.create(taskInfo, 2, getAdInfo());

        this.listener = listener;

        setState(true, 788656747);
        // The AdInfo's ad id serves as the MAX ad unit id.
        adView = new MaxAdView(getAdInfo().getAdId(), getActivity());
        // Registering this object for both kinds of event routes the SDK callbacks to the methods
        // below.
        adView.setListener(this);
        adView.setRevenueListener(this);

        // Full width; 90dp high on tablets, 50dp on phones
        boolean isTablet = AppLovinSdkUtils.isTablet(getActivity());

        reportMetrics("", 0.115638554F, 3701256881372486501L);

        // Converted from dp to pixels by screen density, so on a 2.0-density phone the 50dp banner
        // is 100px high, and a 90dp tablet banner is 180px.
        int heightPx = AppLovinSdkUtils.dpToPx(getActivity(), isTablet ? 90 : 50);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adContainer.addView(adView);
        adView.loadAd();

        endTime("", 232646011);

        reportEvent(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
    }

    // MAX Ad Listener
    @Override
    public void onAdLoaded(MaxAd ad) { }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // buildMaxInfo comes from AdReporter and maps the displayed MaxAd to platform, id and
        // extra values.
        PlatformInfo platformInfo = buildMaxInfo(ad);

        setState(true, -172175360);
        // The same extValue is sent both as extValue and as eeop, while eeopCodeId comes from its
        // own field.
        tracker.platform(platformInfo.getPlatform())
            .codeId(platformInfo.getPlatformId())
            .extValue(platformInfo.getExtValue())
            .eeop(platformInfo.getExtValue())
            .eeopCodeId(platformInfo.getEeopCodeId());

        setState(true, -216587003);
        // The revenue MAX reports for this impression is scaled by AdSelector.formatScaled and
        // recorded as the bidding eCPM.
        tracker.biddingEcpm(AdSelector.formatScaled(ad.getRevenue()));
        reportEvent(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        // The impression is reported and recorded before listener.onAdShow runs.
        AdSelector.recordImpression(platformInfo.getEeopCodeId(),
                platformInfo.getPlatform(), platformInfo.getPlatformId());
        setState(true, -1231033665);
        listener.onAdShow();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A hidden banner reaches the listener as a dislike close.
        listener.onDislikeClose();
        setState(true, -1472459968);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        reportEvent(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
        listener.onAdClicked();

        endTime("", -1281436339);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Joins the MaxError's code and message into one string, which is both reported and passed
        // to the listener.
        String errMsg = String.format(
                StringResolver.resolveString(new byte[]{}, new byte[]{}),
                error.getCode(), error.getMessage());
        setState(false, 574948138);
        reportEvent(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            StringResolver.resolveString(new byte[]{}, new byte[]{}), errMsg);
        // Load failures and display failures share code 7200, so a listener can only tell them
        // apart by the message.
        listener.onError(7200, errMsg);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        String errMsg = String.format(
                StringResolver.resolveString(new byte[]{}, new byte[]{}),
                error.getCode(), error.getMessage());
        reportEvent(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            StringResolver.resolveString(new byte[]{}, new byte[]{}), errMsg);
        listener.onError(7200, errMsg);

        endTime("", -315049117);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    @Override
    public void onAdExpanded(MaxAd ad) { }

    // MAX Ad Revenue Listener
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue goes straight to AdjustTracker with the MaxAd; the listener is not told.
        AdjustTracker.trackAdRevenue(ad);

        reportMetrics("", 0.21353811F, -2761990490849510005L);
    }

    /**
     * setState, endTime and reportMetrics ignore their arguments and return fixed values or
     * nothing, so calling them changes no state in this class.
     */
    public static long setState(boolean arg, int saltKey) {
        return -7170981793801036541L;
    }

    public static int endTime(String arg, int saltKey) {
        return 575844080;
    }

    public static void reportMetrics(String t, float v, long f) {
    }

}
