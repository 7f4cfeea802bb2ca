/*
 * loadNative fills the container and reports show, click, dislike-close and errors through
 * NativeAdListener. All four callbacks are marked for the main thread.
 */
package app.ads.mediation;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

public interface NativeAd {
    void loadNative(ViewGroup adContainerView, NativeAdListener listener);

    public interface NativeAdListener {
        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onDislikeClose();

        @MainThread
        void onError(int code, String message);
    }
}
