// Stand-in for SensorsData's SensorsDataDynamicSuperProperties (the real SDK can't be had here).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
