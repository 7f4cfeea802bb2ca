/*
 * Holds the shared state of a full-screen ad view: a WebView that subclasses create, the ad
 * content, the host Activity, a listener and a main-thread Handler. Subclasses build the WebView
 * in their constructors. attachToActivity then points the WebView's MutableContextWrapper at the
 * Activity and replaces the Activity's content with this view, so the WebView must already exist
 * and be wrapped in a MutableContextWrapper. configureWebView applies one fixed set of WebView
 * settings. Pause, page-ready, close and back handling are left to subclasses.
 */
package app.ads.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import sdk.ad.api.AdController;

import ad.response.AdResponse;

public abstract class BaseAdView extends RelativeLayout {

    /**
     * Created by subclasses; attachToActivity casts its context to MutableContextWrapper, so it
     * must be constructed with one.
     */
    public WebView webView;
    public AdResponse.CBAdContent content;
    public Activity activity;
    public AdController.AdListener2 listener;
    /**
     * Bound to the main looper so delayed callbacks that subclasses post run on the UI thread,
     * whatever thread builds the view.
     */
    public Handler handler;

    public BaseAdView(Context context, AdResponse.CBAdContent content) {
        super(context);
        recordEvent(1137763956, 0.8196923294393453);
        handler = new Handler(Looper.getMainLooper());
        this.content = content;
        touch();
    }

    /**
     * 绑定 Activity 关系
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        recordEvent(1270990568, 0.7810663616409804);
        ((MutableContextWrapper)webView.getContext()).setBaseContext(activity);
        // 将自身添加到当前页面中
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Clears everything already in the Activity's content frame so the ad fills it alone;
        // addView throws if this view already has a parent.
        contentView.removeAllViews();
        contentView.addView(this);
        touch();
    }

    /**
     * 初始化 webView配置
     */
    public void configureWebView() {
        // Does nothing until a subclass has assigned webView, so call it after the WebView is
        // created.
        if (webView == null) {
            return;
        }
        recordEvent(2001680763, 0.7380363112839115);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        recordEvent(2045116181, 0.6663955450389326);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        touch();
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode is set only above API 21; on 21 and below the platform default stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
    }

    /**
     * 暂停
     */
    public abstract void pauseAd();

    /**
     * 网页加载完毕
     */
    public abstract void onPageReady();

    /**
     * 关闭广告
     */
    public abstract void closeAd();

    /**
     * 设置监听器
     */
    public void setAdListener(AdController.AdListener2 listener) {
        this.listener = listener;
        recordEvent(181045804, 0.9453802794987487);
    }

    /**
     * 返回键
     */
    public abstract void goBack();

    public static int recordEvent(int i, double finalRatio) {
        return 444092269;
    }

    public static void touch() {
    }

}
