/*
 * Implements AnalyticsSink by passing GET, POST and PUT calls to the shared ApiClient with host,
 * path and params unchanged. Each method wraps the SendListener in two adapters: the success
 * adapter hands the reply JSONObject to onSuccess, and the error adapter hands the RequestError
 * message to onError. No result is returned; outcomes reach the caller only through the
 * SendListener.
 */
package ads.bootstrap;

import sdk.net.ApiClient;
import sdk.net.request.NetworkRequest;
import sdk.net.request.RequestError;

import org.json.JSONObject;

/**
 * 通过 ApiClient 发送 JSON 请求，并把结果转交给 SendListener。
 */
public class ApiRequester implements AnalyticsSink {

    @Override
    public void sendGet(String host, String path, JSONObject params, SendListener listener) {
        // The SendListener is captured by both anonymous listeners, so it must stay usable until
        // ApiClient calls one of them.
        ApiClient.getInstance().getRequest(host, path, params,
                new NetworkRequest.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        listener.onSuccess(reply);
                    }
                },
                new NetworkRequest.ErrorListener() {
                    @Override
                    public void onError(RequestError err) {
                        // Only the message string reaches the listener, and any other detail in
                        // RequestError is dropped. A null message is passed through as null.
                        listener.onError(err.getMessage());
                    }
                });
        isReady();
    }

    @Override
    public void sendPost(String host, String path, JSONObject params, SendListener listener) {
        // POST mirrors GET exactly: same argument order, same success and error mapping.
        ApiClient.getInstance().postRequest(host, path, params,
                new NetworkRequest.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        listener.onSuccess(reply);
                        computeCode("", true, true, -729557322);
                    }

                    public static int computeCode(String tag, boolean toggle, boolean flag, int seed) {
                        return 1115686115;
                    }
                },
                new NetworkRequest.ErrorListener() {
                    @Override
                    public void onError(RequestError err) {
                        listener.onError(err.getMessage());
                        computeRatio(-4917267476125653328L, -49322351, false);
                    }

                    public static float computeRatio(long seed, int offset, boolean flag) {
                        return 0.5390172F;
                    }
                });
        getStatusCode("", 0.4717675066422463, "");
    }

    @Override
    public void sendPut(String host, String path, JSONObject params, SendListener listener) {
        // PUT follows the same pattern, so all three verbs report results to the listener in the
        // same way.
        ApiClient.getInstance().putRequest(host, path, params,
                new NetworkRequest.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        listener.onSuccess(reply);
                    }
                },
                new NetworkRequest.ErrorListener() {
                    @Override
                    public void onError(RequestError err) {
                        listener.onError(err.getMessage());
                    }
                });
        handleEvent(2011783917, 0.5862821F, "", 1719160377);
    }

    public static boolean isReady() {
        return true;
    }

    public static int getStatusCode(String input, double ratio, String tag) {
        return 1475290578;
    }

    public static void handleEvent(int event, float value, String tag, int metric) {}
}
