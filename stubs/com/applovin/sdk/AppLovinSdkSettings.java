// Stand-in for AppLovin's AppLovinSdkSettings (the real SDK can't be had here): keeps the settings it is given.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean creativeDebuggerEnabled;

    public void setCreativeDebuggerEnabled(boolean enabled) {
        this.creativeDebuggerEnabled = enabled;
    }
}
