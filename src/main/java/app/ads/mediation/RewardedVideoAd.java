/*
 * A listener set through setListener hears when the ad is cached, shown, rewarded, bar-clicked or
 * fails. Only onCached and onError are marked for the main thread, and onError also carries the
 * channel and ad key.
 */
package app.ads.mediation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface RewardedVideoAd {
    void setListener(@NonNull RewardedVideoListener2 listener);

    interface RewardedVideoListener2 {
        @MainThread
        void onCached(String message);

        @MainThread
        void onError(int code, String message, String channel, String adKey);

        void onAdShow();

        void onRewardVerify();

        void onAdVideoBarClick();
    }
}
