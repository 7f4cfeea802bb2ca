/*
 * Holds a parsed ad configuration response. AdConfigBean adds one AdConfigModel payload to
 * BaseResponse, and that model holds lists of nested beans for platforms, priorities, platform
 * rules, positions and interstitial settings. Every nested type is a plain mutable holder. Its
 * setters store the argument by reference and then call a static helper of the same class. Each
 * helper ignores its arguments and returns either nothing or a fixed literal, and every setter
 * drops that value, so storing the field is a setter's only effect. All nested classes are
 * non-static inner classes, so an instance can only be created from an enclosing AdConfigBean, as
 * in bean.new PlatformBean().
 */
package ijt5.sulit3.nfs7.models;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps a single model payload on top of whatever BaseResponse provides; everything else in this
 * class is nested types describing that payload.
 */
public class AdConfigBean extends BaseResponse {
    /**
     * No setter for model is declared in this class and the field is private, so getModel returns
     * null unless code in this class or reflection assigns it.
     */
    private AdConfigModel model;

    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Returns true for every combination of arguments; enabled, key and level are never read.
     */
    public static boolean checkEnabledState(boolean enabled, long key, int level) {
        return true;
    }

    /**
     * The body is empty, so a call changes no state whatever flag, weight and reset are.
     */
    public static void applyFlagUpdate(boolean flag, float weight, boolean reset) {}

    /**
     * Returns the same double literal for any ratio and base; neither argument is used, so the
     * result cannot vary with input.
     */
    public static double computeRatioConstant(float ratio, float base) {
        return 0.7844256340496775D;
    }

    /**
     * Returns one fixed long regardless of seed, weight, ratio and scale; nothing is hashed or
     * combined from the inputs.
     */
    public static long computeSeedValue(long seed, float weight, double ratio, float scale) {
        return 4182915621022715592L;
    }

    /**
     * Overrides the BaseResponse conversion hook; the body reads nothing from jsonObject and
     * returns null, so anything calling this hook on this type must cope with a null result.
     */
    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * The payload proper: scalar switches and identifiers plus lists of the nested beans. As an
     * inner class, each instance keeps a hidden reference to the AdConfigBean it was created from.
     * Setters assign the field first and only then call a helper, so the new value is already
     * stored when the helper runs.
     */
    public class AdConfigModel {
        private String aid;
        private String channel;
        private String abk;
        private String tr;
        private  String csite;
        private String activity_platform;
        private int day;
        /**
         * max_unEnable and topon_unEnable share the UnitedEnable type, giving each a per-format
         * set of enable flags. PositionBean reuses the same names for plain int flags, so the type
         * depends on which level of nesting is read.
         */
        private UnitedEnable max_unEnable;
        private UnitedEnable topon_unEnable;
        /**
         * The list fields are stored and returned by reference. The getter hands back the same
         * List the setter received, so mutating it through either side changes this model, and a
         * null list stays null.
         */
        private List<PlatformBean> platform;
        private List<PriorityBean> priority;
        private List<PlatformRuleBean> platformRuleGroup;
        private List<PositionBean> position;
        private List<InteractiveConfig> interactiveConfig;
        //新插屏广告配置
        private List<NewInteractiveConfig> newInteractiveConfig;
        /**
         * Entrance list paired with the newer interstitial config list above; the two lists are
         * set independently, and nothing here checks that their sizes or orders correspond.
         */
        private List<NewInteractiveEntrance> newInteractiveEntrance;
        /**
         * The int switches from exAdTurn through adPopConfirm have no range checks; any int,
         * including a negative one, is stored as given, and an unset switch reads 0.
         */
        private int exAdTurn;
        private int adTurn;
        private int isForceWaterfall;
        private int off;
        private int turn;
        private int adPopConfirm;
        private String maxSdkKey;
        /**
         * Kept by reference with String keys and values; a null map stays null, and nothing here
         * copies or validates entries.
         */
        private Map<String, String> dimension;
        private String platform_str;
        private int templateAppGroupId;
        /**
         * ab_test_groups and platform_str stay raw strings; nothing in this class splits or parses
         * them.
         */
        private String ab_test_groups;
        /**
         * Stored as a long with no unit conversion, so whatever unit the source supplies is what
         * getRegister_time returns.
         */
        private long register_time;
        private AppConfig template;
        private int appId;

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            // computeTurnValue ignores its arguments and returns the same int every time. The
            // result is dropped, so this line leaves exAdTurn and every other field unchanged.
            computeTurnValue(true, 1052819496, 0.30988959429865814D);
        }

        /**
         * Static methods inside a non-static inner class compile only on Java 16 or later;
         * building with an older language level would need these helpers moved to the outer class.
         */
        public static int computeTurnValue(boolean enabled, int index, double ratio) {
            return 907865973;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            computeTurnValue(false, 1717854007, 0.3295111348926385D);
        }

        public List<NewInteractiveConfig> getNewInteractiveConfig() {
            return newInteractiveConfig;
        }

        public void setNewInteractiveConfig(List<NewInteractiveConfig> newInteractiveConfig) {
            this.newInteractiveConfig = newInteractiveConfig;
        }

        public List<NewInteractiveEntrance> getNewInteractiveEntrance() {
            return newInteractiveEntrance;
        }

        public void setNewInteractiveEntrance(List<NewInteractiveEntrance> newInteractiveEntrance) {
            this.newInteractiveEntrance = newInteractiveEntrance;
            computeTurnValue(true, -1382000589, 0.06929359350850872D) ;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public List<InteractiveConfig> getInteractiveConfig() {
            return interactiveConfig;
        }

        public void setInteractiveConfig(List<InteractiveConfig> interactiveConfig) {
            this.interactiveConfig = interactiveConfig;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
            // The literals passed here select nothing, because computeTemplateCode returns one
            // fixed int for any weight and type.
            computeTemplateCode(0.6556997F, -3943763005785379459L);
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }

        public String getAbk() {
            return abk;
        }

        public void setAbk(String abk) {
            this.abk = abk;
            // The string argument is never inspected; computeGroupCode returns the same int for
            // every name, including null.
            computeGroupCode("ocemsrn");
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            // computeAppWeight returns a fixed float whatever index, enabled and mode are, and the
            // value is discarded here.
            computeAppWeight(0.5593210564601094D, false, true);
        }

        public UnitedEnable getMax_unEnable() {
            return max_unEnable;
        }

        public void setMax_unEnable(UnitedEnable max_unEnable) {
            this.max_unEnable = max_unEnable;
            computeGroupCode("xak");
        }

        public UnitedEnable getTopon_unEnable() {
            return topon_unEnable;
        }

        public void setTopon_unEnable(UnitedEnable topon_unEnable) {
            this.topon_unEnable = topon_unEnable;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            computeTemplateCode(0.15808243F, -7247571144115509412L);
        }

        public List<PlatformRuleBean> getPlatformRuleGroup() {
            return platformRuleGroup;
        }

        public void setPlatformRuleGroup(List<PlatformRuleBean> platformRuleGroup) {
            this.platformRuleGroup = platformRuleGroup;
            computeTemplateCode(0.052117348F, 6190478775219479392L);
        }

        public String getTr() {
            return tr;
        }

        public void setTr(String tr) {
            this.tr = tr;
            computeTemplateCode(0.6789385F, -430468104584246918L);
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
            computeGroupCode("pqynax");
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
            computeGroupCode("kgtatt");
        }

        public String getMaxSdkKey() {
            return maxSdkKey;
        }

        public void setMaxSdkKey(String maxSdkKey) {
            this.maxSdkKey = maxSdkKey;
            computeTemplateCode(0.7887836F, -6376742565679265863L);
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            computeTemplateCode(0.01762265F, 6669422481559190885L);
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            computeAppWeight(0.9185367598515244D, true, false);
        }

        public int getTemplateAppGroupId() {
            return templateAppGroupId;
        }

        public void setTemplateAppGroupId(int templateAppGroupId) {
            this.templateAppGroupId = templateAppGroupId;
            // Like the other setters, this stores first; the helper call after it cannot alter
            // templateAppGroupId because it touches no instance state.
            computeTurnValue(false, -920959859, 0.30035535700003624D);
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            computeTurnValue(false, -2073554978, 0.11683840518843036D);
        }

        public AppConfig getTemplate() {
            return template;
        }

        public void setTemplate(AppConfig template) {
            // template is kept by reference, so later changes made through the same AppConfig
            // object show up through getTemplate.
            this.template = template;
            computeTemplateCode(0.93451774F, -1789576835376797336L);
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            computeAppWeight(0.6003284506439694D, false, true);
        }

        /**
         * Returns the same float literal for every input; index, enabled and mode are not read.
         */
        public static float computeAppWeight(double index, boolean enabled, boolean mode) {
            return 0.8440012F;
        }

        /**
         * Returns one fixed int without touching name, so passing null does not throw.
         */
        public static int computeGroupCode(String name) {
            return -891168946;
        }

        /**
         * Returns one fixed int for any weight and type.
         */
        public static int computeTemplateCode(float weight, long type) {
            return 993976314;
        }
    }

    /**
     * Settings for one ad placement: a code and board name, a unit id string per ad network with
     * int enable flags and render types, an optional nested PriorityBean, a board token and a
     * description. Fields left unset read as null for strings and 0 for ints.
     */
    public class PositionBean {
        private int cache;
        private String code;
        private String boardName;
        private int type;
        private String max_un;
        private int max_unEnable;
        private String topon_un;
        private int topon_unEnable;
        /**
         * The field is named googleadmob but its accessors are getAdmob and setAdmob. A mapper
         * that reads fields and one that reads accessors therefore see different property names,
         * so rename the field and the accessors together.
         */
        private String googleadmob;
        private String ironsource;
        /**
         * Per-position priority held by reference; it is null until setPriority is called, and it
         * is the same object the caller passed in.
         */
        private PriorityBean priority;
        private int topon_unRenderType;
        /**
         * As with googleadmob, this field's accessors are named AdmobRenderType, not
         * googleadmobRenderType.
         */
        private int googleadmobRenderType;
        private int ironsourceRenderType;
        private int max_unRenderType;
        private String boardToken;
        private String desc;

        public int getTopon_unRenderType() {
            return topon_unRenderType;
        }

        public void setTopon_unRenderType(int topon_unRenderType) {
            this.topon_unRenderType = topon_unRenderType;
        }

        public int getAdmobRenderType() {
            return googleadmobRenderType;
        }

        public void setAdmobRenderType(int admobRenderType) {
            this.googleadmobRenderType = admobRenderType;
            computePositionWeight(0.6022423F);
        }

        public int getIronsourceRenderType() {
            return ironsourceRenderType;
        }

        public void setIronsourceRenderType(int ironsourceRenderType) {
            this.ironsourceRenderType = ironsourceRenderType;
            // refreshPositionState has an empty body, so the flag and three doubles passed here
            // are discarded.
            refreshPositionState(true, 0.12535501991988962D, 0.8649029251443974D, 0.7780155112223256D);
        }

        public int getMax_unRenderType() {
            return max_unRenderType;
        }

        public void setMax_unRenderType(int max_unRenderType) {
            this.max_unRenderType = max_unRenderType;
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
            refreshPositionState(false, 0.3927076803213708D, 0.683760528487834D, 0.02942247826508193D);
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            computePositionWeight(0.12452775F);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            refreshPositionState(true, 0.7384149325704943D, 0.9802512986334313D, 0.021573897606043002D);
        }

        public String getMax_un() {
            return max_un;
        }

        public void setMax_un(String max_un) {
            this.max_un = max_un;
            computePositionWeight(0.44911826F);
        }

        public int getMax_unEnable() {
            return max_unEnable;
        }

        public void setMax_unEnable(int max_unEnable) {
            this.max_unEnable = max_unEnable;
            // computePositionKey takes no input and returns a constant, so calling it here has no
            // effect on max_unEnable.
            computePositionKey();
        }

        public String getTopon_un() {
            return topon_un;
        }

        public void setTopon_un(String topon_un) {
            this.topon_un = topon_un;
            computePositionKey();
        }

        public int getTopon_unEnable() {
            return topon_unEnable;
        }

        public void setTopon_unEnable(int topon_unEnable) {
            this.topon_unEnable = topon_unEnable;
        }

        public String getAdmob() {
            return googleadmob;
        }

        public void setAdmob(String admob) {
            this.googleadmob = admob;
        }

        public String getIronsource() {
            return ironsource;
        }

        public void setIronsource(String ironsource) {
            this.ironsource = ironsource;
            computePositionWeight(0.9927033F);
        }

        public PriorityBean getPriority() {
            return priority;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
            refreshPositionState(false, 0.1523525317775858D, 0.6717418441053292D, 0.23552791414923957D);
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
        }

        /**
         * The body is empty; the order or number of calls to it from the setters does not matter.
         */
        public static void refreshPositionState(boolean flag, double first, double second, double third) {}

        /**
         * Returns the same long on every call; it reads no field, since a static method has no
         * instance to read.
         */
        public static long computePositionKey() {
            return -2367297112007203666L;
        }

        /**
         * Returns one fixed float; the weight argument is ignored.
         */
        public static float computePositionWeight(float weight) {
            return 0.4093569F;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            computePositionKey();
        }
    }

    /**
     * Frequency and quantity limits for one ad type and channel, with per-platform click totals in
     * platformClickList. The class only stores these numbers; no method here compares totalClicks
     * against the frequencies or quantities.
     */
    public class PlatformRuleBean {
        private int adType;
        private String channel;
        private int totalClicks;
        private int totalFrequency;
        private int ruleFrequency;
        private int ruleTime;
        /**
         * singleAdSourceMaxQty and singleAdSourceQty are set independently; nothing enforces that
         * the quantity stays at or below the maximum.
         */
        private int singleAdSourceMaxQty;
        private int singleAdSourceQty;
        private String advertId;
        private String platformName;
        /**
         * The field isAboveUnited maps to the bean property aboveUnited through isAboveUnited()
         * and setAboveUnited(). Accessor-based mapping uses that name, while field-based mapping
         * uses isAboveUnited.
         */
        private boolean isAboveUnited;
        /**
         * PlatformClick is Comparable by name, so this list can be sorted with Collections.sort.
         * The stored order is whatever the setter received.
         */
        private List<PlatformClick> platformClickList;

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
            refreshRuleState();
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            refreshRuleState();
        }

        public int getTotalClicks() {
            return totalClicks;
        }

        public void setTotalClicks(int totalClicks) {
            this.totalClicks = totalClicks;
            refreshRuleState();
        }

        public int getTotalFrequency() {
            return totalFrequency;
        }

        public void setTotalFrequency(int totalFrequency) {
            this.totalFrequency = totalFrequency;
            computeRuleCount();
        }

        public int getRuleFrequency() {
            return ruleFrequency;
        }

        public void setRuleFrequency(int ruleFrequency) {
            this.ruleFrequency = ruleFrequency;
        }

        public int getRuleTime() {
            return ruleTime;
        }

        public void setRuleTime(int ruleTime) {
            this.ruleTime = ruleTime;
        }

        public int getSingleAdSourceMaxQty() {
            return singleAdSourceMaxQty;
        }

        public void setSingleAdSourceMaxQty(int singleAdSourceMaxQty) {
            this.singleAdSourceMaxQty = singleAdSourceMaxQty;
            computeRuleKey();
        }

        public int getSingleAdSourceQty() {
            return singleAdSourceQty;
        }

        public void setSingleAdSourceQty(int singleAdSourceQty) {
            this.singleAdSourceQty = singleAdSourceQty;
            computeRuleCount();
        }

        public String getAdvertId() {
            return advertId;
        }

        public void setAdvertId(String advertId) {
            this.advertId = advertId;
            refreshRuleAdvert(1704552126);
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
            computeRuleKey();
        }

        public boolean isAboveUnited() {
            return isAboveUnited;
        }

        public void setAboveUnited(boolean aboveUnited) {
            // The parameter is named aboveUnited, so the bare field name isAboveUnited needs no
            // this. qualifier.
            isAboveUnited = aboveUnited;
            computeRuleCount();
        }

        public List<PlatformClick> getPlatformClickList() {
            return platformClickList;
        }

        public void setPlatformClickList(List<PlatformClick> platformClickList) {
            this.platformClickList = platformClickList;
            refreshRuleState();
        }

        /**
         * The body is empty; the level argument is discarded.
         */
        public static void refreshRuleAdvert(int level) {}

        /**
         * Returns the same int on every call and reads no state.
         */
        public static int computeRuleCount() { return -1971302340; }

        /**
         * Returns one fixed long on every call.
         */
        public static long computeRuleKey() { return 9123691229918878660L; }

        /**
         * The body is empty, so the several setters that call it gain no side effect from it.
         */
        public static void refreshRuleState() {}
    }

    /**
     * A platform name with its click total. Its natural order uses only the name.
     */
    public class PlatformClick implements Comparable<PlatformClick> {
        private String platformName;
        private int totalClicks;

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
            computeClickRate(0.16296673203085188D, 0.44128991868836487D);
        }

        public int getTotalClicks() {
            return totalClicks;
        }

        public void setTotalClicks(int totalClicks) {
            this.totalClicks = totalClicks;
            // checkClickLimit always returns false and its result is dropped, so no limit is
            // applied to totalClicks.
            checkClickLimit();
        }

        /**
         * Returns a fixed double; rate and index are not read.
         */
        public static double computeClickRate(double rate, double index) {
            return 0.26443243328514343D;
        }

        public static boolean checkClickLimit() {
            return false;
        }

        /**
         * Compares with String.compareTo on platformName alone and ignores totalClicks. For names
         * "a" and "b" the result is negative, and two clicks named "a" compare as 0 even with
         * different totals.
         */
        @Override
        public int compareTo(PlatformClick platformClick) {
            // A null name on this side throws NullPointerException from the method call, and a
            // null name on the other side throws from String.compareTo. equals is not overridden,
            // so a TreeSet keeps one of two equally named clicks while a HashSet keeps both.
            return this.getPlatformName().compareTo(platformClick.getPlatformName());
        }
    }

    /**
     * Integer priority per ad network plus a type and an optional newPriority array. The int
     * fields default to 0 when never set, so an explicit 0 cannot be told apart from a missing
     * value.
     */
    public class PriorityBean {
        private int googleadmob;
        private int ironsource;
        private int max_un;
        private int type;
        /**
         * getNewPriority returns the stored array itself, so writes into it change this bean; a
         * null array is returned as null.
         */
        private int[] newPriority;
        private int topon_un;

        /**
         * Reads the googleadmob field under the admob name, matching the accessor naming in
         * PositionBean.
         */
        public int getAdmob() {
            return googleadmob;
        }

        public void setAdmob(int admob) {
            this.googleadmob = admob;
            checkPriorityEnabled();
        }

        public int getIronsource() {
            return ironsource;
        }

        public void setIronsource(int ironsource) {
            this.ironsource = ironsource;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            checkPriorityEnabled();
        }

        public int getMax_un() {
            return max_un;
        }

        public void setMax_un(int max_un) {
            this.max_un = max_un;
            checkPriorityLimit(1299082156);
        }

        public int getTopon_un() {
            return topon_un;
        }

        public void setTopon_un(int topon_un) {
            this.topon_un = topon_un;
            checkPriorityEnabled();
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            checkPriorityLimit(480508306);
        }

        /**
         * Returns false on every call, and the setters ignore the value.
         */
        public static boolean checkPriorityEnabled() {
            return false;
        }

        /**
         * Returns true whatever level is passed.
         */
        public static boolean checkPriorityLimit(int level) {
            return true;
        }
    }

    /**
     * One int enable flag per ad format (splash, fullscreen, banner, feed, interaction, reward)
     * plus a splash bottom code string. The flags are plain ints with no range check, and an unset
     * flag reads 0.
     */
    public class UnitedEnable {
        private int splashEnable;
        private int fullscreenEnable;
        private int bannerEnable;
        private int feedEnable;
        private int interactionEnable;
        private int rewardEnable;
        private String splashBottomCode;

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            computeUnitedWeight("udvcqn");
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            computeUnitedWeight("iwwrxn");
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            // computeInteractionWeight takes no input and returns a constant, so interactionEnable
            // is the only state this setter changes.
            computeInteractionWeight();
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        /**
         * Returns one fixed double on every call.
         */
        public static double computeInteractionWeight() {
            return 0.2865363852179035D;
        }

        /**
         * Returns the same long for any index.
         */
        public static long computeUnitedSeed(int index) {
            return -6158172124246367594L;
        }

        /**
         * Returns false for every name, level and enabled value, including null strings.
         */
        public static boolean checkUnitedEnabled(String name, String level, boolean enabled) {
            return false;
        }

        /**
         * Returns a fixed float; the name is not read.
         */
        public static float computeUnitedWeight(String name) {
            return 0.18908173F;
        }
    }

    /**
     * Per-network credentials and unit ids: appKey, channel, id and icon, then for each ad format
     * a unit string paired with an int render type. A unit string and its render type have
     * separate setters, so setting one leaves the other untouched.
     */
    public class PlatformBean {
        private String appKey;
        private String channel;
        private String id;
        private String icon;
        private String splash;
        private int splashRenderType;
        private String interaction;
        private int interactionRenderType;
        private String banner;
        private int bannerRenderType;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String reward;
        private int rewardRenderType;

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            // The two strings and the long passed to computePlatformRate are not read; the call
            // returns a constant that is discarded.
            computePlatformRate("ooujmompwo", "tlllrmsvr", -6950857501751474762L);
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            // checkPlatformEnabled returns false for every input, and its result is dropped, so
            // bannerRenderType is stored unconditionally.
            checkPlatformEnabled(false, -6221940426138796887L);
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            checkPlatformEnabled(true, -7099442378411441967L);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            checkPlatformEnabled(false, 5384694107077991120L);
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            computeSplashRate(-6497060838214857145L);
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            computeSplashRate(-379564634037375912L);
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            computePlatformRate("efoh", "okpoax",-5598337218300463113L);
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            computeSplashRate(-1383265246266446124L);
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            computePlatformRate("nma", "qnxpiivwry", 7562783589348874132L);
        }

        /**
         * Returns false regardless of enabled and key.
         */
        public static boolean checkPlatformEnabled(boolean enabled, long key) {
            return false;
        }

        /**
         * Returns one fixed double; name, group and key are not used.
         */
        public static double computePlatformRate(String name, String group, long key) {
            return 0.8880034044032269D;
        }

        /**
         * Returns the same double for every key.
         */
        public static double computeSplashRate(long key) {
            return 0.8951132311303782D;
        }
    }

    /**
     * Settings for one interstitial source: app key, placement, frequency limits, ecpmSet, a
     * ceiling count, a platform code, a URL, a secret and a native flag. Nothing here checks any
     * value or relates one field to another.
     */
    public class InteractiveConfig {
        private String appKey;
        private String placementId;
        /**
         * frequencyCount, frequencyTime and ceilingCount are stored without checks, and no method
         * in this class combines them.
         */
        private int frequencyCount;
        private int frequencyTime;
        private int ecpmSet;
        private int ceilingCount;
        private int interactivePlatform;
        private String interactionUrl;
        /**
         * Held as a plain String and returned unchanged by getSecret; nothing in this class masks
         * or clears it.
         */
        private String secret;
        /**
         * The field isNative gives the bean property native through isNative() and setNative();
         * note that setNative is declared apart from its getter.
         */
        private boolean isNative;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public int getFrequencyCount() {
            return frequencyCount;
        }

        public void setFrequencyCount(int frequencyCount) {
            this.frequencyCount = frequencyCount;
        }

        public int getFrequencyTime() {
            return frequencyTime;
        }

        public void setFrequencyTime(int frequencyTime) {
            this.frequencyTime = frequencyTime;
        }

        public int getCeilingCount() {
            return ceilingCount;
        }

        public void setCeilingCount(int ceilingCount) {
            this.ceilingCount = ceilingCount;
            computeCeilingKey(false);
        }

        public int getInteractivePlatform() {
            return interactivePlatform;
        }

        public void setInteractivePlatform(int interactivePlatform) {
            this.interactivePlatform = interactivePlatform;
            // computePlatformScore reads neither of its arguments, so this call cannot reject or
            // adjust interactivePlatform.
            computePlatformScore(-1835809679, "ioprumjdo");
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
            // checkPlacementValid returns true for any input, and its result is unused here, so no
            // placement id is refused, null included.
            checkPlacementValid(1477226852, -3520155387628353039L);
        }

        public String getInteractionUrl() {
            return interactionUrl;
        }

        public void setInteractionUrl(String interactionUrl) {
            this.interactionUrl = interactionUrl;
            checkPlacementValid(-1941757185, -5367888245157766119L);
        }

        public boolean isNative() {
            return isNative;
        }

        public int getEcpmSet() {
            return ecpmSet;
        }

        public void setEcpmSet(int ecpmSet) {
            this.ecpmSet = ecpmSet;
            computeCeilingKey(false);
        }

        public void setNative(boolean aNative) {
            isNative = aNative;
            computeCeilingKey(true);
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        /**
         * Returns one fixed double; valueA and algorithm are ignored.
         */
        public static double computePlatformScore(int valueA, String algorithm) {
            return 0.2182111322122271D;
        }

        /**
         * Returns the same long whether enabled is true or false.
         */
        public static long computeCeilingKey(boolean enabled) {
            return 2867593116619344517L;
        }

        /**
         * Returns true for every levelA and index.
         */
        public static boolean checkPlacementValid(int levelA, long index) {
            return true;
        }
    }

    //新插屏广告配置
    public class NewInteractiveConfig {
        /**
         * Newer interstitial entry that adds an image URL, task text, a frequency cap, a cash
         * reward and a list of reward tiers. It does not extend InteractiveConfig, so the fields
         * the two share are separate copies that must be set on each.
         */
        private String appKey;
        private String secret;
        /**
         * The name is placementID here but placementId in InteractiveConfig; name-based mapping
         * treats these as different keys.
         */
        private String placementID;
        private String interactionUrl;
        private String imgUrl;
        private String taskDescription;
        private int frequencyCount;
        private int frequencyTime;
        /**
         * capFrequency is stored beside frequencyCount and frequencyTime with no ordering or bound
         * between them.
         */
        private int capFrequency;
        private int interactivePlatform;
        private int rewardCash;
        /**
         * The field isDayLive gives the bean property dayLive through isDayLive() and
         * setDayLive().
         */
        private boolean isDayLive;
        /**
         * The reward tier list is kept by reference in the order given; null stays null.
         */
        private List<InteractiveRewardConfig> rewardConfig;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // refreshSecretState has an empty body, so appKey is the only state this setter
            // changes.
            refreshSecretState(false);
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
            refreshSecretState(true);
        }

        public String getPlacementID() {
            return placementID;
        }

        public void setPlacementID(String placementID) {
            this.placementID = placementID;
        }

        public String getInteractionUrl() {
            return interactionUrl;
        }

        public void setInteractionUrl(String interactionUrl) {
            this.interactionUrl = interactionUrl;
            // checkInteractionUrl returns false for every input, and the setter ignores it, so any
            // URL string, or null, is stored.
            checkInteractionUrl(-670254798517698157L, 0.97643936F, -1802258041);
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public int getFrequencyCount() {
            return frequencyCount;
        }

        public void setFrequencyCount(int frequencyCount) {
            this.frequencyCount = frequencyCount;
            refreshSecretState(false);
        }

        public int getFrequencyTime() {
            return frequencyTime;
        }

        public void setFrequencyTime(int frequencyTime) {
            this.frequencyTime = frequencyTime;
            computeFrequencyHash("ddumhn", "csmhx", 0.7151974F, 0.5850208F);
        }
        public int getCapFrequency() {
            return capFrequency;
        }

        public void setCapFrequency(int capFrequency) {
            this.capFrequency = capFrequency;
            computeFrequencyHash("jvsmmbr", "sqdpeehw", 0.6989728F, 0.785481F);
        }

        public int getInteractivePlatform() {
            return interactivePlatform;
        }

        public void setInteractivePlatform(int interactivePlatform) {
            this.interactivePlatform = interactivePlatform;
            computeFrequencyHash("nwpuvars", "tfvwjgm", 0.20768106F, 0.06345904F);
        }

        public int getRewardCash() {
            return rewardCash;
        }

        public void setRewardCash(int rewardCash) {
            this.rewardCash = rewardCash;
        }

        public boolean isDayLive() {
            return isDayLive;
        }

        public void setDayLive(boolean dayLive) {
            isDayLive = dayLive;
            computeDayWeight(-6113633103802347807L);
        }

        public List<InteractiveRewardConfig> getRewardConfig() {
            return rewardConfig;
        }

        public void setRewardConfig(List<InteractiveRewardConfig> rewardConfig) {
            this.rewardConfig = rewardConfig;
        }

        /**
         * The body is empty; the level flag is discarded.
         */
        public static void refreshSecretState(boolean level) {}

        /**
         * Returns false whatever index, weight and level are.
         */
        public static boolean checkInteractionUrl(long index, float weight, int level) {
            return false;
        }

        /**
         * Returns the same double for every index.
         */
        public static double computeDayWeight(long index) {
            return 0.3291432979195352D;
        }

        /**
         * Returns one fixed long; neither string nor either float is read, so null strings do not
         * throw.
         */
        public static long computeFrequencyHash(String value, String name, float weight, float ratio) {
            return 7918353757987007969L;
        }
    }

    //新插屏广告奖励配置
    public class InteractiveRewardConfig {
        /**
         * One reward tier: an int amount and a reward code string. Tiers are not sorted or
         * de-duplicated here.
         */
        private int amount;
        private String rewardCode;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
            computeRewardWeight(0.113556206F, 0.20152739223006433D);
        }

        public String getRewardCode() {
            return rewardCode;
        }

        public void setRewardCode(String rewardCode) {
            this.rewardCode = rewardCode;
            computeRewardKey();
        }

        /**
         * Returns the same long on every call.
         */
        public static long computeRewardKey() {
            return -1196579115651691622L;
        }

        /**
         * Returns one fixed int whatever ratio and index are.
         */
        public static int computeRewardWeight(float ratio, double index) {
            return -1860250518;
        }
    }

    /**
     * An entrance URL with an int entrance type; both start as null and 0 until set.
     */
    public class NewInteractiveEntrance{
        private String adEntranceUrl;
        private int entranceType;

        public String getAdEntranceUrl() {
            return adEntranceUrl;
        }

        public void setAdEntranceUrl(String adEntranceUrl) {
            this.adEntranceUrl = adEntranceUrl;
            // computeEntranceCode ignores its three arguments and its result is dropped, so
            // adEntranceUrl is the only field this setter touches.
            computeEntranceCode(1970708917602297909L, 0.11917651F, 5337757168962460544L);
        }

        public int getEntranceType() {
            return entranceType;
        }

        public void setEntranceType(int entranceType) {
            this.entranceType = entranceType;
            computeEntranceWeight(false, "ciwsaccnr", 590897695);
        }

        /**
         * Returns one fixed long for any index.
         */
        public static long computeEntryKey(double index) {
            return 442121476056256679L;
        }

        /**
         * Returns the same int whatever index, weight and ratio are.
         */
        public static int computeEntranceCode(long index, float weight, long ratio) {
            return -4840218;
        }

        /**
         * Returns a fixed float; enabled, name and hash are not read.
         */
        public static float computeEntranceWeight(boolean enabled, String name, int hash) {
            return 0.3928272F;
        }

        /**
         * Returns one fixed int without reading value, so a null string does not throw.
         */
        public static int computeUrlHash(String value) {
            return -1748362132;
        }
    }
}
