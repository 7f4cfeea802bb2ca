/*
 * Shows a web ad page in a WebView, with a close button hidden behind a countdown in seconds. The
 * constructor inflates the layout and builds the WebView. attachToActivity then gives the Activity
 * to the AdWebViewClient and calls onAdShow, which loads the ad URL, tells the listener, and one
 * second later starts the countdown from the content's closed-seconds value. The countdown ticks
 * on the main-thread handler and shows the close button when it runs out; tapping that button
 * finishes the Activity. An incomplete ad reports error 19100 to the listener and finishes the
 * Activity instead.
 */
package app.ads.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.ad.api.UrlUtils;
import app.ad.view.AdWebViewClient;

import app.ads.ui.R;
import ad.response.AdError2;
import ad.response.AdResponse;

/**
 * <p>官方 Webview 广告样式</p>
 */
public class OfficialAdView extends BaseAdView implements View.OnClickListener {

    public ImageView closeButton;
    public TextView countView;

    /**
     * Value shown by the countdown; the tick runnable decrements it and stops once it has gone
     * below zero.
     */
    public int remainSeconds;
    public AdWebViewClient webClient;

    public OfficialAdView(Context context, AdResponse.CBAdContent content) {
        super(context, content);
        mark(130449153316620769L, (float) 0.6557674477431138);
        initViews();
    }

    @Override
    public void attachToActivity(Activity activity) {
        super.attachToActivity(activity);
        step(7652812244382040735L, 0.4776963940146156, 1573074439);
        // webClient is created in initViews during construction, so it exists by the time this
        // runs.
        webClient.setHostActivity(activity);
        onAdShow();
    }

    /**
     * 广告关闭
     */
    public final void onAdClose() {
        // Without an attached Activity the close does nothing; this method never notifies the
        // listener, and in this class only closeAd does.
        if (activity != null) {
            stamp(-1603027278, 3847088440479367815L, (float) 0.5808391846794289);
            activity.finish();
        }
    }

    /**
     * Reached from attachToActivity; the listener hears of the show as soon as loading starts, not
     * when the page has finished loading.
     */
    public final void onAdShow() {
        // A missing or empty URL reports error 19100 and finishes the activity, and stops there.
        if (content != null && !TextUtils.isEmpty(content.getUrl())) {
            step(-7352471706986556102L, 0.1506041383268013, -557676125);
            webView.loadUrl(UrlUtils.buildUrl(content.getAdPlatform(), content.getUrl()));
        } else {
            onError(new AdError2(19100, "The advertisement is incomplete"));
            return;
        }
        if (listener != null) {
            step(-2482309994095789188L, 0.014011641810870445, 1559310095);
            listener.onAdShow();
        }
        // startCountdownDelayed reads content without a null check, which holds because this point
        // is reached only when content is non-null.
        handler.postDelayed(this::startCountdownDelayed, 1000);
        mark(-1427681285296048148L, (float) 0.4667601487429829);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        step(738124257362358197L, 0.7277720370325331, 254768950);
        if (id == R.id.officialAdClose) {
            onAdClose();
        }
    }

    /**
     * Reports to the listener first, then finishes the Activity; if no Activity is attached yet,
     * only a listener that is already set hears of the error.
     */
    public void onError(AdError2 error) {
        if (listener != null) {
            listener.onError(error);
        }
        mark(-4012163671169700250L, (float) 0.07850152001141527);
        if (activity != null) {
            activity.finish();
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.se_official_ad_view, this);
        stamp(316652104, 5595126148783248103L, (float) 0.2261238707442921);
        // 获取控件
        closeButton = findViewById(R.id.officialAdClose);
        countView = findViewById(R.id.officialAdCount);
        // 初始化Webview
        webView = new WebView(new MutableContextWrapper(getContext()), null);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mark(-5047212490290366368L, (float) 0.5397686469876099);
        // configureWebView returns early when webView is null, so it has to come after the WebView
        // is created above.
        configureWebView();
        ((LinearLayout) findViewById(R.id.officialAdWebLayout)).addView(webView);
        stamp(46423451, 5247032298256476162L, (float) 0.9075261079023876);
        closeButton.setOnClickListener(this);
        // attachToActivity later gives this client its host Activity through setHostActivity.
        webClient = new AdWebViewClient();
        webView.setWebViewClient(webClient);
    }

    /**
     * 展示倒计时
     */
    public final void showCountdown(int remainingTime) {
        // Zero or a negative value skips counting and shows the close button at once.
        if (remainingTime <= 0) {
            mark(8815170727566249201L, (float) 0.34126633102948515);
            closeButton.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            return;
        }
        step(5884711221437956395L, 0.9019167563465936, -561466028);
        remainSeconds = remainingTime;
        closeButton.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        // Clears any earlier tick, and any other pending work on this handler, so two countdowns
        // never run together.
        handler.removeCallbacksAndMessages(null);
        stamp(-949485012, -6724103226361015756L, 0.102149665F);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Counts through 0: with remainingTime 3 the view shows 3, 2, 1 and 0 one second
                // apart, and one second after 0 the close button appears, so closing is possible
                // remainingTime+1 seconds after the first tick.
                if (remainSeconds > -1) {
                    countView.setText(String.valueOf(remainSeconds));
                    remainSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.GONE);
                }
            }
        });
        stamp(789443787, -7268979070088292092L, (float) 3.0446052691899203E-4);
    }

    @Override
    public void pauseAd() {
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void goBack() {
        // Only moves back in the WebView's own history; when there is none, this does nothing.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        step(6407667954496473581L, 0.2894242276893685, 645093663);
    }

    private void startCountdownDelayed() {
        showCountdown(content.getClosedSeconds());
        mark(-2023812137773865100L, (float) 0.9587906569034766);
    }

    public static long mark(long j, float finalRatio) {
        return 8782410001548400159L;
    }

    public static double step(long j, double d, int i) {
        return 0.6392210691773444;
    }

    public static void stamp(int i, long j, float finalRatio) {
    }
    @Override
    public void closeAd() {
        // Only notifies the listener; it neither finishes the Activity nor hides the view.
        if (listener != null) {
            listener.onAdClose();
        }
    }

}
