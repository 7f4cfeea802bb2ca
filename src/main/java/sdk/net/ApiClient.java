/*
 * Sends JSON requests over HttpURLConnection, one new thread per call, and delivers the parsed
 * reply or a RequestError through a main-thread handler. The named endpoints and the generic GET,
 * POST and PUT methods all pass through execute. execute chooses the explicit host or the stored
 * base URL, appends the path, and leaves the request body unbuilt until the worker thread runs.
 * setBaseUrl must be called before any request that passes a null host; otherwise that request
 * fails with "No base URL".
 */
package sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.adsdk.client.models.request.AdActionReport;
import com.adsdk.client.models.request.JsonPayload;

import sdk.net.request.NetworkRequest;
import sdk.net.request.RequestError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * SDK 唯一的 HTTP 客户端：以 JSON 与服务端通信，结果在主线程回调。
 * host 为 null 时使用 {@link #setBaseUrl(String)} 设置的地址。
 */
public class ApiClient {

    /**
     * volatile is required for the double-checked locking below to publish a fully constructed
     * client.
     */
    public static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Another name for getInstance that returns the same single object.
     */
    public static ApiClient getClient() {
        return getInstance();
    }

    /**
     * Results posted here run on the main thread; under Robolectric's paused looper they arrive
     * only when the test idles the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so a value set on one thread is seen by the threads that run requests.
     */
    public volatile String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 上报设备信息并拉取远程配置。
     */
    public void postConfig(JsonPayload payload, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        // The payload is turned into JSON on the worker thread, so an exception from toJsonObj
        // reaches the error listener rather than the caller.
        execute("POST", null, "config", () -> payload.toJsonObj(), listener, errorListener);
    }

    /**
     * 查询归因状态。
     */
    public void requestAttribution(NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        // A GET request with no body, so nothing is added to the URL.
        execute("GET", null, "attribution", null, listener, errorListener);
    }

    /**
     * 获取服务器时间。
     */
    public void requestServerTime(NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        execute("GET", null, "time", null, listener, errorListener);
    }

    public void postEvent(JsonPayload payload, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        execute("POST", null, "event", () -> payload.toJsonObj(), listener, errorListener);
    }

    public void submitAdAction(AdActionReport report, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        execute("POST", null, "adAction", () -> report.toJsonObj(), listener, errorListener);
    }

    public void getRequest(String host, String path, JSONObject params, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        // For GET, these params become the query string instead of a body.
        execute("GET", host, path, () -> params, listener, errorListener);
    }

    public void postRequest(String host, String path, JSONObject body, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        execute("POST", host, path, () -> body, listener, errorListener);
    }

    public void putRequest(String host, String path, JSONObject body, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        execute("PUT", host, path, () -> body, listener, errorListener);
    }

    private void execute(String method, String host, String path, Body body, NetworkRequest.SuccessListener<JSONObject> listener, NetworkRequest.ErrorListener errorListener) {
        // The root is fixed when the request is made; a later setBaseUrl does not redirect a
        // request already under way, and an empty host string is used as given and fails.
        String root = host != null ? host : baseUrl;
        new Thread(() -> {
            try {
                if (root == null || root.isEmpty()) {
                    throw new IllegalStateException("No base URL");
                }
                JSONObject reply = call(method, root + (path == null ? "" : path), body == null ? null : body.toJsonObj());
                mainHandler.post(() -> {
                    // A null listener means the result is dropped without any error.
                    if (listener != null) {
                        listener.onResponse(reply);
                    }
                });
            } catch (Exception e) {
                // An exception with no message, such as a bare NullPointerException, falls back to
                // toString so the error text is never null.
                RequestError error = new RequestError(e.getMessage() != null ? e.getMessage() : e.toString(), e);
                mainHandler.post(() -> {
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                });
            }
        }).start();
    }

    private static JSONObject call(String method, String url, JSONObject params) throws Exception {
        // Keys follow JSONObject's order and values go through optString and URLEncoder, so
        // {"level":3} adds "?level=3", or "&level=3" if the URL already has a query; spaces are
        // encoded as '+'.
        if ("GET".equals(method) && params != null && params.length() > 0) {
            StringBuilder query = new StringBuilder(url.contains("?") ? "&" : "?");
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(params.optString(key), "UTF-8"));
                if (keys.hasNext()) {
                    query.append('&');
                }
            }
            url += query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            // Every non-GET request writes a body, and a null body is sent as "{}".
            if (!"GET".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A 4xx or 5xx reply becomes "HTTP 404" and similar, without its body being read; any
            // code below 400 is read as a success.
            if (code >= 400) {
                throw new IllegalStateException("HTTP " + code);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(buffer);
            }
            // The reply must be a JSON object; an array, an empty body or plain text throws
            // JSONException, and the caller receives that as a RequestError.
            return new JSONObject(buffer.toString(StandardCharsets.UTF_8.name()));
        } finally {
            // The finally block disconnects on both success and failure.
            connection.disconnect();
        }
    }

    /**
     * Unlike Supplier, this interface lets the lambdas above throw checked exceptions, which
     * execute then turns into error callbacks.
     */
    private interface Body {
        JSONObject toJsonObj() throws Exception;
    }
}
