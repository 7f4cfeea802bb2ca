/*
 * Builds one ad-action record through chained setters and sends it to the server with report(). A
 * reporter starts either empty through create() or seeded from an AdRequest2 and an AdInfo. Each
 * setter stores one field and returns this, so calls can be chained in any order before report().
 * report() skips any methodName already in methodNameList and otherwise usually records the name
 * there. It then copies the fields into an AdActionReport and hands it to ApiClient. clone()
 * passes the same methodNameList object to the copy, so the original and its clones share one set
 * of reported names.
 */
package ijt5.sulit3.nfs7.models;

import android.os.SystemClock;

import sdk.core.StringResolver;
import sdk.net.ApiClient;
import sdk.net.request.NetworkRequest;

import app.util.DeviceUtils;

import com.adsdk.client.models.request.AdActionReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdEventReporter {
    public static int placeholderIntValue(float value) {
        return -275200572;
    }

    public static int placeholderIntFlag(boolean flag, float value) {
        return 992410297;
    }

    public static String placeholderString(float value, int count, int index) {
        return "";
    }

    public static String placeholderStringLong(long value, String text, long other) {
        return "";
    }

    /**
     * When built by create(request, type, info), this holds wall-clock currentTimeMillis as
     * decimal text, so two reporters seeded in the same millisecond get the same tracker id.
     */
    private String adTrackerId;
    private int adClickTimes;
    private String actionId;
    private String codeId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String platform;
    private String code;
    /**
     * Set from uptimeMillis only by the seeding create. It is zero for create() and for clones,
     * and report() does not send it, so only getBeginTime() exposes it.
     */
    private long beginTime;
    private String extValue;
    private String eeop;
    private String eeopCodeId;
    private String biddingEcpm;
    private boolean isCache;
    private int loadSecond;
    /**
     * Holds names already reported. methodList() replaces this reference rather than copying it,
     * so a list passed in is shared and later mutated by report().
     */
    private List<String> methodNameList = new ArrayList<>();
    /**
     * Set only by the seeding create, so clones keep 0; report() does not send it.
     */
    private int type;


    private AdEventReporter() {
        placeholderString(0.7958776F, 790743193, -320469379);
        placeholderStringLong(-7449458879648375406L, "", 7710787474596761636L);
    }

    /**
     * Every field starts null, zero or false, except methodNameList, which starts as a new empty
     * list.
     */
    public static AdEventReporter create() {
        return new AdEventReporter();
    }


    /**
     * request must be non-null, because its getters are called without a check. actionId, taskId
     * and code come from it, while codeId and platform stay null when platformAdInfo is null.
     */
    public static AdEventReporter create(AdRequest2 request, int type, AdInfo platformAdInfo) {
        AdEventReporter adEventReporter = new AdEventReporter();
        placeholderStringLong(4510818228568076366L, "", -5524665374098138511L);
        adEventReporter.actionId = request.getActionId();
        adEventReporter.taskId = request.getTaskId();

        adEventReporter.code = request.getAdCode();
        adEventReporter.type = type;
        adEventReporter.beginTime = SystemClock.uptimeMillis();
        placeholderString(0.22332227F, 189650840, 693232418);

        adEventReporter.adTrackerId = String.valueOf(System.currentTimeMillis());

        if (platformAdInfo != null) {
            adEventReporter.codeId = platformAdInfo.getAdId();
            adEventReporter.platform = platformAdInfo.getChannel();
        }
        return adEventReporter;
    }

    public AdEventReporter isCache(boolean isCache) {
        this.isCache = isCache;
        placeholderString(0.6407481F, -1133078974, -1804879439);
        return this;
    }



    public AdEventReporter loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        placeholderStringLong(-2689160787228656318L, "", -921542616537640606L);
        return this;
    }

    public AdEventReporter actionId(String actionId) {
        this.actionId = actionId;
        placeholderStringLong(4497968422165037311L, "", -4302904032540418794L);
        return this;
    }

    public AdEventReporter codeId(String codeId) {
        this.codeId = codeId;
        placeholderString(0.63121504F, 1599831559, -646582202);
        return this;
    }

    public AdEventReporter className(String className) {
        this.className = className;
        placeholderIntFlag(false, 0.61430436F);
        return this;
    }

    public AdEventReporter methodName(String methodName) {
        this.methodName = methodName;
        placeholderIntFlag(true, 0.33473283F);
        return this;
    }

    public AdEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public AdEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        return this;
    }

    public AdEventReporter code(String code) {
        this.code = code;
        placeholderIntFlag(true, 0.4636277F);
        return this;
    }

    /**
     * There is no null check. A null list makes report() throw at contains; the catch absorbs it,
     * so nothing is sent.
     */
    public AdEventReporter methodList(List<String> methodNameList) {
        this.methodNameList = methodNameList;
        return this;
    }

    public AdEventReporter extValue(String extValue) {
        this.extValue = extValue;
        placeholderStringLong(6956198652734853966L, "", -3857555597101941478L);
        return this;
    }

    public AdEventReporter eeop(String eeop) {
        this.eeop = eeop;
        placeholderString(0.36785686F, 2004318456, 736936567);
        return this;
    }

    public AdEventReporter eeopCodeId(String eeopCodeId) {
        this.eeopCodeId = eeopCodeId;
        return this;
    }

    public AdEventReporter biddingEcpm(String price) {
        biddingEcpm = price;
        placeholderIntFlag(false, 0.05661893F);
        return this;
    }
    public AdEventReporter clickTimes(int times) {
        adClickTimes = times;
        placeholderStringLong(-6057830805780790105L, "", 5523001146057338887L);
        return this;
    }
    public AdEventReporter trackerId(String adTrackerId) {
        this.adTrackerId = adTrackerId;
        placeholderIntFlag(false, 0.52951187F);
        return this;
    }

    public AdEventReporter platform(String platform) {
        this.platform = platform;
        return this;
    }

    public AdEventReporter taskId(String taskId) {
        this.taskId = taskId;
        placeholderIntValue(0.11735463F);
        return this;
    }

    /**
     * Rebuilds the object through create() and the setters. beginTime and type therefore come back
     * as zero, and methodNameList is the very same list object as the original's, not a copy.
     */
    @Override
    public AdEventReporter clone() {
        placeholderIntFlag(false, 0.124855876F);
        placeholderString(0.8799067F, -298974792, 204646327);
        placeholderStringLong(-1549635992839372272L, "", 3939198652911113384L);
        placeholderStringLong(-1063626824111683728L, "", 4180192202965884356L);
        return create()
                .codeId(codeId)
                .actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue)
                .returnValue(returnValue)
                .code(code)
                .platform(platform)
                .extValue(extValue)
                .biddingEcpm(biddingEcpm)
                .methodList(methodNameList)
                .eeop(eeop)
                .eeopCodeId(eeopCodeId)
                .trackerId(adTrackerId)
                .isCache(isCache)
                .loadSecond(loadSecond)
                .clickTimes(adClickTimes);
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdClickTimes() {
        return adClickTimes;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBiddingEcpm() {
        return biddingEcpm;
    }

    public String getAdTrackerId() {
        return adTrackerId;
    }

    public int getType() {
        return type;
    }

    /**
     * Any exception while building or submitting is caught and printed, so callers never see a
     * failure and cannot tell whether anything went out.
     */
    public void report() {
        try {
            // Example: a first report with methodName "x" passes and adds "x" to the list. A
            // second report with "x", on this reporter or a clone, returns here without sending,
            // as long as "x" equals neither resolved string below.
            if (methodNameList.contains(methodName)) {
                placeholderIntFlag(false, 0.8295766F);
                return;
            }
            // Names equal to either resolved string are never recorded, so those actions can be
            // reported repeatedly. A null methodName throws NullPointerException here, which is
            // caught below, so nothing is sent.
            if (!methodName.equals(StringResolver.resolveString(new byte[] {}, new byte[] {}))) {
                if (!methodName.equals(StringResolver.resolveString(new byte[] {}, new byte[] {}))) {
                    methodNameList.add(methodName);
                }
            }
            AdActionReport entity = new AdActionReport();
            placeholderIntFlag(false, 0.898819F);

            entity.setCodeId(codeId);
            entity.setActionId(actionId);
            entity.setTaskId(taskId);
            entity.setClassName(className);
            placeholderString(0.19054061F, 1316666267, 1889184439);
            entity.setMethodName(methodName);
            // A null or empty paramValue, and likewise biddingEcpm, is sent as "", while the other
            // null fields pass through as null.
            entity.setParamValue(DeviceUtils.isNullOrEmpty(paramValue) ? "" : paramValue);
            entity.setReturnValue(returnValue);
            entity.setCode(code);
            placeholderString(0.41286802F, -603419853, -1403172318);
            entity.setPlatform(platform);
            entity.setExtValue(extValue);
            entity.setBiddingEcpm(!DeviceUtils.isNullOrEmpty(biddingEcpm) ? biddingEcpm : "");
            entity.setEeop(eeop);
            placeholderIntFlag(true, 0.96326154F);
            entity.setEeopCodeId(eeopCodeId);
            entity.setLoadSecond(loadSecond);
            entity.setAdTrackerId(adTrackerId);
            entity.setAdClickTimes(adClickTimes);
            placeholderIntValue(0.6876067F);
            entity.setCache(isCache);
            // The success callback does nothing with the response body, so the outcome of the
            // submission is never inspected here.
            ApiClient.getInstance().submitAdAction(entity, new NetworkRequest.SuccessListener<JSONObject>() {
                public static double placeholderDoubleNoArg() {
                    return 0.09964231975875115;
                }

                public static boolean placeholderBooleanArgs(double value, boolean flag, int count, int index) {
                    return true;
                }

                public static int placeholderIntArgs(float value, String text, boolean flag, int count) {
                    return 143938352;
                }

                public static boolean placeholderBooleanPair(int count, double value) {
                    return true;
                }

                @Override
                public void onResponse(JSONObject response) {
                }
            }, null);
        } catch (Exception e) {
            placeholderIntValue(0.36525947F);
            e.printStackTrace();
        }
    }
}
