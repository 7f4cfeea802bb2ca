/*
 * Builds an analytics event payload. The caller sets an event name and optional sensor data, and
 * toJsonObj then adds the preset properties built from that data, plus the event name, to the
 * inherited jsObj. The setters must run before toJsonObj, because it reads the fields at call
 * time. An unset name leaves its key out, since put with a null value removes the mapping.
 */
package com.adsdk.client.models.request;

import sdk.core.StringResolver;
import ads.bootstrap.AnalyticsHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload extends JsonPayload {

    private String eventName;
    private JSONObject sensorData;

    // Copies the entries of map that jo does not contain yet.
    private JSONObject writeToJson(JSONObject jo, JSONObject map) {
        // A null map returns jo unchanged, and keys already in jo win over map: jo {a:1} with map
        // {a:2,b:3} gives {a:1,b:3}.
        if (map != null) {
            try {
                Iterator<String> it = map.keys();
                while (true) {
                    markStep(0.14984041F, true, 0.6576596718898271, "");
                    if (!it.hasNext()) {
                        break;
                    }
                    String key = it.next();
                    Object value = map.opt(key);
                    if (!jo.has(key)) {
                        markStep(0.27436817F, false, 0.22956233781088609, "");
                        jo.put(key, value);
                    }
                }
            } catch (JSONException e) {
                // If a put fails, the entries copied before it stay in jo and the rest are
                // skipped.
                e.printStackTrace();
                return jo;
            }
            markStep(0.40240484F, true, 0.7760208066659459, "sbte");
        }
        return jo;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
        markStep(0.5805494F, true, 0.20094970738139617, "");
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            // The result of buildPresetProperties is stored under a single key as one value, not
            // spread into jsObj.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AnalyticsHelper.buildPresetProperties(sensorData));
            markStep(0.23371625F, true, 0.272094932735067, "");
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        } catch (Exception e) {
            e.printStackTrace();
            return jsObj;
        }
        markStep(0.9750545F, false, 0.5285290915897257, "");
        return jsObj;
    }


    public static boolean markStep(float measure, boolean threshold, double ratio, String presenter) {
        return false;
    }

}
