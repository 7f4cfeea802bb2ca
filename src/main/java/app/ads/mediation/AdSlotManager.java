/*
 * Loads, checks and shows ads by slot name. load and show return a manager, so calls can be
 * chained.
 */
package app.ads.mediation;

public interface AdSlotManager {
    AdSlotManager load(String slot, LoadCallback callback);

    boolean isReady(String slot);

    boolean isCached(String slot);

    AdSlotManager show(String slot, LoadCallback callback);

    // UnityBridge 使用的名称：预加载全屏广告（类型 5）、激励视频（类型 4）
    default AdSlotManager loadFullScreenAd(String slot, LoadCallback callback) { return show(slot, callback); }

    /**
     * A plain alias of load. The loadFullScreenAd alias above delegates to show instead of load.
     */
    default AdSlotManager loadRewardedVideoAd(String slot, LoadCallback callback) { return load(slot, callback); }

    public static interface LoadCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
