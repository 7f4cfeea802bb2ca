/*
 * Contract for forwarding a rewarded ad and fetching rewarded or interstitial ad handles.
 */
package app.ads;

public interface AdBridge {
    void forwardRewardAd(AdListener listener, String from, int w, String h, String msg);
    AdHandle getRewardAd(String request);
    AdHandle getInterstitialAd(String request);
}
