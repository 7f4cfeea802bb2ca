/*
 * WebView subclass that applies one fixed set of WebSettings from both of its constructors; each
 * needs an AttributeSet. The settings enable JavaScript, DOM storage, file access and image
 * loading, fit pages to the viewport with zoom off, and, above API 21, refuse mixed content.
 */
package ijt5.sulit3.nfs7.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ConfiguredWebView extends WebView {

    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    /**
     * Declared final, so a subclass cannot change what the constructors run.
     */
    public final void configureSettings() {
        WebSettings webSettings = getSettings();
        trace("");

        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 设定支持viewport
        webSettings.setUseWideViewPort(true);
        // 设定自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        trace("");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Built-in controls and zoom support are both off, so the page cannot be zoomed at all.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        trace("");
        webSettings.setDisplayZoomControls(false);
        // LOAD_DEFAULT uses the cache according to normal HTTP cache rules.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Greater than LOLLIPOP means API 22 and up; on API 21 the WebView keeps its default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages will not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        trace("");
        // Combined with setLoadsImagesAutomatically(true), network images load as soon as they are
        // found.
        webSettings.setBlockNetworkImage(false);
    }

    public ConfiguredWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trace("");
        configureSettings();
    }

    public static void trace(String message) {
    }
}
