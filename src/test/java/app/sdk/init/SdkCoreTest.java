/*
 * Robolectric tests drive the SDK core: AdSdkManager initialization and config saving, attribution
 * polling, user info loading, SdkApi getters, TimeSync, event reporting and ApiClient's error
 * paths. reset() clears the state these share across tests: the manager singleton, its
 * configLoaded and initStarted flags, PrefsStore.prefs, TimeSync's fields and the recorded
 * requests. Most tests first call loadConfig(), which saves config.json through saveResponse.
 * useData serves one changed reply file from a second StandInServer and points ApiClient at it.
 * Listener results go into one events list as strings such as "succeed", "failed:…", "success" and
 * "error:…".
 */
package app.sdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.bootstrap.TimeSync;
import app.util.PrefsStore;
import ijt5.sulit3.nfs7.models.AdConfigBean;
import ijt5.sulit3.nfs7.models.AppConfig;
import ijt5.sulit3.nfs7.models.AttributionResponse;
import ijt5.sulit3.nfs7.models.UserInfo;
import sdk.config.ResultListener;
import sdk.core.AdConfig;
import sdk.core.AdSdk;
import sdk.core.InitListener;
import sdk.core.SdkApi;
import sdk.net.ApiClient;
import sdk.net.request.NetworkRequest;
import sdk.track.UserInfoLoader;
import server.StandInServer;
import support.TestBackend;

/** The SDK core's entry points against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    /**
     * TemporaryFolder gives each test fresh folders for useData's files and deletes them after the
     * test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        AdSdkManager.instance = null;
        // Without resetting both flags, a config loaded by an earlier test would make
        // addInitListener answer at once and initialize skip its work.
        AdSdkManager.configLoaded.set(false);
        AdSdkManager.initStarted.set(false);
        PrefsStore.prefs = null;
        TimeSync.receiver = null;
        TimeSync.timeOffset = 0;
        // Clearing received makes countRequests and received.get(0) see only this test's requests.
        StandInServer.received.clear();
    }

    @Test
    public void initializeAsksForTheConfigAndTellsTheListenerItFailed() throws Exception {
        AdSdkManager manager = AdSdkManager.getInstance();
        manager.initialize(app, new AdConfig.AdConfigBuilder().withAppId("1001").withAppKey("key").build(), initListener(), null);
        TestBackend.start();
        // AnalyticsHelper.init stops at its hidden service name, so the 15 s fallback sends the config request;
        // its payload stops at ProxyDetector.isProxySet (System.getProperty of a hidden name) and the error comes back.
        runLooper(Duration.ofSeconds(15), () -> !events.isEmpty());

        assertTrue(events.get(0).startsWith("failed:"));
        // A failed init leaves both flags false, so a later initialize may run again.
        assertFalse(AdSdkManager.getConfigLoaded().get());
        assertFalse(AdSdkManager.getInitStarted().get());
        assertTrue(StandInServer.received.stream().noneMatch(r -> r.startsWith("POST /config")));
    }

    @Test
    public void saveResponseStoresTheConfigAndChecksItsSignature() throws Exception {
        JSONObject response = loadConfig();
        AdSdkManager manager = AdSdkManager.getInstance();
        // saveResponse has set configLoaded even though it threw at its end.
        assertTrue(AdSdkManager.getConfigLoaded().get());
        assertEquals(response, manager.getResponseJson());
        assertEquals(1, manager.getAdConfig().getTurn());
        assertEquals("standin", manager.getChannel());
        assertEquals(1, PrefsStore.getIntPref(app, "", -1));
        assertEquals(7, MMKV.defaultMMKV().decodeInt(""));

        // Changing "tr" makes the signature check fail on the second save.
        response.getJSONObject("model").put("tr", "FORGED");
        try {
            manager.saveResponse(response, new Gson().fromJson(response.toString(), AdConfigBean.class));
        } catch (IllegalArgumentException endOfPath) {
            // initAdNetworks
        }
        // A failed check resets turn, adTurn and the version code to 0 rather than keeping the
        // earlier config's values.
        assertEquals(0, manager.getAdConfig().getTurn());
        assertEquals(0, manager.getAdConfig().getAdTurn());
        assertEquals(0, SdkApi.getVersionCode());
    }

    @Test
    public void addInitListenerAnswersAtOnceOnceAConfigIsLoaded() throws Exception {
        loadConfig();
        AdSdk.registerInitListener(initListener());
        // Since configLoaded is already true, the listener is answered before registerInitListener
        // returns.
        assertEquals("succeed", events.get(0));
    }

    @Test
    public void attributionPollWaitsForATurnAndRepolls() throws Exception {
        loadConfig();
        AdSdkManager manager = AdSdkManager.getInstance();
        // With turn at 0 the attribution reply carries no turn, so polling goes on and no listener
        // is answered yet.
        manager.getAdConfig().setTurn(0);
        TestBackend.start();
        SdkApi.setEventListener(resultListener());
        // Both registered listeners stay pending until an attribution reply resolves them.
        SdkApi.setEventListener(resultListener());
        TestBackend.await(() -> countRequests("GET /attribution") == 1);
        assertEquals(2, manager.pendingCallbacks.size());
        TestBackend.await(() -> {
            // Each round moves the looper 30 s so the re-poll timer fires, until a second
            // attribution request arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return countRequests("GET /attribution") >= 2;
        });
        assertTrue(events.isEmpty());

        // A reply of {} answers both pending listeners with "error:" and an empty message, and
        // empties pendingCallbacks.
        useData("attribution.json", "{}");
        manager.requestAttribution();
        TestBackend.await(() -> events.size() == 2);
        assertEquals("error:", events.get(0));
        assertTrue(manager.pendingCallbacks.isEmpty());

        // A turn asks for the config again (requestInit); that request ends at its payload (ProxyDetector.isProxySet).
        useData("attribution.json", "{\"model\":{\"turn\":1}}");
        SdkApi.setEventListener(resultListener());
        TestBackend.await(() -> events.size() == 3);
        // The third event carries a non-empty message, from the config request that the turn set
        // off.
        assertTrue(events.get(2).length() > "error:".length());
    }

    @Test
    public void userInfoLoadsAfterAConfig() throws Exception {
        UserInfo[] user = new UserInfo[1];
        UserInfoLoader.LoadCallback callback = new UserInfoLoader.LoadCallback() {
            @Override
            public void onSuccess(UserInfo userInfo, String body) {
                user[0] = userInfo;
            }

            @Override
            public void onError(String error) {
                events.add("error:" + error);
            }
        };
        AdSdk.getTracker().load(callback);
        // Before any config is loaded, load reports "error:" with an empty message before
        // returning.
        assertEquals("error:", events.get(0));

        loadConfig();
        TestBackend.start();
        AdSdk.getTracker().load(callback);
        TestBackend.await(() -> user[0] != null);
        assertEquals("standin-user-1", user[0].getId());
        assertEquals(120, user[0].getCoin());
        assertTrue(user[0].isNewMember());
        assertEquals("standin-user-token", SdkApi.getSessionKey());
        assertEquals("standin-user-1", SdkApi.getSettings().getModel().getId());

        // a reply without its ext section still gives the user
        user[0] = null;
        useData("index.json", "{\"model\":{\"id\":\"no-ext\",\"time\":\"\"}}");
        AdSdk.getTracker().load(callback);
        TestBackend.await(() -> user[0] != null);
        assertEquals("no-ext", user[0].getId());
        // Without the ext section the coin count stays at 0.
        assertEquals(0, user[0].getCoin());

        ApiClient.getInstance().setBaseUrl(null);
        AdSdk.getTracker().load(callback);
        // With no base URL the request fails and the callback adds the second event.
        TestBackend.await(() -> events.size() == 2);
    }

    @Test
    public void repliesParseWithoutExtAndTheirTemplateSerializes() throws Exception {
        AttributionResponse reply = new AttributionResponse();
        reply.commonJsonObjToJavaBean(new JSONObject("{\"\":0}"));
        // Parsing succeeds without the ext section and leaves getExt null.
        assertNull(reply.getExt());

        AppConfig template = new Gson().fromJson("{\"bottomNavigationList\":{\"defaultIndex\":2,\"list\":[{\"tab\":\"home\"}]},"
                + "\"noticonfig\":{\"isOpen\":true,\"interval\":5}}", AppConfig.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization throws NotSerializableException unless AppConfig and every nested
        // object it holds are Serializable, so the round trip checks that.
        new ObjectOutputStream(bytes).writeObject(template);
        AppConfig copy = (AppConfig) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, copy.getBottomNavigationList().getDefaultIndex());
        assertEquals(5, copy.getNotiConfig().getInterval());
    }

    @Test
    public void reportEventPostsItToTheServer() throws Exception {
        TestBackend.start();
        SdkApi.reportEvent("level_up", new JSONObject().put("level", 3));
        TestBackend.await(() -> countRequests("POST /event") == 1);
        // reset cleared received, so the first request recorded is this event post.
        assertTrue(StandInServer.received.get(0).contains("level_up"));
    }

    @Test
    public void sdkApiGettersReadTheSavedConfig() throws Exception {
        loadConfig();
        // These values come from config.json as saved by loadConfig.
        assertEquals("1797465600", SdkApi.getTimestamp());
        assertEquals(1, SdkApi.getVersionCode());
        assertTrue(SdkApi.getInteractiveConfigJson().contains("standin-interactive"));
        assertTrue(SdkApi.getNewInteractiveConfigJson().contains("standin-task"));
        assertTrue(SdkApi.getNewInteractiveEntranceJson().contains("entranceType"));
        // Loading a config does not set the session key; in userInfoLoadsAfterAConfig it is set
        // only by a user info reply.
        assertNull(SdkApi.getSessionKey());
    }

    @Test
    public void timeSyncKeepsTheServerOffset() throws Exception {
        long now = System.currentTimeMillis();
        TimeSync.applyServerTime(now + 60_000);
        // A 1 s tolerance absorbs the time between taking now and reading the synced clock.
        assertEquals(now + 60_000, TimeSync.serverTimeMillis(), 1_000);

        TestBackend.start();
        boolean[] ready = new boolean[1];
        TimeSync.fetchServerTime(() -> ready[0] = true);
        TestBackend.await(() -> ready[0]);
        assertTrue(StandInServer.received.stream().anyMatch(r -> r.startsWith("GET /time ")));
    }

    @Test
    public void clientErrorsReachTheErrorListener() throws Exception {
        List<String> errors = new ArrayList<>();
        NetworkRequest.SuccessListener<JSONObject> ok = reply -> errors.add("reply " + reply);
        ApiClient client = ApiClient.getInstance();

        client.setBaseUrl(null);
        // With no base URL the client fails before sending anything and reports "No base URL".
        client.getRequest(null, "anything", null, ok, error -> errors.add(error.getMessage()));
        TestBackend.await(() -> errors.size() == 1);
        assertEquals("No base URL", errors.get(0));

        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>not json</html>".getBytes(StandardCharsets.UTF_8);
            // Only /missing gets 404; every other path gets 200 with an HTML body, which cannot be
            // parsed as JSON.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            client.setBaseUrl(host);
            client.postRequest(host, "page", new JSONObject(), ok, error -> errors.add("bad reply"));
            client.putRequest(host, "missing", new JSONObject(), ok, error -> errors.add(error.getMessage()));
            // postConfig with a null payload fails before any request is sent.
            client.postConfig(null, ok, error -> errors.add("no payload"));
            // Four errors in all: the earlier missing base URL plus the three here.
            TestBackend.await(() -> errors.size() == 4);
            assertTrue(errors.containsAll(List.of("bad reply", "HTTP 404", "no payload")));
        } finally {
            // The server is stopped at once in finally, even if an assert failed.
            server.stop(0);
        }
    }

    /** Saves the shipped config reply the way a config request does; saveResponse ends in initAdNetworks. */
    private JSONObject loadConfig() throws Exception {
        AdSdkManager manager = AdSdkManager.getInstance();
        manager.application = app;
        manager.appConfig = new AdConfig.AdConfigBuilder().withAppId("1001").build();
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        JSONObject response = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), StandardCharsets.UTF_8));
        try {
            manager.saveResponse(response, new Gson().fromJson(response.toString(), AdConfigBean.class));
        } catch (IllegalArgumentException endOfPath) {
            // initAdNetworks, at Class.forName of a hidden name
        }
        return response;
    }

    /** Points the client at a stand-in server whose data holds one file of its own beside the shipped ones. */
    private void useData(String name, String content) throws Exception {
        // newFolder makes a fresh folder per call, so two useData calls in one test each get their
        // own server and files.
        File data = temp.newFolder();
        Files.write(new File(data, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        HttpServer server = StandInServer.start(0, data);
        ApiClient.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private long countRequests(String prefix) {
        // A request line matches when the path ends with a space or a query string, so "GET
        // /attribution?…" is counted too.
        return StandInServer.received.stream().filter(r -> r.startsWith(prefix + " ") || r.startsWith(prefix + "?")).count();
    }

    /** Runs the main looper, moving its clock on by the given time each round, until the condition holds; keeps what its tasks throw. */
    private static List<RuntimeException> runLooper(Duration time, BooleanSupplier condition) throws InterruptedException {
        List<RuntimeException> thrown = new ArrayList<>();
        // Real time is capped at 10 s, and the method returns even if the condition never held;
        // callers assert on the outcome afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(time);
            } catch (RuntimeException e) {
                // Exceptions from looper tasks are kept instead of thrown, so the loop keeps
                // advancing time until the condition holds.
                thrown.add(e);
            }
            // A short sleep gives background threads, such as HTTP replies, time to post their
            // results to the looper.
            Thread.sleep(5);
        }
        return thrown;
    }

    private InitListener initListener() {
        return new InitListener() {
            @Override
            public void onInitSucceed() {
                events.add("succeed");
            }

            @Override
            public void onInitFailed(String errMsg) {
                events.add("failed:" + errMsg);
            }
        };
    }

    private ResultListener resultListener() {
        return new ResultListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError(String err) {
                events.add("error:" + err);
            }
        };
    }
}
