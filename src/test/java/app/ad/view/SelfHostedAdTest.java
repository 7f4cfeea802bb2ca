/*
 * Robolectric tests for self-hosted ads against TestBackend. Each test loads ads through AdFactory
 * and records every listener callback as a string in events, so order and error codes can be
 * compared as lists. show() only records an intent for VideoAdActivity, so the tests build that
 * screen by hand. The main looper's simulated clock is advanced to drive the countdowns and close
 * buttons.
 */
package app.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.response.AdError2;
import ad.response.AdResponse;
import app.ads.ui.VideoAdActivity;
import app.ads.ui.views.OfficialAdView;
import app.ads.ui.views.VideoAdView;
import sdk.ad.api.AdController;
import sdk.net.ApiClient;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SelfHostedAdTest {

    /**
     * Entries are added in callback order; error entries include the code, for example "error
     * 19400".
     */
    private final List<String> events = new ArrayList<>();
    private Activity host;

    /**
     * One listener is shared by every ad in a test, so events interleaves their callbacks.
     */
    private final AdController.AdListener2 listener = new AdController.AdListener2() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdVideoBarClick() {
            events.add("click");
        }

        @Override
        public void onError(AdError2 error) {
            events.add("error " + error.code);
        }

        @Override
        public void onRewardVerify() {
            events.add("reward");
        }
    };

    @Before
    public void setUp() throws Exception {
        // AdLoader keeps one loader per placement and type, which these tests rely on when they
        // look loaders up again; clearing it keeps a ready ad from an earlier test from leaking
        // in.
        AdLoader.instances.clear();
        // Started before the host activity exists, so every load in the test has a backend to
        // reach.
        TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sets the listener first, then loads, as a host app does, and waits for the load result. */
    private AdController load(AdController ad) {
        ad.setAdListener(listener);
        ad.loadAd(new AdController.AdLoadListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                events.add("failed " + error.code);
            }
        });
        // Loads finish asynchronously, so this waits for the first load result; it returns as soon
        // as any event arrives.
        TestBackend.await(() -> !events.isEmpty());
        return ad;
    }

    /** Shows the ad and opens the screen that show() started. */
    private ActivityController<VideoAdActivity> show(AdController ad) {
        ad.show();
        // This removes the intent that show() recorded, so a second call finds nothing unless
        // show() ran again.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs onCreate, which is where the screen takes the loaded view from its loader.
        return Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
    }

    private static void idle(int seconds) {
        // Advances the simulated clock and runs every task that falls due, so N seconds of
        // countdown pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Simulates the page sending a message: Base64 JSON under the changbai scheme, with NO_WRAP
     * keeping it on a single line. The return value is whether the client consumed the URL.
     */
    private static boolean message(WebView webView, String json) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView,
                "changbai://" + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void webAdLoadsShowsCountsDownAndCloses() {
        AdController ad = load(AdFactory.createInterstitialAd(host, "web_ad"));
        // Only "loaded" appears so far, because nothing is shown until show() is called.
        assertEquals(List.of("loaded"), events);

        ActivityController<VideoAdActivity> screen = show(ad);
        OfficialAdView view = (OfficialAdView) screen.get().adView;
        // The view becomes the first child of the content frame, which shows it was attached as
        // the screen's content.
        assertEquals(view, ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        // The ad platform is appended to the page URL before loading.
        assertEquals("http://127.0.0.1:8765/ads/web_ad.html?adPlatform=self", shadowOf(view.webView).getLastLoadedUrl());
        assertEquals(List.of("loaded", "show"), events);

        // One second in, the countdown is showing and close is still hidden.
        idle(1);
        assertEquals(View.VISIBLE, view.countView.getVisibility());
        assertEquals("3", view.countView.getText().toString());
        assertEquals(View.GONE, view.closeButton.getVisibility());
        // Six seconds in, the countdown is gone and close is visible.
        idle(5);
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
        assertEquals(View.GONE, view.countView.getVisibility());

        view.closeButton.performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(List.of("loaded", "show", "close"), events);
        // Closing uses up the loaded ad, so the loader is no longer ready and must load again
        // before the next show.
        assertFalse(AdLoader.getInstance(host, "web_ad", 5).isReady());
    }

    @Test
    public void videoAdPlaysOnPageMessagesAndGrantsReward() {
        AdController ad = load(AdFactory.createInterstitialAd(host, "video_ad"));
        // A video view is built at load time, before show, and the loader holds it.
        VideoAdView view = (VideoAdView) AdLoader.getInstance(host, "video_ad", 5).adView;
        Uri page = Uri.parse(shadowOf(view.webView).getLastLoadedUrl());
        assertEquals("/ads/player.html", page.getPath());
        // The player page receives the video URL Base64-encoded in its material query parameter.
        assertEquals("http://127.0.0.1:8765/ads/video_ad.mp4",
                new String(Base64.decode(page.getQueryParameter("material"), Base64.DEFAULT)));

        ActivityController<VideoAdActivity> screen = show(ad);
        // The same view instance moves from the loader into the screen.
        assertEquals(view, screen.get().adView);
        assertEquals(List.of("loaded", "show"), events);

        // the page reports it is showing: countdown from its remaining time, close hidden
        assertTrue(message(view.webView, "{\"actionName\":\"onAdShow\",\"args\":{\"remainTime\":5}}"));
        // Runs the main-thread work that the message queued, so the count reflects remainTime.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", view.countView.getText().toString());
        assertEquals(View.GONE, view.closeButton.getVisibility());
        // One simulated second later, the countdown goes from 5 to 4.
        idle(1);
        assertEquals("4", view.countView.getText().toString());

        // play needs both the video ready and the page finished, in either order
        message(view.webView, "{\"actionName\":\"onAdCanplay\"}");
        // canplay alone does not start playback.
        assertFalse("javascript:adPlay()".equals(shadowOf(view.webView).getLastLoadedUrl()));
        shadowOf(view.webView).getWebChromeClient().onProgressChanged(view.webView, 100);
        assertEquals("javascript:adPlay()", shadowOf(view.webView).getLastLoadedUrl());
        screen.pause();
        // Pausing the screen forwards a pause call to the page.
        assertEquals("javascript:adPause()", shadowOf(view.webView).getLastLoadedUrl());
        screen.resume();

        // back is ignored while the page has loaded
        screen.get().onBackPressed();
        assertFalse(screen.get().isFinishing());

        // the page's close grants the reward and reveals close
        message(view.webView, "{\"actionName\":\"onAdClose\"}");
        // The page's close message reveals close at once, without waiting for the countdown.
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
        assertEquals(View.GONE, view.countView.getVisibility());
        view.closeButton.performClick();
        assertTrue(screen.get().isFinishing());
        // The reward is reported before close.
        assertEquals(List.of("loaded", "show", "reward", "close"), events);
    }

    @Test
    public void loadFailures() {
        load(AdFactory.createInterstitialAd(host, "no_such_ad"));
        // A placement the backend does not know fails with 19800.
        assertEquals(List.of("failed 19800"), events);

        events.clear();
        load(AdFactory.createBannerAd(host, "video_ad"));
        // Requesting video_ad as a banner fails with 19700, and the banner loader, keyed by type
        // 4, stays not ready.
        assertEquals(List.of("failed 19700"), events);
        assertFalse(AdLoader.getInstance(host, "video_ad", 4).isReady());

        events.clear();
        // Nothing listens on port 1, so the connection fails and the load reports 19200.
        ApiClient.getInstance().setBaseUrl("http://127.0.0.1:1/");
        load(AdFactory.createInterstitialAd(host, "web_ad"));
        assertEquals(List.of("failed 19200"), events);
    }

    @Test
    public void showFailures() {
        AdController ad = AdFactory.createInterstitialAd(host, "web_ad");
        ad.setAdListener(listener);
        // Showing before any load reports 19400 through onError and starts no screen.
        ad.show();
        assertEquals(List.of("error 19400"), events);
        assertNull(shadowOf(host).getNextStartedActivity());

        events.clear();
        // Building the screen by hand for a placement with no loaded view reports 19500, and the
        // screen finishes itself.
        Intent intent = new Intent(host, VideoAdActivity.class)
                .putExtra("SE_AD_PLACEMENT", "web_ad").putExtra("SE_AD_TYPE", 5);
        ActivityController<VideoAdActivity> screen = Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
        assertEquals(List.of("error 19500"), events);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void adsWithoutUrlReportIncompleteOnly() {
        AdResponse.CBAdContent content = new AdResponse.CBAdContent();
        content.thirdLink = true;
        content.closedSeconds = 3;
        // A MutableContextWrapper lets the view's context be re-pointed to the activity it is
        // attached to.
        OfficialAdView view = new OfficialAdView(new MutableContextWrapper(host), content);
        view.setAdListener(listener);
        view.attachToActivity(host);
        // Even after six seconds, a web ad without a URL never reveals close; it reports 19100 and
        // finishes its activity instead.
        idle(6);
        assertEquals(List.of("error 19100"), events);
        assertTrue(host.isFinishing());
        assertEquals(View.GONE, view.closeButton.getVisibility());

        events.clear();
        content.url = "http://127.0.0.1:8765/ads/player.html";
        VideoAdView video = new VideoAdView(new MutableContextWrapper(host), content);
        video.setAdListener(listener);
        video.attachToActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // The video view reports 19100 during attach itself, with no idling, when its ad has a
        // page URL but no material.
        assertEquals(List.of("error 19100"), events);
        assertTrue(video.activity.isFinishing());
    }

    @Test
    public void adCreatedInALaterActivityBuildsOnIt() {
        // The first ad is created with an activity that is already destroyed; the test then checks
        // that a later ad for the same placement builds its view on the newer host.
        AdFactory.createInterstitialAd(Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy().get(), "web_ad");
        InterstitialAd2 ad = (InterstitialAd2) load(AdFactory.createInterstitialAd(host, "web_ad"));
        assertSame(host, ((MutableContextWrapper) ad.loader.adView.getContext()).getBaseContext());

        // a web ad's client without an activity leaves an app link to the page
        WebView page = new WebView(host);
        // With no activity, a market link that reaches the page client starts nothing.
        new AdWebViewClient().onPageStarted(page, "market://details?id=app", null);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
