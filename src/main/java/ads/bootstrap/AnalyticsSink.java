/*
 * Abstracts GET, POST and PUT calls by host, path and JSON params; SendListener reports either a
 * JSON result or an error string.
 */
package ads.bootstrap;

import org.json.JSONObject;

public interface AnalyticsSink {
    void sendGet(String host, String path, JSONObject params, SendListener listener);
    void sendPost(String host, String path, JSONObject params, SendListener listener);
    void sendPut(String host, String path, JSONObject params, SendListener listener);

    interface SendListener {
        void onSuccess(JSONObject result);
        void onError(String error);
    }
}
