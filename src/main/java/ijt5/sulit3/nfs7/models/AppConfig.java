/*
 * Holds app-wide settings: two bottom navigation layouts, app keys and ids for third-party
 * services, an adloadingself string, extra data, a privacy-agreement setting and a notification
 * setting. Every member is a plain getter or setter with no validation, so values come back
 * exactly as set, nulls included. BottomNavigationList and NotiConfig are inner classes whose
 * instances each carry a reference to an enclosing AppConfig. SplashOption is static and is held
 * by no field of AppConfig.
 */
package ijt5.sulit3.nfs7.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of this object also writes the objects in its fields. Both nested field types
 * declare Serializable, so they can be written along with it.
 */
public class AppConfig implements Serializable {
    public static long placeholderLong(int count, int index, float ratio, double value) {
        return 312804045865839258L;
    }

    public static double placeholderDouble(double value, int count) {
        return 0.40288371461101813;
    }

    public static int placeholderIntLong(double value, int count, long other) {
        return -531610846;
    }

    public static float placeholderFloat() {
        return 0.5108956F;
    }

    private BottomNavigationList bottomNavigationList;
    private BottomNavigationList verifyBottomNavigationList;
    private String umengAppkey;
    private String umengMessageSecret;
    private String adloadingself;
    private String xiQuAppID;
    private String weChatAppID;
    private String extdata;
    /**
     * Kept as a String rather than a boolean; nothing here checks which values it may take.
     */
    private String requirePrivacyAgreement;
    /**
     * The field is spelled noticonfig while its accessors say NotiConfig, so anything that maps by
     * field name sees the lowercase spelling.
     */
    private NotiConfig noticonfig;

    /**
     * The accessors say AdLoadingSelf but the field is adloadingself; a mapper working by field
     * name uses the lowercase spelling.
     */
    public String getAdLoadingSelf() {
        return adloadingself;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public String getExtdata() {
        return extdata;
    }

    public NotiConfig getNotiConfig() {
        return noticonfig;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setAdLoadingSelf(String adloadingself) {
        this.adloadingself = adloadingself;
        placeholderDouble(0.47822203867315016, 1297614560);
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        placeholderLong(1039766880, -347314677, 0.7973993F, 0.7839199513805208);
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        placeholderDouble(0.9315804501366348, -415020673);
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        placeholderFloat();
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        placeholderLong(-1186430523, 1392940608, 0.14696872F, 0.3069184706020097);
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        placeholderFloat();
    }

    public void setExtdata(String extdata) {
        this.extdata = extdata;
        placeholderLong(-1534160630, 514136329, 0.6959718F, 0.9236338077286641);
    }

    public void setNotiConfig(NotiConfig noticonfig) {
        this.noticonfig = noticonfig;
        placeholderIntLong(0.4293825652631017, 1726932642, -8196500633496920268L);
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        placeholderIntLong(0.9489389478840171, 2141115906, 2797804555655773176L);
    }

    /**
     * Non-static, so creating one needs an AppConfig instance, written as outer.new
     * BottomNavigationList(). Serializing one also serializes that enclosing object.
     */
    public class BottomNavigationList implements Serializable {
        public static float placeholderFloatNoArg() {
            return 0.25922287F;
        }

        public static double placeholderDoubleFlags(boolean flag, float ratio, boolean other, boolean third) {
            return 0.9921644116411641;
        }

        /**
         * Each entry is a loosely typed map with String keys and Object values; nothing checks
         * which keys are present or what types the values have.
         */
        private List<Map<String, Object>> list;

        /**
         * Not checked against the list size, so a value outside 0 to list.size() - 1 is stored as
         * given. defaultIndexV2 is kept and set independently of it.
         */
        private int defaultIndex;

        private int defaultIndexV2;

        public int getDefaultIndex() {
            return defaultIndex;
        }
        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }
        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            placeholderFloatNoArg();
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            placeholderFloatNoArg();
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            placeholderDoubleFlags(true, 0.93381643F, true, true);
        }
    }

    /**
     * Also an inner class bound to an enclosing AppConfig. isOpen stays false and interval stays 0
     * until set; the unit of interval is not defined here.
     */
    public class NotiConfig implements Serializable {
        private boolean isOpen;
        private int interval;

        public int getInterval() {
            return interval;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public static String placeholderStringNoArg() {
            return "";
        }

        public static String placeholderStringArgs(int count, float ratio, float scale) {
            return "";
        }

        public static float placeholderFloatArgs(float value, float ratio, float scale, int count) {
            return 0.3275395F;
        }

    }


    /**
     * Static, so it can be created without an AppConfig, and unlike the other nested types it does
     * not implement Serializable.
     */
    public static class SplashOption {


        private int splashPosition1;
        private int splashPosition2;

        public static String placeholderString(long value, float ratio, double scale, int count) {
            return "";
        }

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            placeholderString(-3926948998629266136L, 0.8018042F, 0.8096132319101125, -1872922743);
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            placeholderString(7920875725379770346L, 0.9744382F, 0.6146115370550432, 319177983);
        }

    }
}
