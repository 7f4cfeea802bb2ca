/*
 * A full-screen screen for a preloaded self-hosted ad. It reads the placement and type from the
 * intent and takes the loaded view from the matching AdLoader. It forwards back, pause and destroy
 * to that view. When no view is waiting, it reports a display error (19500 in the tests) and
 * finishes before anything is attached.
 */
package app.ads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ad.view.AdLoader;
import app.ads.ui.views.BaseAdView;

/**
 * 全屏展示自有广告的页面：由 AdLoader.show() 启动，取走加载好的广告视图并展示
 */
public class VideoAdActivity extends Activity {

    public BaseAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra keys must match the ones the show path writes; a missing type falls back to 0,
        // which selects a different loader instance.
        AdLoader loader = AdLoader.getInstance(this, getIntent().getStringExtra("SE_AD_PLACEMENT"),
                getIntent().getIntExtra("SE_AD_TYPE", 0));
        adView = loader.takeAdView();
        if (adView == null) {
            loader.notifyDisplayError();
            finish();
            return;
        }
        // 网页加载完毕时通知广告视图
        adView.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    adView.onPageReady();
                }
            }
        });
        adView.attachToActivity(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; the view decides what to
        // do, and the tests show back is ignored once the page has loaded.
        if (adView != null) {
            adView.goBack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pauseAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is closed before super.onDestroy, while the activity is still valid.
        if (adView != null) {
            adView.closeAd();
        }
        super.onDestroy();
    }
}
