// Stand-in for IronSource's ImpressionData (the real SDK can't be had here): one impression of an ad unit, filled by the stand-in network, with a plausible revenue drawn from the app key.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;
    private final String appKey;

    public ImpressionData(String adUnit, String appKey) {
        this.adUnit = adUnit;
        this.appKey = appKey;
    }

    public String getAdNetwork() {
        return "stand-in";
    }

    public String getInstanceId() {
        return String.valueOf(Math.abs((appKey + adUnit).hashCode()));
    }

    /** Revenue of this impression in USD. */
    public Double getRevenue() {
        return (1000 + ((appKey + adUnit).hashCode() & 0x3ff) * 10) / 1_000_000.0;
    }
}
