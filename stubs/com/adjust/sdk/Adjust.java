// Stand-in for Adjust's Adjust entry point (the real SDK can't be had here): with no network the install is attributed as organic, once, on the main thread after onCreate; ad revenue is kept in memory.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
    private static final List<AdjustAdRevenue> adRevenues = new CopyOnWriteArrayList<>();
    private static AdjustConfig config;
    private static volatile AdjustAttribution attribution;
    private static boolean resumed;

    public static void onCreate(final AdjustConfig adjustConfig) {
        config = adjustConfig;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (attribution != null) {
                return;
            }
            AdjustAttribution organic = new AdjustAttribution();
            organic.adid = UUID.randomUUID().toString().replace("-", "");
            organic.trackerName = "Organic";
            organic.network = "Organic";
            attribution = organic;
            if (adjustConfig.onAttributionChangedListener != null) {
                adjustConfig.onAttributionChangedListener.onAttributionChanged(organic);
            }
        });
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (config != null) {
            adRevenues.add(adRevenue);
        }
    }
}
