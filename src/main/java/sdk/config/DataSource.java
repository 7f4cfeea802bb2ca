/*
 * Contract for a configuration source that exposes a string key, a refresh action and a JSON
 * payload.
 */
package sdk.config;

import org.json.JSONObject;

/**
 * 配置数据来源接口
 */
public interface DataSource {
    String getKey();

    void refresh();

    JSONObject getPayload();
}
