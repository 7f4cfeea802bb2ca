// Stand-in for an internal AppLovin class (the real SDK can't be had here) that AdSdkManager.injectMetaData reflects on: one instance per process, nothing more.
package com.applovin.impl.sdk.utils;

import android.content.Context;

public class e_2 {
    private static e_2 instance;

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }
}
