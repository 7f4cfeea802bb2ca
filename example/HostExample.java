// Example host: what a game app and a Unity game do with the SDK, run under Robolectric against the
// stand-in backend (stubs/server). Run: mvn -q -Pexample test
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;

import app.ad.view.AdFactory;
import app.unity.UnityBridge;
import ijt5.sulit3.nfs7.h5game.BrowserActivity;
import sdk.ad.api.AdController;
import sdk.core.AdConfig;
import sdk.core.AdSdk;
import sdk.core.InitListener;
import sdk.core.SdkApi;
import sdk.net.ApiClient;
import ad.response.AdError2;
import server.StandInServer;

/**
 * Runs on Robolectric's simulated Android, so activities, intents and the main looper are all
 * in-process. The one test drives the app-side calls first and the Unity-side calls second, and
 * only prints what happens; it asserts nothing, so it passes unless an exception escapes.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Set at the start of run() and read by showSelfHostedAd as the ad's context and as the source
     * of started screens, so it must be assigned before any ad is shown.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so screens started from it
        // are recorded as they would be from a foreground activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();

        // The backend's address is the manifest meta-data; start the stand-in there unless it already runs.
        String baseUrl = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("");
        try {
            StandInServer.start(URI.create(baseUrl).getPort(), new File("stubs/server/data"));
        } catch (BindException alreadyRunning) {
            // A BindException here only means the port is taken; the run continues and sends its
            // requests to whatever already listens there.
            print("stand-in server already running at " + baseUrl);
        }

        // App side: start the SDK.
        try {
            // The listener only prints either outcome; a RuntimeException thrown out of init is
            // caught below, so the later steps still run.
            AdSdk.init(app, new AdConfig.AdConfigBuilder().withAppId("1001").withAppKey("demo-key").build(), new InitListener() {
                @Override
                public void onInitSucceed() {
                    print("init succeeded");
                }

                @Override
                public void onInitFailed(String errMsg) {
                    print("init failed: " + errMsg);
                }
            });
        } catch (RuntimeException e) {
            print("AdSdk.init ended: " + e);
        }
        // AdSdkManager.initialize looks the address up under a hidden key; the host hands it to the client.
        ApiClient.getInstance().setBaseUrl(baseUrl);

        // App side: a self-hosted web ad and a video ad.
        showSelfHostedAd("web_ad");
        // showSelfHostedAd waits for each load result and drives any screen it opens before
        // returning, so the video ad starts only after the web ad is finished.
        showSelfHostedAd("video_ad");

        // App side: an H5 page.
        SdkApi.openLink(activity, "https://example.com/event");
        // Robolectric records activity starts on the application shadow, and this call removes the
        // oldest recorded intent from that queue.
        Intent page = shadowOf(app).getNextStartedActivity();
        print("openLink started " + page.getComponent().getShortClassName());
        // The screen's extras are hidden names: the url and the flag share one key, so it closes itself.
        print("page screen finishing at once: " + Robolectric.buildActivity(BrowserActivity.class, page).setup().get().isFinishing());

        // Unity side: the game's scripts call the bridge; replies come back through UnitySendMessage.
        UnityPlayer.currentActivity = activity;
        // The bridge is built only after currentActivity is set, because the set-then-construct
        // order is kept here for the Unity-side calls that follow.
        UnityBridge bridge = new UnityBridge(activity);
        bridge.checkUpdate();
        bridge.setNetworkConnected(true);
        print("network connected: " + bridge.isNetworkConnected() + ", country " + bridge.getCountry2() + ", language " + bridge.getLanguage2());
        bridge.login();
        // JSONObject.put returns the same object, so each request body is built inline; the first
        // two calls pass a null host and the third passes the base URL explicitly.
        bridge.httpGet(1, null, "game/rank", new JSONObject().put("level", 3));
        bridge.httpPost(2, null, "game/score", new JSONObject().put("score", 1200));
        bridge.httpPut(3, baseUrl, "game/profile", new JSONObject().put("name", "player"));
        bridge.trackEvent("level_up", new JSONObject().put("level", 4));
        // These two requests differ only in adType, and both carry an empty codeId.
        bridge.showAd("{\"adType\":2,\"codeId\":\"\"}");
        bridge.showAd("{\"adType\":1,\"codeId\":\"\"}");
        // ApiClient posts its results to the main handler, and under Robolectric those results
        // only arrive while the main looper is idled, so this gives the bridge's requests about
        // three seconds to finish before the server log is printed.
        runMainLooper(3000);
        print("server received " + StandInServer.received.size() + " requests:");
        StandInServer.received.forEach(r -> print("  " + r));
    }

    /**
     * Sets the listener, then loads; a successful load calls show() at once. The method polls
     * until either load callback fires or about five seconds pass. If show() started a screen, it
     * builds that screen and advances the simulated clock so countdowns and timers run out.
     */
    private void showSelfHostedAd(String placementId) throws InterruptedException {
        AdController ad = AdFactory.createInterstitialAd(activity, placementId);
        ad.setAdListener(new AdController.AdListener2() {
            @Override
            public void onAdShow() {
                print(placementId + ": shown");
            }

            @Override
            public void onAdClose() {
                print(placementId + ": closed");
            }

            @Override
            public void onAdVideoBarClick() {
                print(placementId + ": clicked");
            }

            @Override
            public void onError(AdError2 error) {
                print(placementId + ": error " + error.code + " " + error.msg);
            }

            @Override
            public void onRewardVerify() {
                print(placementId + ": reward granted");
            }
        });
        // A one-element array lets the anonymous callbacks set a flag that this method reads,
        // because a captured local must be effectively final.
        boolean[] done = new boolean[1];
        ad.loadAd(new AdController.AdLoadListener() {
            @Override
            public void onAdLoaded() {
                print(placementId + ": loaded");
                done[0] = true;
                // show() runs inside the load callback on the main thread, during one of the
                // looper idles below.
                ad.show();
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                print(placementId + ": load failed " + error.code + " " + error.msg);
                done[0] = true;
            }
        });
        // There are at most 500 rounds, and each runMainLooper(10) lasts roughly 10 ms, so a load
        // that never reports gives up after about five seconds.
        for (int i = 0; i < 500 && !done[0]; i++) {
            runMainLooper(10);
        }
        Intent screen = shadowOf(activity.getApplication()).getNextStartedActivity();
        // A failed load starts no screen, so the queue is empty and nothing is built.
        if (screen != null) {
            Robolectric.buildActivity(app.ads.ui.VideoAdActivity.class, screen).setup();
            // idleFor moves the Robolectric clock forward ten seconds and runs every task that
            // falls due, without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }

    /**
     * The do-while makes at least one idle even for zero millis. The 5 ms sleeps let worker
     * threads post their results between drains. A RuntimeException thrown by a posted task is
     * printed instead of ending the loop, so later tasks still run.
     */
    private static void runMainLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                print("ended on the main thread: " + e);
            }
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(String line) {
        // The prefix marks this example's lines apart from the SDK's own console output.
        System.out.println("[example] " + line);
    }
}
