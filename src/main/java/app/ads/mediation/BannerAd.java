/*
 * loadBanner receives the container to fill and a required listener. All three listener callbacks
 * are marked for the main thread.
 */
package app.ads.mediation;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface BannerAd {
    void loadBanner(final ViewGroup adContainerView, @NonNull final BannerListener listener);

    interface BannerListener {

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(final int code, final String message);

        @MainThread
        void onAdShow();
    }
}
