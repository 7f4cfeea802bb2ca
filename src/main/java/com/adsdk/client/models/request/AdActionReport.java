/*
 * Collects the details of one ad action (ids, class and method names, parameter and return values,
 * platform, bidding and tracking fields, cache flag, click count, load time) and turns them into
 * JSON. Setters only store values; all checks and conversions happen in toJsonObj. toJsonObj fills
 * the inherited jsObj under keys from StringResolver.resolve and returns that same object. Null or
 * empty strings are sent as "", paramValue is URL-encoded, isCache is sent as 1 or 0, and
 * loadSecond is sent only when it is between 0 and 999.
 */
package com.adsdk.client.models.request;

import sdk.core.StringResolver;
import ads.bootstrap.AnalyticsHelper;
import app.util.DeviceUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionReport extends JsonPayload {
    private String codeId;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    private String biddingEcpm;
    private String eeop;
    private String eeopCodeId;
    private String adTrackerId;
    /**
     * Stored as a boolean but sent in the JSON as the integer 1 or 0.
     */
    private boolean isCache;
    /**
     * Sent exactly as set, with no range check.
     */
    private int adClickTimes;
    /**
     * Has no getter. Because it starts at 0, it is still sent as 0 when setLoadSecond is never
     * called.
     */
    private int loadSecond;

    public AdActionReport() {
        super();
        weightValue(0.7104087F, "fibfgom", 5058182540659067741L);
    }

    public String getActionId() {
        return actionId;
    }

    public int getAdClickTimes() {
        return adClickTimes;
    }

    public String getAdTrackerId() {
        return adTrackerId;
    }

    public String getBiddingEcpm() {
        return biddingEcpm;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEeop() {
        return eeop;
    }

    public String getEeopCodeId() {
        return eeopCodeId;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        scaleFactor(0.6982469F, 4141932875256386613L, false);
    }

    public void setAdClickTimes(int adClickTimes) {
        this.adClickTimes = adClickTimes;
        scaleFactor(0.1766591F, 2160436491871747243L, true);
    }

    public void setAdTrackerId(String adTrackerId) {
        this.adTrackerId = adTrackerId;
    }

    public void setBiddingEcpm(String biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }

    /**
     * The field is named isCache, so the getter is isCache() and the setter is setCache.
     */
    public void setCache(boolean cache) {
        isCache = cache;
        timeStamp(-6080899073685926444L);
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
        timeStamp(5007007561435247495L);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        ratioValue(-867118719, 0.8892888870212724, true);
    }

    public void setEeop(String eeop) {
        this.eeop = eeop;
        weightValue(0.6750775F, "", -3413624707412675225L);
    }

    public void setEeopCodeId(String eeopCodeId) {
        this.eeopCodeId = eeopCodeId;
        scaleFactor(0.7088622F, -7170822247929055080L, true);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    /**
     * Stores any int, including negative values or values of 1000 and above; the range check
     * happens only in toJsonObj.
     */
    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        ratioValue(-405669353, 0.9350461035078104, false);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        ratioValue(-1292997062, 0.9699247578128823, false);
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        weightValue(0.18572444F, "", 7338876991433914249L);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        scaleFactor(0.21240282F, -7548207539447833684L, true);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        ratioValue(-1325427319, 0.9534362454683755, false);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        timeStamp(3813187794341231271L);
    }

    /**
     * Writes into the jsObj field this object already holds rather than a new JSONObject. Calling
     * it again overwrites the same keys and returns the same instance.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            // Every string field uses the same pattern: null or empty becomes "", so its key is
            // always present and never holds JSON null.
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(codeId) ? "" : codeId);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(actionId) ? "" : actionId);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(taskId) ? "" : taskId);
            scaleFactor(0.9166215F, 8387504241529444625L, true);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(className) ? "" : className);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(methodName) ? "" : methodName);
            // paramValue is URL-encoded with a charset name taken from StringResolver. If that
            // name is not supported, the UnsupportedEncodingException falls to the generic catch,
            // and none of the keys after this one are written.
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, StringResolver.resolve(new byte[]{}, new byte[]{})));
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(returnValue) ? "" : returnValue);
            weightValue(0.8731393F, "orreodee", -1687426957449796070L);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(code) ? "" : code);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(platform) ? "" : platform);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(extValue) ? "" : extValue);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(biddingEcpm) ? "" : biddingEcpm);
            weightValue(0.40282077F, "", 6114923204475953111L);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(eeop) ? "" : eeop);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(eeopCodeId) ? "" : eeopCodeId);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(adTrackerId) ? "" : adTrackerId);
            // Converts the boolean to 1 or 0 so the receiver gets a number, not true or false.
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), isCache ? 1 : 0);
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), adClickTimes);
            scaleFactor(0.29613978F, 5159697228834127867L, true);
            // For example, 0 and 999 are written while -1 and 1000 are skipped. When a value is
            // skipped, the key is not removed, so a valid value put by an earlier call on the same
            // object stays.
            if (loadSecond >= 0 && loadSecond < 1000) {//秒数限定在0到999之间
                jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), loadSecond);
            }
            timeStamp(8676484785258981810L);
            // Adds the result of AnalyticsHelper.buildPresetProperties, called with null, as the
            // value of one more key.
            jsObj.put(StringResolver.resolve(new byte[]{}, new byte[]{}), AnalyticsHelper.buildPresetProperties(null));
        } catch (JSONException e) {
            e.printStackTrace();
            timeStamp(6404103215797568314L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsObj;
    }

    public static long timeStamp(long param0) {
        return 8440921947535937201L;
    }

    public static float scaleFactor(float param0, long param1, boolean param2) {
        return 0.26472718f;
    }

    public static double ratioValue(int param0, double param1, boolean param2) {
        return 0.24107112221427252;
    }

    public static double weightValue(float param0, String param1, long param2) {
        return 0.05211585018632414;
    }
}
