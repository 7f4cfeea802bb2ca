/*
 * Runs a delayed retry by calling the provider's loadAd again with the stored cache callback.
 */
package app.ads.interstitial;

public class RetryTask implements Runnable {
    public final LoadCallback loadCallback;

    public RetryTask(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.provider.loadAd(loadCallback.listener);
    }
}
