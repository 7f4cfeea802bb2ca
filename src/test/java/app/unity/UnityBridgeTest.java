/*
 * Robolectric tests that drive UnityBridge from the game side and check what reaches the game
 * through UnityPlayer.received, where each entry is a gameObject, method and JSON message. setUp
 * starts TestBackend and resets the static state the bridge reads: the AdSdkManager instance and
 * config flag, the analytics sink, both loading flags, the received list and the current activity.
 * It then builds a fresh bridge, so each test starts with no messages. Replies the backend can't
 * give come from a loopback HttpServer built by serve, which tearDown stops. Replies arrive
 * asynchronously, so tests read them through received and message, which wait for the n-th message
 * before returning it.
 */
package app.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ads.bootstrap.AnalyticsSink;
import ads.bootstrap.ApiRequester;
import ads.bootstrap.SinkHolder;
import app.ads.interstitial.AdCache;
import app.sdk.init.AdSdkManager;
import app.unity.util.UnityUtil;
import app.util.AdSelector;
import ijt5.sulit3.nfs7.models.AdConfigBean;
import sdk.core.AdConfig;
import server.StandInServer;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    /**
     * Backend root from TestBackend.start, passed as an explicit host in the POST test; the other
     * calls pass a null host.
     */
    private String baseUrl;
    private UnityBridge bridge;
    /**
     * Set only by serve; tearDown stops it when non-null, and a test that stops it itself must
     * null it first.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The backend is started before anything else, so requests the bridge makes during a test
        // have a server to reach.
        baseUrl = TestBackend.start();
        // Clearing the singleton and the flag means login sees no config unless a test installs
        // one.
        AdSdkManager.instance = null;
        AdSdkManager.configLoaded.set(false);
        // The sink is static and one test swaps in SilentFailure, so each test starts with a real
        // ApiRequester.
        SinkHolder.sink = new ApiRequester();
        // Both flags are static; the showAd test sets them to true and checks which ones are
        // cleared.
        UnityUtil.interstitialLoading = false;
        UnityUtil.rewardLoading = false;
        UnityPlayer.received.clear();
        // The bridge and the messages to the game need an activity that is already set up.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new UnityBridge(UnityPlayer.currentActivity);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // Restoring the sink here also covers a test that fails before putting it back, so a
        // failing sink can't leak into later tests.
        SinkHolder.sink = new ApiRequester();
    }

    /** A server in the test for replies the stand-in can't give: answers /path with the reply after it. */
    private String serve(String... pathAndReply) throws Exception {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server
        // local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped, so the pair "fail" matches the request path /fail.
            String path = exchange.getRequestURI().getPath().substring(1);
            // Any path not listed gets a plain status 0 reply.
            String reply = "{\"status\":0}";
            // Arguments are read as path/reply pairs; the loop doesn't stop at a match, so a later
            // duplicate path overrides an earlier one.
            for (int i = 0; i < pathAndReply.length; i += 2) {
                if (pathAndReply[i].equals(path)) {
                    reply = pathAndReply[i + 1];
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The body length is known up front, so a fixed-length response is sent.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Waits for the n-th message (1-based) the game receives and returns it as {gameObject, method, message}. */
    private static String[] received(int n) {
        // n is 1-based: received(3) waits until at least three messages exist and returns index 2.
        TestBackend.await(() -> UnityPlayer.received.size() >= n);
        return UnityPlayer.received.get(n - 1);
    }

    private static JSONObject message(int n, String method) throws Exception {
        String[] got = received(n);
        // Every reply must target UnityUtil.GAME_OBJECT and the expected method before its body is
        // parsed as JSON.
        assertEquals(UnityUtil.GAME_OBJECT, got[0]);
        assertEquals(method, got[1]);
        return new JSONObject(got[2]);
    }

    @Test
    public void checkUpdateReportsNoUpdate() throws Exception {
        // With fresh state, the check reports failure with empty data.
        bridge.checkUpdate();

        JSONObject reply = message(1, "OnCheckUpdate");
        assertEquals(MessageType.CheckUpdate.id, reply.getInt("id"));
        assertFalse(reply.getBoolean("success"));
        assertEquals("", reply.getString("data"));
    }

    @Test
    public void goingOfflineReportsAFailedLoginAndKeepsTheCachedOne() throws Exception {
        // Switching true then false sends an offline login failure; with no cached result yet,
        // notifyCachedLogin adds nothing, so exactly one message arrives.
        bridge.setNetworkConnected(true);
        bridge.setNetworkConnected(false);
        bridge.notifyCachedLogin();
        assertFalse(bridge.isNetworkConnected());
        JSONObject offline = message(1, "OnLogin");
        assertEquals(MessageType.Login.id, offline.getInt("id"));
        assertFalse(offline.getBoolean("success"));
        assertEquals("没有网络连接！", offline.getString("errMsg"));
        assertEquals(1, UnityPlayer.received.size());

        // cachedLoginResult is static: a successful login with user data and expiry "99" that
        // notifyCachedLogin replays.
        UnityBridge.cachedLoginResult = UnityUtil.buildLoginResponse(MessageType.Login.id, true, "{\"id\":\"u1\"}", "99", "");
        // false is set again without a prior true, and another failure still arrives as message 2,
        // so each offline call reports; the cached login follows as message 3.
        bridge.setNetworkConnected(false);
        bridge.notifyCachedLogin();
        assertFalse(message(2, "OnLogin").getBoolean("success"));
        JSONObject cached = message(3, "OnLogin");
        assertTrue(cached.getBoolean("success"));
        assertEquals("{\"id\":\"u1\"}", cached.getString("data"));
        assertEquals("99", cached.getString("expires"));

        // A new bridge that was never told it is offline sends nothing, even though the static
        // cached result is still set.
        new UnityBridge(UnityPlayer.currentActivity).notifyCachedLogin();
        assertEquals(3, UnityPlayer.received.size());
    }

    @Test
    public void loginBeforeAConfigFails() throws Exception {
        // With configLoaded false, login fails with empty data and caches nothing.
        bridge.login();

        JSONObject reply = message(1, "OnLogin");
        assertFalse(reply.getBoolean("success"));
        assertEquals("", reply.getString("data"));
        assertNull(UnityBridge.cachedLoginResult);
    }

    @Test
    public void loginAfterAConfigReachesTheUserInfoReply() {
        // Installing an application and an empty config model and setting the flag lets login go
        // on to the user-info request.
        AdSdkManager.getInstance().application = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().adConfig = new AdConfigBean().new AdConfigModel();
        AdSdkManager.configLoaded.set(true);

        bridge.login();
        // The reply (index.json) is taken as the user's info; UserInfoUpdater parses its time with a
        // hidden (empty) pattern, so the registration time stays null and formatting it in
        // UnityBridge's onSuccess ends the path before anything is sent.
        try {
            // The NullPointerException reaches the test through TestBackend.await, and the catch
            // checks where it came from.
            TestBackend.await(() -> AdSdkManager.getInstance().getUserInfo() != null && UnityPlayer.received.size() > 0);
            fail("login sent " + UnityPlayer.received.get(0)[2]);
        } catch (NullPointerException e) {
            assertNotNull(AdSdkManager.getInstance().getUserInfo());
            assertEquals(0, AdSdkManager.getInstance().getUserInfo().getStatus());
            // UnityBridge$1 is the first anonymous class in UnityBridge, so its onSuccess callback
            // is where the path stops.
            assertEquals(UnityBridge.class.getName() + "$1", firstOwnFrame(e).getClassName());
            assertEquals("onSuccess", firstOwnFrame(e).getMethodName());
            assertTrue(UnityPlayer.received.isEmpty());
        }
    }

    /**
     * Returns the first stack frame outside java.* packages; if every frame is in java.*, it
     * throws an AssertionError that wraps e.
     */
    private static StackTraceElement firstOwnFrame(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (!frame.getClassName().startsWith("java.")) {
                return frame;
            }
        }
        throw new AssertionError(e);
    }

    @Test
    public void httpCallsPassTheStandInReplyOn() throws Exception {
        // A null host sends the request to the default backend; data holds the reply's model,
        // which here repeats the parameters sent.
        bridge.httpGet(7, null, "unity/get", new JSONObject().put("level", "3"));
        JSONObject get = message(1, "OnHttpGetResponse");
        assertEquals(7, get.getInt("callbackId"));
        assertTrue(get.getBoolean("success"));
        assertEquals("3", new JSONObject(get.getString("data")).getString("level"));
        assertEquals("", get.getString("errMsg"));

        bridge.httpPost(8, baseUrl, "unity/post", new JSONObject().put("score", 12));
        // POST replies use the same method name as GET, OnHttpGetResponse; only PUT uses
        // HttpPutResponse.
        JSONObject post = message(2, "OnHttpGetResponse");
        assertEquals(8, post.getInt("callbackId"));
        assertTrue(post.getBoolean("success"));
        assertEquals(12, new JSONObject(post.getString("data")).getInt("score"));

        bridge.httpPut(9, null, "unity/put", new JSONObject().put("name", "n"));
        JSONObject put = message(3, "HttpPutResponse");
        assertEquals(9, put.getInt("callbackId"));
        assertTrue(put.getBoolean("success"));
        // For PUT, data is the whole reply with status and model, not just the model.
        JSONObject whole = new JSONObject(put.getString("data"));
        assertEquals(0, whole.getInt("status"));
        assertEquals("n", whole.getJSONObject("model").getString("name"));
    }

    @Test
    public void httpCallsFlagAFailingOrMissingStatus() throws Exception {
        // "fail" answers status 1 with a message; "nostatus" answers with a model but no status.
        String host = serve("fail", "{\"status\":1,\"msg\":\"no\"}", "nostatus", "{\"model\":{\"a\":1}}");

        bridge.httpGet(1, host, "fail", null);
        JSONObject get = message(1, "OnHttpGetResponse");
        bridge.httpPost(2, host, "fail", new JSONObject());
        JSONObject post = message(2, "OnHttpGetResponse");
        bridge.httpPut(3, host, "fail", new JSONObject());
        JSONObject put = message(3, "HttpPutResponse");
        // A non-zero status fails each of the three calls.
        assertFalse(get.getBoolean("success") || post.getBoolean("success") || put.getBoolean("success"));
        // no "model": GET and POST fall back to {}, PUT passes the whole reply on
        assertEquals("{}", get.getString("data"));
        assertEquals("{}", post.getString("data"));
        assertEquals("no", new JSONObject(put.getString("data")).getString("msg"));

        bridge.httpGet(4, host, "nostatus", null);
        bridge.httpPost(5, host, "nostatus", null);
        bridge.httpPut(6, host, "nostatus", null);
        // The three nostatus replies are messages 4 to 6 (indexes 3 to 5); a reply without a
        // status counts as a failure even when it has a model.
        received(6);
        for (int i = 3; i < 6; i++) {
            assertFalse(new JSONObject(UnityPlayer.received.get(i)[2]).getBoolean("success"));
        }
    }

    @Test
    public void httpErrorsReachTheGameWithAText() throws Exception {
        // The server is stopped at once, so its port refuses connections and each request fails
        // with a connection error.
        String down = serve();
        server.stop(0);
        server = null;
        bridge.httpGet(1, down, "x", null);
        bridge.httpPost(2, down, "x", null);
        bridge.httpPut(3, down, "x", null);
        received(3);
        for (String[] got : UnityPlayer.received) {
            JSONObject reply = new JSONObject(got[2]);
            assertFalse(reply.getBoolean("success"));
            assertEquals("", reply.getString("data"));
            assertFalse(reply.getString("errMsg").isEmpty());
            // A connection error has its own text, so the generic fallback must not appear.
            assertFalse("未知错误！".equals(reply.getString("errMsg")));
            // Callback 3 was the PUT, so it alone goes to HttpPutResponse.
            assertEquals(reply.getInt("callbackId") == 3 ? "HttpPutResponse" : "OnHttpGetResponse", got[1]);
        }

        UnityPlayer.received.clear();
        // SilentFailure calls the listener at once with a null error, so the messages are read
        // without waiting and each one carries the fallback text; the size check makes sure all
        // three came.
        SinkHolder.sink = new SilentFailure();
        bridge.httpGet(4, null, "x", null);
        bridge.httpPost(5, null, "x", null);
        bridge.httpPut(6, null, "x", null);
        for (String[] got : UnityPlayer.received) {
            assertEquals("未知错误！", new JSONObject(got[2]).getString("errMsg"));
        }
        assertEquals(3, UnityPlayer.received.size());
    }

    /** A sink whose requests fail with no message. */
    private static class SilentFailure implements AnalyticsSink {
        @Override
        public void sendGet(String host, String path, JSONObject params, SendListener listener) {
            listener.onError(null);
        }

        @Override
        public void sendPost(String host, String path, JSONObject params, SendListener listener) {
            listener.onError(null);
        }

        @Override
        public void sendPut(String host, String path, JSONObject params, SendListener listener) {
            listener.onError(null);
        }
    }

    @Test
    public void showAdPicksTheKindByAdTypeWithTheDefaultCodes() throws Exception {
        // MMKV is initialized before showAd so the ad selection path can use it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The static ad caches are cleared so ads left by other tests can't answer.
        AdSelector.cachedAds.clear();
        AdCache.cache.clear();
        AdSdkManager.getInstance().application = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().appConfig = new AdConfig();
        // only the default codes have a position; each position's unit comes from a rule of its type
        AdSdkManager.getInstance().adConfig = new Gson().fromJson(("{'adTurn':1,'maxSdkKey':'key','platform':[{'channel':''}],'position':["
                + "{'code':'qfq_inter_ad','type':5,'priority':{'type':5,'max_un':1}},"
                + "{'code':'qfq_reward_ad','type':4,'priority':{'type':4,'max_un':1}}],'platformRuleGroup':["
                + "{'adType':5,'channel':'','advertId':'inter-unit','totalFrequency':9},"
                + "{'adType':4,'channel':'','advertId':'reward-unit','totalFrequency':9}]}").replace('\'', '"'),
                AdConfigBean.AdConfigModel.class);
        // Both flags start true, so the asserts show that showing one kind clears only its own
        // flag.
        UnityUtil.interstitialLoading = true;
        UnityUtil.rewardLoading = true;

        // Invalid JSON and a message without codeId send nothing; adType 2 with an empty codeId is
        // served from the default interstitial code qfq_inter_ad.
        bridge.showAd("not json");
        bridge.showAd("{\"adType\":2}");
        bridge.showAd("{\"adType\":2,\"codeId\":\"\"}");
        // OnAdShow carries an empty message; OnShowAdFinished follows with the AD id and the unit
        // id from the type 5 rule.
        assertEquals("", received(1)[2]);
        assertEquals("OnAdShow", received(1)[1]);
        JSONObject finished = message(2, "OnShowAdFinished");
        assertEquals(MessageType.AD.id, finished.getInt("id"));
        assertEquals("inter-unit", finished.getString("data"));
        assertFalse(UnityUtil.interstitialLoading);
        assertTrue(UnityUtil.rewardLoading);

        // the ad cache's key format is hidden (""), so every kind shares one entry: drop the preloaded interstitial
        AdCache.cache.clear();
        // adType 4 with an empty codeId uses the default reward code qfq_reward_ad, and its rule
        // gives reward-unit.
        bridge.showAd("{\"adType\":4,\"codeId\":\"\"}");
        assertEquals("OnAdShow", received(3)[1]);
        assertEquals("reward-unit", message(4, "OnShowAdFinished").getString("data"));
        assertFalse(UnityUtil.rewardLoading);
    }

    @Test
    public void trackEventReachesTheServer() throws Exception {
        // The request log is cleared so the check sees only this event.
        StandInServer.received.clear();

        bridge.trackEvent("level_up", new JSONObject().put("level", 4));

        // The trailing space in "POST /event " stops a longer path such as /events from matching.
        TestBackend.await(() -> StandInServer.received.stream().anyMatch(r -> r.startsWith("POST /event ")));
        String request = StandInServer.received.stream().filter(r -> r.startsWith("POST /event ")).findFirst().get();
        // The request text is the failure message, so a mismatch shows what was sent.
        assertTrue(request, request.contains("level_up"));
    }
}
