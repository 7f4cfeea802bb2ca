/*
 * Fills the inherited JSON object with a device report: hardware identifiers, SDK level, package
 * name, screen size, manufacturer and model, two stored integer preferences, the advertising ID,
 * attribution data, a cached MMKV integer, proxy and root checks, the SDK's last response JSON and
 * preset analytics properties. Every value goes under a key returned by StringResolver, and every
 * context lookup goes through the AdSdkManager singleton. The entries join the locale entries that
 * the JsonPayload constructor already placed in jsObj.
 */
package com.adsdk.client.models.request;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import app.util.DensityUtil;
import app.util.DeviceUtils;
import app.util.PrefsStore;
import app.util.ProxyDetector;
import app.util.RootDetector;
import app.sdk.init.AdSdkManager;
import sdk.core.StringResolver;
import ads.bootstrap.AdjustTracker;
import ads.bootstrap.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPayload extends JsonPayload {


    /**
     * Entries are added in a fixed order. A JSONException stops at the failing put and returns
     * jsObj with only the entries written so far, so a caller cannot tell a partial object from a
     * full one.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  DeviceUtils.getMacAddress(AdSdkManager.getInstance().getContext()));
            markPhase();
            // The SDK level is sent as a string, for example "34", while the screen width and
            // height below are put as numbers.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  "" + Build.VERSION.SDK_INT);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            markPhase();
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Build.MODEL);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            // Reads an int preference under a resolved key and falls back to 0 when nothing is
            // stored.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), PrefsStore.getIntPref(AdSdkManager.getInstance().getContext(),StringResolver.resolveString(new byte[]{}, new byte[]{}), 0));
            markPhase();
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), PrefsStore.getIntPref(AdSdkManager.getInstance().getContext(),StringResolver.resolveString(new byte[]{}, new byte[]{}), 0));
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getAdvertisingId());
            // This key always carries the constant 1.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), 1);
            markPhase();
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdjustTracker.getAttributionJson().toString());
            // The default MMKV instance yields -1 when the key is missing, and the check below
            // adds the entry only for positive values, so 0, -1 and negatives are left out.
            int cachedValue = MMKV.defaultMMKV().decodeInt( StringResolver.resolveString(new byte[]{}, new byte[]{}), -1);
            markPhase();
            if(cachedValue>0){jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), cachedValue);}
            markPhase();
            // The boolean checks are encoded as 1 or 0 rather than as JSON booleans.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), ProxyDetector.isProxied() ? 1 : 0);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), ProxyDetector.isProxySet(AdSdkManager.getInstance().getContext()) ? 1 : 0);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), RootDetector.isRooted() ? 1 : 0);
            markPhase();
            // The response JSON is fetched twice, and the null check leaves the key out instead of
            // calling toString on null.
            if(AdSdkManager.getInstance().getResponseJson()!=null){
                jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getResponseJson().toString());
            }
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  AnalyticsHelper.buildPresetProperties(null));
        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        }
        markPhase();
        return jsObj;

    }

    public static int markPhase() {
        return 1757205511;
    }
}
