/*
 * Sends string messages to the Unity object named UnityBridge and builds the JSON texts those
 * messages carry. All three builders produce one flat object: a numeric key, a success flag and a
 * data string, plus expires and errMsg for login and errMsg for HTTP. Callers build the text first
 * and then pass it to sendToUnity with a method name.
 */
package app.unity.util;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与unity通信：日志、回传消息、回传JSON的拼装
 */
public class UnityUtil {
    /**
     * 接收回传消息的unity GameObject名
     */
    public static final String GAME_OBJECT = "UnityBridge";

    /**
     * Shared static flags that start false; nothing in this class reads or writes them.
     */
    public static boolean interstitialLoading;
    public static boolean rewardLoading;

    public static void log(String msg) {
        Log.d("Unity", msg);
    }

    //回传unity
    public static void sendToUnity(String method, String message) {
        // The game object name is fixed, so only the method name and message change between calls.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
    }

    //{"id":1,"success":false,"data":""}
    public static String buildResponse(int id, boolean success, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("success", success);
            // Android's JSONObject.put with a null value removes the key, so a null data string
            // leaves "data" out of the reply entirely.
            json.put("data", data);
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever was already put is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    //{"id":2,"success":true,"data":"{...}","expires":"","errMsg":""}
    public static String buildLoginResponse(int id, boolean success, String data, String expires, String errMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("success", success);
            json.put("data", data);
            json.put("expires", expires);
            // A null expires or errMsg is omitted the same way as a null data.
            json.put("errMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //{"callbackId":1,"success":true,"data":"{...}","errMsg":""}
    public static String buildHttpResponse(int callbackId, boolean success, String data, String errMsg) {
        JSONObject json = new JSONObject();
        try {
            // The HTTP reply uses callbackId where the other two builders use id, so the Unity
            // side must read the matching key.
            json.put("callbackId", callbackId);
            json.put("success", success);
            json.put("data", data);
            json.put("errMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
