/*
 * Base for the request payloads. The constructor creates jsObj and seeds it with the default
 * locale's country and language, and each subclass's toJsonObj adds its own entries to that same
 * object and returns it. A separate private builder assembles a fresh object of account and app
 * fields from the AdSdkManager singleton and turns null or empty values into empty strings.
 */
package com.adsdk.client.models.request;

import app.util.DeviceUtils;
import app.sdk.init.AdSdkManager;
import sdk.core.StringResolver;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPayload {

    /**
     * This field is public and shared with subclasses. It is created once per instance, so entries
     * build up across toJsonObj calls.
     */
    public JSONObject jsObj;

    public JsonPayload() {
       markInitPhase(633436556);
        jsObj = new JSONObject();
        try {
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            // If a put throws, the constructor returns early with jsObj already created, possibly
            // holding only the country.
            return;
        }
        markInitPhase(2034827061);
    }

    public abstract JSONObject toJsonObj();

    private JSONObject toGeneralJsonObj() {
        // This new local object shadows the jsObj field, so the field is left untouched.
        JSONObject jsObj = new JSONObject();

        try {
            markCollectStep();

            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getAppId()) ? "" : AdSdkManager.getInstance().getAppId());
            // The IMEI helper is called twice: once for the empty check and once for the value.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(DeviceUtils.getDeviceImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getDeviceImei(AdSdkManager.getInstance().getContext()));
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            markCollectStep();
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(DeviceUtils.getAppVersion(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersion(AdSdkManager.getInstance().getContext()));
            // Unlike the neighbouring fields, the tag is put without the empty check, so a null
            // tag leaves this key out.
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getTag());
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), !DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getCachedId()) ? AdSdkManager.getInstance().getCachedId() : "");
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jsObj.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            return jsObj;
        }
        markTimestamp(-7507482032419869038L, true, true);
        return jsObj;
    }

    public static int markCollectStep() {
        return 959880232;
    }

    public static boolean isEnabledFlag() {
        return false;
    }

    public static int markTimestamp(long l, boolean b, boolean b1) {
        return 992115424;
    }

    public static boolean markInitPhase(int phase) {
        return false;
    }

}
