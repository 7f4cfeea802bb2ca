// Stand-in for SensorsData's SensorsDataAPI (the real SDK can't be had here): one instance per process that keeps the options, distinct id and super properties it is given, tells its listeners of an identify, and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final SensorsDataAPI instance = new SensorsDataAPI();

    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private Context context;
    private SAConfigOptions options;
    private String distinctId;
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance.context = context.getApplicationContext();
        instance.options = options;
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    /** The properties the SDK sets on every event: the device, system and app. */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$lib", "Android");
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE);
            preset.put("$manufacturer", Build.MANUFACTURER);
            preset.put("$model", Build.MODEL);
            if (context != null) {
                preset.put("$app_id", context.getPackageName());
                preset.put("$screen_width", context.getResources().getDisplayMetrics().widthPixels);
                preset.put("$screen_height", context.getResources().getDisplayMetrics().heightPixels);
            }
        } catch (JSONException ignored) {
        }
        return preset;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stores the id and calls each listener's identify; unlike the real SDK, nothing is
     * persisted or sent.
     */
    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    /**
     * The merged properties are kept but never added to any event, since this stub tracks nothing;
     * a key already present is overwritten.
     */
    public void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamicSuperProperties) {
        this.dynamicSuperProperties = dynamicSuperProperties;
    }
}
