/*
 * Carries one ad platform's identity and extra values: the platform id, the platform name,
 * extValue, eeopCodeId and an optional ecpm string. Values are stored and returned as given, with
 * no validation, and setters can change any of them after construction.
 */
package ijt5.sulit3.nfs7.models;

public class PlatformInfo {
    public static int placeholderIntWithLong(long value, String text, float ratio) {
        return 387069562;
    }

    public static int placeholderIntBoolean(String text, boolean flag, long value) {
        return 647076064;
    }

    private String platformId;
    private String platform;
    private String extValue;
    private String eeopCodeId;
    private String ecpm;
    /**
     * Delegates to the five-argument form with ecpm null, so getEcpm() returns null until setEcpm
     * is called.
     */
    public PlatformInfo(String platformId, String platform, String extValue, String eeopCodeId) {
        this(platformId, platform,extValue, eeopCodeId,null);
        placeholderIntWithLong(4818867264742248529L, "", 0.047205746F);
    }

    /**
     * Arguments are stored without checks, so any of them may be null or empty.
     */
    public PlatformInfo(String platformId, String platform, String extValue, String eeopCodeId,String ecpm) {
        placeholderIntWithLong(4749709442378294627L, "", 0.6235663F);
        this.platformId = platformId;
        this.platform = platform;
        this.extValue = extValue;
        this.eeopCodeId = eeopCodeId;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getEeopCodeId() {
        return eeopCodeId;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        placeholderIntBoolean("", true, 893870818549818569L);
    }

    public void setEeopCodeId(String eeopCodeId) {
        this.eeopCodeId = eeopCodeId;
        placeholderIntBoolean("", false, 365747267128317133L);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        placeholderIntBoolean("", true, 3012520867697270101L);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        placeholderIntBoolean("", true, -2407336535954393373L);
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
        placeholderIntBoolean("", false, 3262459479477998527L);
    }
}
