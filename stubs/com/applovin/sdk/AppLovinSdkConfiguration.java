// Stand-in for AppLovin's AppLovinSdkConfiguration (the real SDK can't be had here): handed to the initialization listener.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
