/*
 * Builds a smaller device report than DeviceInfoPayload: MAC address, SDK level, package name,
 * screen width and height, manufacturer, model and one stored integer preference. All of these are
 * added to the inherited jsObj under keys from StringResolver. Here the screen sizes are sent as
 * strings, and any exception, not just a JSONException, ends filling early and returns what was
 * already written.
 */
package com.adsdk.client.models.request;

import android.os.Build;

import app.util.DensityUtil;
import app.util.DeviceUtils;
import app.util.PrefsStore;
import app.sdk.init.AdSdkManager;
import sdk.core.StringResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSnapshotPayload extends JsonPayload {

    private String mac;
    private String osversion;
    private String packagename;
    private String screenheight;
    private String screenwidth;
    private String brand;
    private String model;

    /**
     * Each call returns the same jsObj instance, so calling it twice puts the same keys again and
     * overwrites their earlier values.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.getMacAddress(AdSdkManager.getInstance().getContext()));
            markFieldStep(true, 890707844, "");
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), ""+Build.VERSION.SDK_INT);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getContext().getPackageName());
            // Concatenating with the empty string turns an int width such as 1080 into the string
            // "1080".
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), ""+DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), ""+DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            markNetworkStep("");
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  Build.MANUFACTURER);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  Build.MODEL);
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}),  PrefsStore.getIntPref(AdSdkManager.getInstance().getContext(),StringResolver.resolveString(new byte[]{}, new byte[]{}), 0));
        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        }catch (Exception e){
            e.printStackTrace();
            return jsObj;
        }
        markDone(-1848580157, 0.11972891840859257, 0.22942841F, "");
        return jsObj;
    }

    public static int markFieldStep(boolean presentation, int category, String identify) {
        return 2051776436;
    }

    public static String blankValue(boolean threshold) {
        return "";
    }

    public static double markNetworkStep(String identify) {
        return 0.1216865526549219;
    }

    public static String markDone(int category, double threshold, float ratio, String theme) {
        return "";
    }

}
