package ads.bootstrap;

import org.json.JSONObject;

public interface AnalyticsSink {
    void send(String eventName, String source, JSONObject sensorData, SendListener listener);
    void sendBatch(String eventName, String source, JSONObject sensorDatas, SendListener listener);
    void sendAsync(String eventName, String source, JSONObject sensorData, SendListener listener);

    interface SendListener {
        void onSuccess(JSONObject result);
        void onError(String error);
    }
}
