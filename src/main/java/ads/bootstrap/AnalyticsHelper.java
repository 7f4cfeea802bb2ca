/*
 * Sets up and feeds the Sensors Data analytics SDK for the main app process. init checks the
 * process, then on the main thread configures the SDK, identifies the user from the cached id and
 * registers fixed and per-event super properties; the listener it installs relays identify events
 * to the caller's IdentifyCallback on the main thread through runOnMain. Shared state is the
 * static main-thread Handler and a lazily built date format. buildPresetProperties and track are
 * separate entry points that merge SDK properties into JSON or send an event through ApiClient.
 */
package ads.bootstrap;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import sdk.core.StringResolver;
import sdk.net.ApiClient;
import app.sdk.init.AdSdkManager;
import app.util.DeviceUtils;
import app.util.JsonMerger;
import com.adsdk.client.models.request.EventPayload;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    public static SimpleDateFormat dateFormat;
    public static Handler mainHandler;

    static {
        StringResolver.resolveString(new byte[]{}, new byte[]{});
        StringResolver.resolveString(new byte[]{}, new byte[]{});
        // Bound to the main looper once, so posts from any thread land on the UI thread; runOnMain
        // depends on it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static SimpleDateFormat getDateFormat() {
        // Built on first use and reused afterwards; pattern and time zone both come from resolved
        // strings and stay fixed for the process lifetime.
        if (dateFormat == null) {
            logTrace(549089084213240153L, -1772200038, true);
            dateFormat = new SimpleDateFormat(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            dateFormat.setTimeZone(TimeZone.getTimeZone(StringResolver.resolveString(new byte[]{}, new byte[]{})));
        }
        return dateFormat;
    }

    public static String currentDate() {
        // Stays null if formatting throws, so callers receive null instead of an exception.
        String date = null;
        try {
            logTrace(-1200439011127037073L, -1542734485, true);
            date = getDateFormat().format(Long.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        logTrace(-7169962895216765687L, 1238966681, true);
        return date;
    }

    // 东八区的当前小时
    public static int currentHour() {
        try {
            logTrace(-9037255808356822528L, -63460788, false);
            long utcMillis = System.currentTimeMillis();
            // Shifts by a fixed eight hours with no daylight rule, then takes whole hours modulo
            // 24. Example: utcMillis of 72,000,000 (20:00 UTC) plus 28,800,000 is 100,800,000,
            // which is 28 whole hours, and 28 % 24 = 4.
            long utc8Millis = utcMillis + (8 * 3600 * 1000);
            long hour = (utc8Millis / (3600 * 1000)) % 24;
            logTrace(5474613269322196165L, -238523128, true);
            return (int) hour;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String buildPresetProperties(JSONObject origin) {
        // Starts from the SDK's preset properties, stamps the SDK tag, then merges the caller's
        // JSON and, when present, the startup callback payload through JsonMerger.mergeMissing;
        // the result is returned as a JSON string.
        JSONObject preset = SensorsDataAPI.sharedInstance().getPresetProperties();
        try {
            logTrace(4021076857053594123L, 540079418, false);
            preset.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    AdSdkManager.getInstance().getTag());
            JsonMerger.mergeMissing(preset, origin);
            if (AdSdkManager.getInstance().startupCallback != null && AdSdkManager.getInstance().startupCallback.getPayload() != null) {
                logTrace(-3596263275485563091L, 1603900562, false);
                JsonMerger.mergeMissing(preset, AdSdkManager.getInstance().startupCallback.getPayload());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the partly built object is still returned as a string.
            return preset.toString();
        }
        logTrace(2248181441284410080L, 1771681519, true);
        return preset.toString();
    }

    public interface IdentifyCallback {
        void identify();
    }

    public static void identify2(final IdentifyCallback callback) {
        // Relays to identifyOnMain so the callback runs on the main thread; called from the SDK
        // listener installed in init.
        identifyOnMain(callback);
    }

    public static void registerDefaults() {
        registerSuperProperties();
    }

    /**
     * Only the main app process initializes analytics; other processes return at once. The rest
     * runs via runOnMain, so when called off the main thread it completes later and an exception
     * from it surfaces on the main thread, not in the caller.
     */
    public static void init(final Application application, final boolean debug, final String appId,final IdentifyCallback callback) {

        if (!isMainProcessApp(application)) {
            return;
        }
        logTrace(8839642874549834505L, -1591392343, true);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The debug flag picks between two resolved endpoints, and a non-empty key from
                // the startup callback overrides both.
                String url = debug ?
                        StringResolver.resolveString(new byte[]{}, new byte[]{})
                        : StringResolver.resolveString(new byte[]{}, new byte[]{});
                if (AdSdkManager.getInstance().startupCallback != null && !TextUtils.isEmpty(AdSdkManager.getInstance().startupCallback.getKey())) {
                    traceStep("", 0.28623092F, 0.4293508F);
                    url = AdSdkManager.getInstance().startupCallback.getKey();
                }
                SAConfigOptions options = new SAConfigOptions(url);
                traceStep("", 0.6117036F, 0.9654905F);
                options.enableLog(debug);
                options.enableJavaScriptBridge(true);
                options.enableTrackAppCrash();
                traceCheck(0.7152457567437499, 0.16281755566975342, "");

                // startWithConfigOptions must run before sharedInstance so the instance used below
                // carries these options.
                SensorsDataAPI.startWithConfigOptions(application, options);
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                String openId = AdSdkManager.getInstance().getCachedId();
                // A missing cached id aborts setup after the SDK is started but before identify
                // and property registration run.
                if (TextUtils.isEmpty(openId)) {
                    traceStep("", 0.49699008F, 0.9511572F);
                    throw new IllegalArgumentException(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                }
                // Only the identify hook acts: it hands the caller's callback to identify2 so it
                // runs on the main thread; the other hooks are empty.
                sensorsDataAPI.addEventListener(new SAEventListener() {
                    @Override
                    public void trackEvent(JSONObject jsonObject) {

                    }

                    @Override
                    public void identify() {
                        AnalyticsHelper.identify2(callback);
                    }

                    @Override
                    public void resetAnonymousId() {

                    }

                    @Override
                    public void login() {

                    }

                    @Override
                    public void logout() {

                    }
                });
                traceStep("", 0.3941579F, 0.15140945F);
                // The distinct id joins appId, a resolved separator and the cached id; the
                // listener above is added before this call.
                sensorsDataAPI.identify(appId + StringResolver.resolveString(new byte[]{}, new byte[]{}) + openId);

                // Fixed properties first, then the dynamic provider that recomputes its values per
                // event.
                registerDefaults();
                traceStep("", 0.7670393F, 0.6448896F);

                registerDynamicProperties();
            }

        });
        logTrace(-591598965311999852L, -770363499, false);
    }

    public static void registerDynamicProperties() {
        SensorsDataDynamicSuperProperties dynamicProperties = new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject properties = new JSONObject();

                    traceValue(0.945529484824364);
                    // Recomputed each time the SDK asks for dynamic properties, so the day count
                    // and newUser flag stay current; newUser is true only when days is 0. An
                    // exception makes this return null.
                    long days = DeviceUtils.getDaysRegistered();
                    boolean newUser = days == 0;

                    traceValue(0.5387907997701173);
                    properties.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), days);
                    properties.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), newUser);

                    traceValue(0.0018074700542484168);
                    return properties;
                } catch (Exception e) {
                    e.printStackTrace();
                    traceValue(0.40697579907902226);
                }
                return null;
            }
        };
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(dynamicProperties);
        logTrace(3216436031555356283L, 1515249338, false);
    }

    public static void identifyOnMain(final IdentifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    traceFloat(0.58552104F, -736988307, -6901754140516212785L, 0.72037226F);
                    callback.identify();
                }
            }

        });
    }

    public static void registerSuperProperties() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Static super properties: the tag, two keys with empty values, and the date and hour
            // read once now, so those two do not update on later events, unlike the dynamic ones.
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getTag());

            logTrace(3401291159699598930L, 2023584896, true);
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), "");
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), "");

            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), currentDate());
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), currentHour());

            logTrace(-4297888173969389953L, 1445815855, true);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMainProcessApp(Application application) {
        // Finds this pid in the running process list and reports main process only when its name
        // equals the package name; a pid absent from the list gives false.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        logTrace(215726808009221192L, -1273092094, false);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) {
                logTrace(-5102661183172031945L, 831235690, false);
                return application.getApplicationInfo().packageName.equals(info.processName);
            }
        }
        logTrace(1364511057464559377L, 1342844816, false);
        return false;
    }

    public static void runOnMain(final Runnable runnable) {
        if (runnable == null) {
            logTrace(-9087150069586958900L, 90005336, false);
            return;
        }
        // Runs inline when already on the main looper; otherwise posts to mainHandler and returns
        // before the runnable executes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            logTrace(-7066042435292257833L, 971829077, false);
            mainHandler.post(runnable);
        }
    }

    public static void track(String event, JSONObject data) {
        final EventPayload payload = new EventPayload();
        logTrace(-4113008048574034773L, -130116461, true);
        payload.setEventName(event);
        payload.setSensorData(data);
        // Both callbacks are null, so the caller learns nothing about delivery success or failure.
        ApiClient.getInstance().postEvent(payload, null, null);
    }

    // 以下均为空操作，仅返回固定值
    public static long logTrace(long l, int i, boolean flag) {
        return 448864105386773401L;
    }

    private static String traceStep(String s, float f, float f1) {
        return "";
    }

    private static boolean traceCheck(double d1, double d2, String s) {
        return true;
    }

    private static void traceFloat(float f, int i, long l, float f1) {}

    private static boolean traceValue(double d1) {
        return true;
    }
}
