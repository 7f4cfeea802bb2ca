// Stand-in for AppLovin's AppLovinTargetingData (the real SDK can't be had here): keeps the keywords it is given.
package com.applovin.sdk;

import java.util.List;

public class AppLovinTargetingData {
    private List<String> keywords;

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
