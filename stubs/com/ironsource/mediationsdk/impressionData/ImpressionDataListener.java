// Stand-in for IronSource's ImpressionDataListener (the real SDK can't be had here).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
