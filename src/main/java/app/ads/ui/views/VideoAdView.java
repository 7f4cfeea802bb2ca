/*
 * Plays a video ad inside a WebView page and controls it through messages that the page sends as
 * navigations to changbai: URLs. Construction inflates the layout, creates and configures the
 * WebView, installs a client that records main-frame load failures and sends changbai URLs to
 * handleJsMessage, and loads the ad URL with the material appended. Playback starts through
 * tryPlay only after both the page (onPageReady) and the video (an onAdCanplay message) report
 * ready, in either order. Messages also start the countdown and signal the reward. The close and
 * error paths finish the Activity; the click and reward paths only notify the listener.
 */
package app.ads.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import sdk.ad.api.AdController;
import sdk.ad.api.UrlUtils;
import app.ad.view.AdWebViewClient;
import app.util.DeviceUtils;

import app.ads.ui.R;
import ad.response.AdError2;
import ad.response.AdResponse;
import ad.response.ActionRequest;

/**
 * <p>播放型广告样式</p>
 */
public class VideoAdView extends BaseAdView implements AdController.AdListener2, View.OnClickListener {

    public ImageView closeButton;
    public TextView countView;
    public int remainSeconds;
    /**
     * True after a main-frame load error until the next overridden navigation; goBack turns it
     * into error 19500.
     */
    public boolean loadFailed;
    /**
     * Set by an onAdCanplay message and cleared by onRewardVerify, so after the reward, pauseAd
     * and tryPlay no longer call into the page.
     */
    public boolean videoReady;
    /**
     * Set only by onPageReady and never cleared.
     */
    public boolean pageReady;

    public VideoAdView(Context context, AdResponse.CBAdContent content) {
        super(context, content);
        track(0.38874984F, 0.4414884F, -3098470449206839516L);
        initViews();
    }

    @Override
    public void pauseAd() {
        // Pause reaches the page script only when both flags are set, so adPause is never called
        // before the page and the video are ready.
        if (videoReady && pageReady) {
            log("wpxk", 6192975759024209582L, -747661752, "ake");
            webView.loadUrl("javascript:adPause()");
        }
    }

    @Override
    public void onPageReady() {
        pageReady = true;
        markStep((float) 0.21770375965086594);
        // 尝试播放
        tryPlay();
    }

    @Override
    public void goBack() {
        // The back press reports an error only after a failed main-frame load; otherwise nothing
        // happens here, and the WebView is not navigated back.
        if (loadFailed) {
            onError(new AdError2(19500, "Media Content loading failure"));
        }
        track(0.018982172F, 0.6435784F, -7955661876532820768L);
    }

    @Override
    public void attachToActivity(Activity activity) {
        super.attachToActivity(activity);
        log("acdr", 5843634054750611288L, 352147262, "sbjgqhwycv");
        // During construction no listener or Activity is set yet, so the 19100 report from
        // initViews reaches no one; this check is the one that notifies the listener and finishes
        // the Activity.
        if (isIncomplete()) {
            onError(new AdError2(19100, "The advertisement is incomplete"));
            return;
        }
        onAdShow();
    }

    @Override
    public void closeAd() {
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            track(0.27668786F, 0.029664159F, 4379481022381672459L);
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClose() {
        // Removes pending countdown ticks before finishing, so none run after the close.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            markStep(0.71048737F);
            listener.onAdClose();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            log("xdax", 1995023375206771798L, -1068285809, "bkmxmc");
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        track(0.07323271F, 0.641769F, 3978403698866967847L);
        if (id == R.id.officialAdClickView) {
            // With no market URL, the store is opened by package name and the click is reported
            // only if DeviceUtils.openStore returns true; with a market URL, the click is always
            // reported.
            if (TextUtils.isEmpty(content.getMarketUrl())) {
                if (DeviceUtils.openStore(content.getPkg())) {
                    log("rgdnqcramf", -724062128738915955L, 43043418, "nvb");
                    onAdVideoBarClick();
                }
            } else {
                // A separate WebView that is never attached to the layout loads the market URL
                // with the Activity as its context; activity is null before attachToActivity, so
                // this path needs attach to have run.
                WebView marketWebView = new WebView(activity);
                marketWebView.setWebViewClient(new AdWebViewClient(activity));
                markStep((float) 0.8993299652792443);
                marketWebView.loadUrl(UrlUtils.buildUrl(content.getAdPlatform(), content.getMarketUrl()));
                onAdVideoBarClick();
            }
        } else if (id == R.id.officialAdClose) {
            markStep((float) 0.6732849552651415);
            onAdClose();
        } else if (id == R.id.officialAdCount) {
            // The count view acts as a skip control only for skippable content of type 5; it then
            // shows the close button without finishing the Activity or notifying the listener.
            if (content.isSkip() && content.getType() == 5) {
                closeButton.setVisibility(View.VISIBLE);
                markStep((float) 0.1329712968813149);
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(AdError2 error) {
        if (listener != null) {
            track(0.7242823F, 0.2445435F, 1880942166021022010L);
            listener.onError(error);
        }
        if (activity != null) {
            activity.finish();
        }
        markStep((float) 0.047140359248529255);
    }

    @Override
    public void onRewardVerify() {
        // Clearing videoReady stops later tryPlay and pauseAd calls from running scripts in the
        // page.
        videoReady = false;
        closeButton.setVisibility(View.VISIBLE);
        markStep((float) 0.4090750207968823);
        countView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onRewardVerify();
        }
    }

    /**
     * 解析并处理JS消息
     */
    public final void handleJsMessage(String url) {
        if (TextUtils.isEmpty(url)) {
            track(0.76255333F, 0.80174655F, -8224362659510957769L);
            return;
        }
        try {
            String base64 = url.substring(11);
            track(0.24184245F, 0.62970364F, 4609745367811991320L);
            // The payload is Base64-decoded, turned into a string with the default charset and
            // parsed as an ActionRequest. Unknown action names are ignored, and a decoding or
            // parse error, or a null result, ends in the catch.
            ActionRequest request = new Gson().fromJson(new String(Base64.decode(base64, Base64.DEFAULT)), ActionRequest.class);
            if (TextUtils.equals(request.getActionName(), "onAdShow")) {
                // A request without args throws here and is swallowed like any other bad message.
                startCountdown(request.getArgs().getRemainTime());
            } else if (TextUtils.equals(request.getActionName(), "onAdClose")) {
                log("yyqv", -1057514866804538039L, 387317221, "xxdvno");
                onRewardVerify();
            } else if (TextUtils.equals(request.getActionName(), "onAdCanplay")) {
                // Either ready signal may arrive first; each one sets its flag and calls tryPlay,
                // so playback starts on the second.
                videoReady = true;
                tryPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        log("fvrautq", -5098847353976201805L, -362623083, "elrhkcj");
    }

    /**
     * A missing content, url or material URL leaves the ad incomplete.
     */
    public final boolean isIncomplete() {
        return content == null || TextUtils.isEmpty(content.getUrl()) || TextUtils.isEmpty(content.getMaterialUrl());
    }

    /**
     * 构理广告地址
     */
    public final String buildMaterialUrl(String url, String material) {
        // The material is Base64-encoded from its default-charset bytes without line wraps, then
        // URL-encoded by appendQueryParameter: material abc is added as material=YWJj, and any
        // padding = characters become %3D.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        log("ldmw", 2095801948354342146L, -1950077608, "icmy");
        builder.appendQueryParameter("material", Base64.encodeToString(material.getBytes(), Base64.NO_WRAP));
        return builder.build().toString();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.se_official_ad_view, this);
        markStep((float) 0.6627862500552282);
        // 获取控件
        closeButton = findViewById(R.id.officialAdClose);
        countView = findViewById(R.id.officialAdCount);
        // 初始化Webview
        webView = new WebView(new MutableContextWrapper(getContext()), null);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        configureWebView();
        track(0.5656575F, 0.28070623F, -4436885726676134742L);
        // Installed before the first loadUrl below, so messages and errors from the initial page
        // are caught.
        setupWebViewClient();
        ((LinearLayout) findViewById(R.id.officialAdWebLayout)).addView(webView);
        markStep((float) 0.21893835211313873);
        closeButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        // Only this view uses the click area in the shared layout; it is made visible and wired to
        // onClick here.
        findViewById(R.id.officialAdClickView).setVisibility(View.VISIBLE);
        findViewById(R.id.officialAdClickView).setOnClickListener(this);
        log("rqwboi", 1993618799637928907L, 2040218018, "ciaw");
        // An incomplete ad loads nothing; attachToActivity reports 19100.
        if (isIncomplete()) {
            onError(new AdError2(19100, "The advertisement is incomplete"));
        } else {
            webView.loadUrl(buildMaterialUrl(content.getUrl(), content.getMaterialUrl()));
        }
        track(0.1480689F, 0.25919884F, -5220137260826793986L);
    }

    /**
     * 设置地址加载监听器
     */
    public final void setupWebViewClient() {
        if (webView == null) {
            return;
        }
        log("wetjsyepa", 3323931456582173418L, -690536348, "pku");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                report(1720416281, "ygben", false, (float) 0.9472011206813402);
                // Set on an error of the page itself, not of one of its resources. The next intercepted
                // navigation resets it, so goBack sees only failures since then.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadFailed = false;
                trace(0.93232006F, -1022556422);
                Uri uri = Uri.parse(url);
                String protocol = uri.getScheme();
                // The comparison is case-sensitive: only the lowercase changbai scheme is handled
                // as a message and consumed by returning true, and every other URL gets the
                // default handling.
                if (protocol.equals("changbai")) {
                    handleJsMessage(url);
                    trace((float) 0.6979925051159345, -1550184828);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            public static double trace(float ratio, int arg2) {
                return 0.25419568388602776;
            }

            public static float report(int hash, String key, boolean addFlag, float descent) {
                return 0.75802064F;
            }
        });
        log("wciir", 522348683537489796L, 618920812, "epp");
    }

    /**
     * 展示倒计时
     */
    public final void startCountdown(int remainingTime) {
        // Zero or a negative value shows the close button at once and starts no ticks.
        if (remainingTime <= 0) {
            markStep((float) 0.6871258563461462);
            closeButton.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            return;
        }
        track(0.4969064F, 0.7471459F, 7908090072663115372L);
        remainSeconds = remainingTime;
        closeButton.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        markStep((float) 0.48473751263254987);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remainSeconds > -1) {
                    // For skippable type-5 content the first tick shows Skip and stops
                    // rescheduling, leaving the count view as the tap target in onClick. Otherwise
                    // it counts down to 0 and stops, but never shows the close button itself; that
                    // is left to onRewardVerify or a skip tap.
                    if (content.isSkip() && content.getType() == 5) {
                        countView.setText("Skip");
                    } else {
                        getSpeed();
                        countView.setText(String.valueOf(remainSeconds));
                        remainSeconds--;
                        handler.postDelayed(this, 1000);
                    }
                }
            }
            private static double getSpeed() {
                return 0.39451731147189273;
            }
        });
        markStep((float) 0.9392358106815004);
    }

    public final void tryPlay() {
        // Called from both onPageReady and the onAdCanplay message; it plays only when both flags
        // are set, and calls adPlay again on any repeated signal.
        if (videoReady && pageReady) {
            markStep((float) 0.2629580734207454);
            webView.loadUrl("javascript:adPlay()");
        }
    }

    public static int markStep(float ratio) {
        return -878257968;
    }

    public static long log(String str, long j, int i, String str2) {
        return -8610325217538890338L;
    }

    public static double track(float ratio, float ratio2, long j) {
        return 0.677726702373202;
    }

}
