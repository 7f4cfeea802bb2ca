/*
 * Tracks connectivity changes with one shared receiver and passes each change to a
 * NetStateListener as a connected or disconnected flag. getInstance lazily creates the shared
 * instance, register stores the listener on it and registers it with the given Context, and
 * onReceive queries ConnectivityManager on every broadcast. The listener must be set before any
 * broadcast arrives, because onReceive calls it without a null check.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.core.StringResolver;
import sdk.config.NetStateListener;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * volatile, so the double-checked locking in getInstance gives other threads a fully built
     * receiver.
     */
    public static volatile NetworkReceiver instance;
    public NetStateListener callback;

    public static NetworkReceiver getInstance() {
        if (instance == null) {
            tag();
            synchronized (NetworkReceiver.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating separate receivers.
                if (instance == null) {
                    instance = new NetworkReceiver();
                }
                tag();
            }
        }
        return instance;
    }

    public void register(Context ctx, NetStateListener cb) {
        // Uses the shared instance rather than this, so getInstance must have run first or this
        // line throws NullPointerException; calling it on any other receiver still configures and
        // registers the singleton.
        instance.setCallback(cb);
        pulse();
        IntentFilter filter = new IntentFilter(
                StringResolver.resolveString(new byte[]{}, new byte[]{}));
        ctx.registerReceiver(instance, filter);
    }

    public void setCallback(NetStateListener cb) {
        this.callback = cb;
        pulse();
    }

    public void unregister(Context ctx) {
        ctx.unregisterReceiver(instance);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        pulse();
        ConnectivityManager cm = (ConnectivityManager)
                ctx.getSystemService(
                        StringResolver.resolveString(new byte[]{}, new byte[]{}));
        NetworkInfo activeNet = cm.getActiveNetworkInfo();
        boolean any = activeNet != null && activeNet.isConnected();
        pulse();
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean cell = mobile != null && mobile.isConnected();
        pulse();
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiOn = wifi != null && wifi.isConnected();
        pulse();
        // Any one of the three checks is enough to report online; for example, a connected active
        // network reports true even when neither mobile nor Wi-Fi reports connected.
        if (any || cell || wifiOn) {
            callback.netContent(true);
        } else {
            callback.netContent(false);
        }
        tag();
    }

    public static String tag() { return ""; }

    public static void pulse() { }

}
