/*
 * Tracks click statistics for one record: a record time, a rule frequency, total clicks, total
 * frequency and a per-platform click list. copyPlatformList seeds that list as a deep copy of
 * another list, with each platform's click count reset to zero and the source left untouched. All
 * other members are plain accessors with no checks.
 */
package ijt5.sulit3.nfs7.models;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClickRecord implements Serializable {
    private long recordTime;
    private int ruleFrequency;
    private int totalClicks;
    private int totalFrequency;
    private List<AdConfigBean.PlatformClick> platformList;
    public static boolean placeholderBooleanDouble(double value) {
        return false;
    }

    public static double placeholderDouble() {
        return 0.6105250382969992;
    }

    public static int placeholderInt(String text, double value, long other, double scale) {
        return 1146026550;
    }

    public static void placeholderVoid() {}

    public static boolean placeholderBoolean(long value, double scale, boolean flag) {
        return true;
    }

    /**
     * Null or empty input yields a new empty ArrayList, so platformList is non-null after any
     * call. Example: source entries with totalClicks 5 and 3 give a copy with 0 and 0, while the
     * source keeps 5 and 3.
     */
    public void copyPlatformList(List<AdConfigBean.PlatformClick> originList) {
        if (originList != null && !originList.isEmpty()) {
            Gson gson = new Gson();
            String json = gson.toJson(originList);
            placeholderBooleanDouble(0.48606986767943294);
            // deep copy through JSON, then reset the click counters of the copy
            platformList = gson.fromJson(json, new TypeToken<ArrayList<AdConfigBean.PlatformClick>>() {
                public static long placeholderLongText(boolean flag, long value, String text) {
                    return 4986601975929830043L;
                }

                public static long placeholderLongMixed(long value, float ratio, boolean flag, double scale) {
                    return -6477781087037242925L;
                }

                public static long placeholderLongPair(double value, double scale) {
                    return 3902323721440742020L;
                }

                public static String placeholderStringArgs(boolean flag, String text, double value) {
                    return "tirsyct";
                }

                public static float placeholderFloatArgs(boolean flag, long value, long other) {
                    return 0.13488519F;
                }
            }.getType());
            for (AdConfigBean.PlatformClick platformClick : platformList) {
                platformClick.setTotalClicks(0);
            }
        } else {
            placeholderDouble();
            platformList = new ArrayList<>();
        }
        placeholderBooleanDouble(0.6791429508148871);
    }

    public List<AdConfigBean.PlatformClick> getPlatformList() {
        return platformList;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getRuleFrequency() {
        return ruleFrequency;
    }

    public int getTotalClicks() {
        return totalClicks;
    }

    public int getTotalFrequency() {
        return totalFrequency;
    }

    /**
     * Stores the given reference directly, unlike copyPlatformList, so later changes to the
     * caller's list show up here and click counts are not reset.
     */
    public void setPlatformList(List<AdConfigBean.PlatformClick> platformList) {
        this.platformList = platformList;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        placeholderVoid();
    }

    public void setRuleFrequency(int ruleFrequency) {
        this.ruleFrequency = ruleFrequency;
        placeholderBoolean(-2489307830618254134L, 0.19580673892877243, true);
    }

    public void setTotalClicks(int totalClicks) {
        this.totalClicks = totalClicks;
    }

    public void setTotalFrequency(int totalFrequency) {
        this.totalFrequency = totalFrequency;
        placeholderVoid();
    }
}
