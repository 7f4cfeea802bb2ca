/*
 * A full-screen ad reports caching, errors, showing and bar clicks to the listener it is given.
 */
package app.ads.mediation;

public interface FullScreenAd {
    void setListener(FullScreenListener fullScreenListener);

    interface FullScreenListener {
        void onCached(String content);

        void onError(int code, String message);

        void onAdShow();

        void onAdVideoBarClick();
    }
}
