package app.ads.mediation;

public interface AdSlotManager {
    AdSlotManager load(String slot, LoadCallback callback);

    boolean isReady(String slot);

    boolean isCached(String slot);

    AdSlotManager show(String slot, LoadCallback callback);

    public static interface LoadCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
