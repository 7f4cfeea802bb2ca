// Stand-in for IronSource's IronSource entry point (the real SDK can't be had here): init completes at once on the main thread with no network, then a rewarded video becomes available; an interstitial loads when asked; a show reports the impression data, opened, then closed (a rewarded one grants its reward, then the next video becomes available).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IronSource {
    private static final List<ImpressionDataListener> impressionListeners = new CopyOnWriteArrayList<>();
    private static String appKey;
    private static boolean adaptersDebug;
    private static Activity resumedActivity;
    private static volatile boolean initialized;
    private static volatile boolean interstitialReady;
    private static volatile boolean rewardedAvailable;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedListener;

    private static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    /**
     * Unlike the real SDK, nothing is fetched and the activity is ignored: the key is kept only
     * for impression data, init completes on the next main-thread turn, and a rewarded video is
     * marked available right after.
     */
    public static void init(Activity activity, String key, final InitializationListener listener) {
        appKey = key;
        post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
        post(() -> setRewardedAvailable(true));
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    private static void reportImpression(String adUnit) {
        ImpressionData data = new ImpressionData(adUnit, appKey);
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpressionSuccess(data);
        }
    }

    public static void loadInterstitial() {
        post(() -> {
            if (!initialized) {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Init not finished"));
                }
                return;
            }
            interstitialReady = true;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * No ad is displayed: opened, show succeeded and closed are posted back to back, so closed
     * comes at once rather than when the user dismisses the ad, and no click is ever reported.
     */
    public static void showInterstitial() {
        if (!interstitialReady) {
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                }
            });
            return;
        }
        interstitialReady = false;
        post(() -> reportImpression("interstitial"));
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdOpened();
            }
        });
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdShowSucceeded();
            }
        });
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    private static void setRewardedAvailable(boolean available) {
        rewardedAvailable = available;
        if (rewardedListener != null) {
            rewardedListener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    /**
     * Plays nothing: the whole sequence, reward included, is posted at once, and availability
     * turns true again at the end rather than after a new video loads.
     */
    public static void showRewardedVideo() {
        if (!rewardedAvailable) {
            post(() -> {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                }
            });
            return;
        }
        rewardedAvailable = false;
        post(() -> reportImpression("rewarded_video"));
        post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoAdOpened();
            }
        });
        post(() -> setRewardedAvailable(false));
        post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoAdStarted();
            }
        });
        post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoAdEnded();
            }
        });
        post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoAdRewarded(new Placement());
            }
        });
        post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onRewardedVideoAdClosed();
            }
        });
        post(() -> setRewardedAvailable(true));
    }
}
