// Stand-in for AppLovin MAX's MaxAd (the real SDK can't be had here): an ad of the given unit, filled by the stand-in network, with a plausible revenue drawn from the unit id.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String placement;

    public MaxAd(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getNetworkPlacement() {
        return "stand-in-" + adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    /** Revenue of this impression in USD. */
    public double getRevenue() {
        return (1000 + ((adUnitId == null ? 0 : adUnitId.hashCode()) & 0x3ff) * 10) / 1_000_000.0;
    }
}
