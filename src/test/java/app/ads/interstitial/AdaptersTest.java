/*
 * Robolectric tests drive the mediation adapters, some through the SDK ad manager's factory
 * methods and some built directly, and record every callback in a Rec listener. Each test checks
 * the recorded event order and counts requests in StandInServer.received. setUp rebuilds the
 * AdSdkManager and IronSourceManager singletons, empties the AdSelector and AdCache caches and
 * wipes the stored click record of each unit, so every test starts from the config built by
 * config(). Network work is waited for with TestBackend.await. Retry and timeout delays are
 * reached by moving Robolectric's main-looper clock with idle(), not by sleeping.
 */
package app.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.mediation.AdSlotManager;
import app.ads.mediation.BannerAd;
import app.ads.mediation.FullScreenAd;
import app.ads.mediation.InitCallback;
import app.ads.mediation.IronSourceManager;
import app.ads.mediation.NativeAd;
import app.ads.mediation.RewardedVideoAd;
import app.sdk.init.AdSdkManager;
import app.util.AdSelector;
import ijt5.sulit3.nfs7.models.AdConfigBean;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.ClickRecord;
import ijt5.sulit3.nfs7.models.NativeAdHolder;
import sdk.core.AdConfig;
import sdk.core.AdSdk;
import server.StandInServer;
import support.TestBackend;

/**
 * The mediation adapters against the stand-in SDKs: one MAX adapter per ad kind through the factory
 * (AdSelector picks the unit from the config's above-united click rules, whose channel is the hidden ""),
 * the AdMob and IronSource adapters constructed directly, the slot manager, retry, timeout and errors.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * UNITS and TYPES are parallel arrays: config() writes rule i with unit UNITS[i] and adType
     * TYPES[i], so both must keep the same length and order. The tests read counts by these
     * numbers, as getSavedAdCount(5) does for "max-full".
     */
    private static final String[] UNITS = {"max-full", "max-reward", "max-native", "max-banner"};
    private static final int[] TYPES = {5, 4, 0, 2};

    private Activity activity;
    /**
     * JUnit builds a new test instance per method, so each test gets an empty Rec; tests needing a
     * second listener create their own.
     */
    private final Rec rec = new Rec();

    @Before
    public void setUp() throws Exception {
        // Clearing received after starting the backend makes posted() count only requests made by
        // the current test.
        TestBackend.start();
        StandInServer.received.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nulling the singleton makes getInstance build a fresh manager, whose fields are then set
        // directly instead of going through initialize.
        AdSdkManager.instance = null;
        AdSdkManager.getInstance().application = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().appConfig = new AdConfig();
        AdSdkManager.getInstance().adConfig = config("sdk-key", true);
        AdSelector.cachedAds.clear();
        AdCache.cache.clear();
        IronSourceManager.instance = null;
        for (String unit : UNITS) {
            // Each unit's click record is reset. With a click limit of 1, a record left from an
            // earlier test would keep that unit out of selection, and the factory would return
            // null.
            MMKV.defaultMMKV().encode(AdSelector.buildCacheKey(unit), null);
        }
    }

    /** adTurn on, the MAX SDK key, the IronSource app key (optional) and one click rule (limit 1) per ad type. */
    private static AdConfigBean.AdConfigModel config(String maxSdkKey, boolean ironSourceKey) {
        // Rules are written with single quotes to keep the Java string readable; they are turned
        // into double quotes before parsing, so a unit id containing a quote would break the JSON.
        StringBuilder rules = new StringBuilder();
        for (int i = 0; i < UNITS.length; i++) {
            // A comma goes before every rule but the first, so four rules give
            // "{...},{...},{...},{...}" with no trailing comma.
            rules.append(i > 0 ? "," : "").append("{'adType':").append(TYPES[i]).append(",'channel':'','platformName':'','advertId':'")
                    .append(UNITS[i]).append("','isAboveUnited':true,'totalFrequency':10,'ruleFrequency':10,'ruleTime':60,'totalClicks':1}");
        }
        // Without ironSourceKey the platform array is empty ("platform":[]), which is how
        // showThatNeverStartsTimesOut removes the IronSource app key.
        String json = "{'model':{'adTurn':1,'maxSdkKey':'" + maxSdkKey + "','platform':[" + (ironSourceKey ? "{'channel':'','id':'is-app'}" : "")
                + "],'platformRuleGroup':[" + rules + "]}}";
        // getModel returns the object under the top-level "model" key, the part
        // AdSdkManager.adConfig holds.
        return new Gson().fromJson(json.replace('\'', '"'), AdConfigBean.class).getModel();
    }

    private static AdRequest2 request(String code) {
        return new AdRequest2.Builder().adCode(code).taskId("task").build();
    }

    /**
     * The trailing space makes the path match exactly: "POST /event " does not count "POST
     * /events", and a request line with a query string is not counted either.
     */
    private static long posted(String path) {
        return StandInServer.received.stream().filter(r -> r.startsWith("POST /" + path + " ")).count();
    }

    private static void idle(int seconds) {
        // idleFor moves the main looper's clock forward and runs every task falling due within
        // that span, so timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static ClickRecord clicks(String unit) {
        // Gson returns null when nothing is stored under the key, so callers use this only after a
        // show or click has written a record.
        return new Gson().fromJson(MMKV.defaultMMKV().decodeString(AdSelector.buildCacheKey(unit)), ClickRecord.class);
    }

    @Test
    public void maxInterstitialThroughFactoryCountsImpressionAndClick() {
        FullScreenAd ad = AdSdk.getAdManager().createFullScreenAd(request("full"), activity);
        assertTrue(ad instanceof MaxInterstitialAdapter);
        // The saved count is taken first and compared as +1 afterwards, because setUp does not
        // reset it.
        int shown = AdSelector.getSavedAdCount(5);

        ad.setListener(rec);
        // Setting the listener starts the load and show; the "cached" event is the last one the
        // adapter sends for a completed show.
        TestBackend.await(() -> rec.events.contains("cached max-full"));
        assertEquals(Arrays.asList("show", "cached max-full"), rec.events);
        assertEquals(shown + 1, AdSelector.getSavedAdCount(5));

        // the stand-in never clicks: click through the adapter's own MAX listener
        ((MaxInterstitialAdapter) ad).createAdListener(new MaxInterstitialAd("max-full", activity), rec)
                .onAdClicked(new MaxAd("max-full", null));
        // Index 2 follows the "show" and "cached max-full" events already asserted.
        assertEquals("click", rec.events.get(2));
        // A show and a click each added to the record, but only the click raised totalClicks, here
        // to 1.
        assertEquals(1, clicks("max-full").getTotalFrequency());
        assertEquals(1, clicks("max-full").getTotalClicks());
        // the click limit (1) is reached: the unit leaves the selector's cache and is not picked again
        assertFalse(AdSelector.cachedAds.contains(((MaxInterstitialAdapter) ad).getAdInfo()));
        // With its one rule exhausted, the factory has no unit left for an interstitial and
        // returns null instead of an adapter.
        assertNull(AdSdk.getAdManager().createFullScreenAd(request("full"), activity));

        // show request, displayed, hidden and click reported; impression and click sent as events
        TestBackend.await(() -> posted("adAction") == 4 && posted("event") == 2);
        // displayed in time: the show timeout was stopped
        idle(61);
        // After 61 s the count is still 4, so the show timeout, which the timeout test sees firing
        // after about 60 s, posted nothing extra.
        assertEquals(4, posted("adAction"));
    }

    @Test
    public void maxRewardedThroughFactoryGrantsTheReward() {
        RewardedVideoAd ad = AdSdk.getAdManager().createRewardedVideoAd(request("reward"), activity);
        assertTrue(ad instanceof MaxRewardedAdHelper);

        ad.setListener(rec);
        TestBackend.await(() -> rec.events.contains("cached max-reward"));
        // The reward is granted between the show and the final cached event.
        assertEquals(Arrays.asList("show", "reward", "cached max-reward"), rec.events);
        // One show wrote one frequency entry for the rewarded unit.
        assertEquals(1, clicks("max-reward").getTotalFrequency());
        // show request, displayed, completed, hidden
        TestBackend.await(() -> posted("adAction") == 4 && posted("event") == 1);
    }

    @Test
    public void bannersAndNativeShowAndReportClicks() {
        // The "native" code comes back from createBannerAd as a MaxNativeAdAdapter, and the
        // "banner" code below from createNativeAd as a MaxBannerAd; the assertions pin this
        // pairing.
        BannerAd nativeAd = AdSdk.getAdManager().createBannerAd(request("native"), activity);
        assertTrue(nativeAd instanceof MaxNativeAdAdapter);
        FrameLayout nativeBox = new FrameLayout(activity);
        nativeAd.loadBanner(nativeBox, rec);
        TestBackend.await(() -> rec.events.contains("show"));
        // The adapter puts its ad view into the box as child 0; clicking it must reach the
        // listener as "click".
        nativeBox.getChildAt(0).performClick();
        assertEquals(Arrays.asList("show", "click"), rec.events);
        assertEquals(1, clicks("max-native").getTotalFrequency());

        NativeAd banner = AdSdk.getAdManager().createNativeAd(request("banner"), activity);
        assertTrue(banner instanceof MaxBannerAd);
        Rec bannerRec = new Rec();
        FrameLayout bannerBox = new FrameLayout(activity);
        banner.loadNative(bannerBox, bannerRec);
        TestBackend.await(() -> bannerRec.events.contains("show"));
        bannerBox.getChildAt(0).performClick();
        assertEquals(Arrays.asList("show", "click"), bannerRec.events);
        assertEquals(1, clicks("max-banner").getTotalFrequency());

        Rec adMobRec = new Rec();
        FrameLayout adMobBox = new FrameLayout(activity);
        // AdMobBanner is built with its own AdInfo, bypassing AdSelector and the config's click
        // rules.
        new AdMobBanner(request("banner"), new AdInfo("admob-banner", "", 1, 2), activity).loadNative(adMobBox, adMobRec);
        TestBackend.await(() -> adMobRec.events.contains("show"));
        adMobBox.getChildAt(0).performClick();
        assertEquals(Arrays.asList("show", "click"), adMobRec.events);

        // each: load request, shown (AdMob: paid value) and click
        TestBackend.await(() -> posted("adAction") == 9);

        // a loaded native ad without a view leaves the box empty
        ((MaxNativeAdAdapter) nativeAd).showAd(new NativeAdHolder(new MaxNativeAdLoader("max-native", activity), null, null), rec);
        assertEquals(0, nativeBox.getChildCount());
    }

    @Test
    public void adMobAndIronSourceInterstitials() {
        // The AdMob provider is built directly with its AdInfo, so no click rule decides whether
        // it may show.
        new InterstitialAdProvider(request("full"), new AdInfo("admob-full", "", 1, 5), null, activity).setListener(rec);
        TestBackend.await(() -> rec.events.contains("cached admob-full"));
        assertEquals(Arrays.asList("show", "cached admob-full"), rec.events);

        Rec ironSource = new Rec();
        InterstitialAd2 interstitial = new InterstitialAd2(request("full"), new AdInfo("is-full", "", 1, 5), null, activity);
        interstitial.setListener(ironSource);
        TestBackend.await(() -> ironSource.events.contains("cached is-full"));
        assertEquals(Arrays.asList("show", "cached is-full"), ironSource.events);
        // The first IronSource show leaves the manager initialized, so the second show reuses it.
        assertTrue(IronSourceManager.getInstance().isInitialized());
        // a second show loads again and tells its own callback
        Rec again = new Rec();
        // Setting a new listener on the same adapter starts another load and show, reported only
        // to the new Rec.
        interstitial.setListener(again);
        TestBackend.await(() -> again.events.contains("cached is-full"));
        assertEquals(Arrays.asList("show", "cached is-full"), again.events);
        // each show: show request, shown (AdMob: paid value), closed
        TestBackend.await(() -> posted("adAction") == 9);
    }

    @Test
    public void adMobAndIronSourceRewardedGrantTheReward() {
        new RewardedAdProvider(request("reward"), new AdInfo("admob-reward", "", 1, 4), null, activity).setListener(rec);
        TestBackend.await(() -> rec.events.contains("cached admob-reward"));
        assertEquals(Arrays.asList("show", "reward", "cached admob-reward"), rec.events);

        Rec ironSource = new Rec();
        IronSourceRewardedAdapter rewarded = new IronSourceRewardedAdapter(request("reward"), new AdInfo("is-reward", "", 1, 4), null, activity);
        rewarded.setListener(ironSource);
        TestBackend.await(() -> ironSource.events.contains("cached is-reward"));
        assertEquals(Arrays.asList("show", "reward", "cached is-reward"), ironSource.events);
        // a second show tells its own callback
        Rec again = new Rec();
        // Before the second show the test waits until the static isAvailable reports a loaded
        // rewarded ad.
        TestBackend.await(IronSourceRewardedAdapter::isAvailable);
        rewarded.setListener(again);
        TestBackend.await(() -> again.events.contains("cached is-reward"));
        assertEquals(Arrays.asList("show", "reward", "cached is-reward"), again.events);
        // AdMob: request, paid value, dismissed; IronSource, each show: request, opened, ended, closed
        TestBackend.await(() -> posted("adAction") == 11);

        // from a fresh start, an init callback is told once
        IronSourceManager.instance = null;
        List<String> init = new ArrayList<>();
        new IronSourceRewardedAdapter(request("reward"), new AdInfo("is-reward", "", 1, 4), null, activity).addInitCallback(new InitCallback() {
            @Override
            public void onSuccess() {
                init.add("loaded");
            }

            @Override
            public void onError(int code, String message) {
                init.add("error " + code);
            }
        });
        TestBackend.await(IronSourceManager.getInstance()::isInitialized);
        // One more second of looper time lets any further queued callback run, so a second
        // onSuccess would appear in the list before the assert.
        idle(1);
        assertEquals(Arrays.asList("loaded"), init);
    }

    @Test
    public void slotManagerLoadsAndShowsByCode() {
        AdSlotManager slots = AdSdk.getAdManager().createSlotManager(activity);
        // load and show each report once through the same Rec, so the event count tells when each
        // has finished.
        slots.load("reward-code", rec);
        TestBackend.await(() -> rec.events.size() == 1);
        slots.show("full-code", rec);
        TestBackend.await(() -> rec.events.size() == 2);
        assertEquals(Arrays.asList("loaded", "loaded"), rec.events);
        // the cache knows no channel "" (hidden names): a loaded ad never reads as ready
        assertFalse(slots.isCached("reward-code"));
        assertFalse(slots.isReady("full-code"));

        AdSdkManager.getInstance().adConfig = null;
        // load returns the manager, so the calls chain. With adConfig null both report error 500
        // before returning, which is why no await is needed.
        slots.load("reward-code", rec).show("full-code", rec);
        assertEquals(Arrays.asList("loaded", "loaded", "error 500", "error 500"), rec.events);
    }

    @Test
    public void failedLoadIsRetriedWithBackoffThenReported() {
        // This AdInfo makes every load fail, so the backoff path is taken.
        new InterstitialAdProvider(request("full"), new AdInfo("", "", 1, 5), null, activity).setListener(rec);
        // The retry delays add up to 2 + 4 + 8 + 16 = 30 s, so at 29 s the last attempt has not
        // yet failed and nothing is reported.
        idle(29); // retries after 2, 4, 8 and 16 s
        assertTrue(rec.events.isEmpty());
        // Two more seconds take the clock to 31 s, past the final attempt, and its failure reaches
        // the listener as error 14500.
        idle(2);
        assertEquals(Arrays.asList("error 14500"), rec.events);
        // The load failure leads to two posted actions.
        TestBackend.await(() -> posted("adAction") == 2);
    }

    @Test
    public void showThatNeverStartsTimesOut() {
        AdSdkManager.getInstance().adConfig = config("sdk-key", false); // no IronSource app key: init never ends
        new IronSourceRewardedAdapter(request("reward"), new AdInfo("is-reward", "", 1, 4), null, activity).setListener(rec);
        // The first action posted is the show request; the show then never starts because
        // IronSource init does not finish.
        TestBackend.await(() -> posted("adAction") == 1);
        idle(59);
        // At 59 s the timeout has not fired.
        assertEquals(1, posted("adAction"));
        idle(2);
        // Passing 60 s fires the timeout, which posts one more action.
        TestBackend.await(() -> posted("adAction") == 2);
        // The timeout is only posted; the listener is told nothing.
        assertTrue(rec.events.isEmpty());
    }

    @Test
    public void missingSdkKeyAndFailedShowReachTheListener() {
        AdSdkManager.getInstance().adConfig = config("", true);
        AdSdk.getAdManager().createFullScreenAd(request("full"), activity).setListener(rec);
        // A config without a MAX SDK key makes the factory's adapter report error 7900 before
        // setListener returns.
        assertEquals(Arrays.asList("error 7900"), rec.events);

        Rec shows = new Rec();
        InterstitialAdProvider provider = new InterstitialAdProvider(request("full"), new AdInfo("admob-full", "", 1, 5), null, activity);
        List<InterstitialAd> loaded = new ArrayList<>();
        // loadAd with an AdCache.CacheCallback yields the loaded InterstitialAd itself, so the
        // test can show that same object twice.
        provider.loadAd(new AdCache.CacheCallback<InterstitialAd>() {
            @Override
            public void onLoaded(String id, InterstitialAd ad) {
                loaded.add(ad);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        TestBackend.await(() -> loaded.size() == 1);
        provider.showAd(loaded.get(0), shows);
        TestBackend.await(() -> shows.events.contains("cached admob-full"));
        // Showing the already used ad fails with error 14500, reported to the same listener.
        provider.showAd(loaded.get(0), shows); // an ad shows once
        TestBackend.await(() -> shows.events.contains("error 14500"));
    }

    /** Records what every listener kind is told. */
    static class Rec implements FullScreenAd.FullScreenListener, RewardedVideoAd.RewardedVideoListener2,
            BannerAd.BannerListener, NativeAd.NativeAdListener, AdSlotManager.LoadCallback {
        /**
         * Events keep call order, and tests compare them as whole lists, so any extra or reordered
         * callback fails the assert.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onCached(String content) {
            events.add("cached " + content);
        }

        @Override
        public void onError(int code, String message) {
            // Both onError overloads record only the code, so the four-argument form compares the
            // same as the two-argument one.
            events.add("error " + code);
        }

        @Override
        public void onError(int code, String message, String detail, String extra) {
            events.add("error " + code);
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onRewardVerify() {
            events.add("reward");
        }

        @Override
        public void onAdVideoBarClick() {
            // onAdVideoBarClick and onAdClicked both record "click", so a click reads the same
            // from every listener kind.
            events.add("click");
        }

        @Override
        public void onAdClicked() {
            events.add("click");
        }

        @Override
        public void onDislikeClose() {
            events.add("close");
        }

        @Override
        public void onSuccess() {
            events.add("loaded");
        }
    }
}
