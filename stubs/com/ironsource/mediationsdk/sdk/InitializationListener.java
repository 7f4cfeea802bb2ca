// Stand-in for IronSource's InitializationListener (the real SDK can't be had here).
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
