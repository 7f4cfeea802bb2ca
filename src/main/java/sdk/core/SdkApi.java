/*
 * Static facade over the AdSdkManager singleton, DeviceUtils, NetworkReceiver and AnalyticsHelper.
 * The getters read the token, timestamp and settings from the manager, the JSON getters serialize
 * config sections with Gson, and the other methods open pages, register listeners or report
 * events. Nothing is cached here; each call reads the manager again.
 */
package sdk.core;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.DeviceUtils;
import app.util.NetworkReceiver;
import sdk.net.ApiClient;
import ads.bootstrap.AnalyticsHelper;
import sdk.config.NetStateListener;
import sdk.config.ResultListener;
import app.sdk.init.AdSdkManager;

import ijt5.sulit3.nfs7.models.UserInfoResult;

import java.util.Map;

import org.json.JSONObject;

public class SdkApi {


    /**
     * Returns an empty string rather than null when the manager holds no ResExt.
     */
    public static String getTimestamp() {
        if (AdSdkManager.getInstance().getResExt() != null) {
            return AdSdkManager.getInstance().getResExt().getTs();
        }
        return "";
    }

    public static String getSessionKey() {
        return AdSdkManager.getInstance().getUserToken();
    }

    /**
     * Returns null when the config or its section is missing, or when serialization throws; the
     * exception is only printed.
     */
    public static String getInteractiveConfigJson() {
        try {
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getInteractiveConfig() != null) {
                return new Gson().toJson(AdSdkManager.getInstance().getAdConfig().getInteractiveConfig());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNewInteractiveConfigJson() {
        try {
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getNewInteractiveConfig() != null) {
                // disableHtmlEscaping keeps characters such as < and > literal in the JSON, while
                // the plain Gson used in getInteractiveConfigJson writes them as unicode escapes.
                return new GsonBuilder().disableHtmlEscaping().create().toJson(AdSdkManager.getInstance().getAdConfig().getNewInteractiveConfig());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNewInteractiveEntranceJson() {
        try {
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getNewInteractiveEntrance() != null) {
                return new GsonBuilder().disableHtmlEscaping().create().toJson(AdSdkManager.getInstance().getAdConfig().getNewInteractiveEntrance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode() {
        return DeviceUtils.getConfigTurn();
    }

    public static UserInfoResult getSettings() {
        return AdSdkManager.getInstance().getUserInfo();
    }




    /**
     * Checks the host app's package name, taken from the manager's context, through
     * DeviceUtils.openStore.
     */
    public static boolean isAppWhitelisted() {
        return DeviceUtils.openStore(AdSdkManager.getInstance().getContext().getPackageName());
    }

    public static void openPage(Activity activity) {
        openPageWithParams(activity, null);
    }

    /**
     * A null activity returns at once. Each map entry is formatted with its key and value and
     * appended to the device info string. The whole string then follows the client base URL and a
     * resolved path, and the result goes to DeviceUtils.launchActivity.
     */
    public static void openPageWithParams(Activity activity, Map<String, String> map) {
        if (activity == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(DeviceUtils.buildInfoString(activity));
        if (map != null) {
            for (String key : map.keySet()) {
                stringBuilder.append(String.format(StringResolver.resolveString(new byte[]{}, new byte[]{}), key, map.get(key)));
            }
        }
        DeviceUtils.launchActivity(0, ApiClient.getClient().getBaseUrl() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + stringBuilder.toString(), null, activity, true);
    }

    public static void openLink(Activity activity, String url) {
        DeviceUtils.openActivity(1, url, "", activity);
    }

    public static void initWithContext(Context context, NetStateListener listener) {
        NetworkReceiver.getInstance().register(context, listener);
    }

    public static void setEventListener(ResultListener listener) {
        DeviceUtils.registerListener(listener);
    }

    public static void reportEvent(String eventName, JSONObject properties) {
        AnalyticsHelper.track(eventName, properties);
    }

    /**
     * Unregisters the receiver that initWithContext registered for the same context.
     */
    public static void startService(Context context) {
        NetworkReceiver.getInstance().unregister(context);
    }
}
