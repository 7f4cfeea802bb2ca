/*
 * Shows a web page in a WebView under a toolbar with back, close and refresh buttons, styled by a
 * JSON UI model. startActivity puts a URL and a serialized WebPageConfig into an Intent. onCreate
 * reads them back, preferring saved state over the Intent, then inflates the layout, wires
 * listeners and WebView clients in initLayout, applies zoom and toolbar state, and loads the URL.
 * Back handling is spread across the back button, onKeyDown and onBackPressed, and each path
 * depends on the model's button info and the WebView history. A page's file upload stores a
 * pending callback in one of two fields, and onActivityResult answers that callback and then
 * clears it.
 */
package ijt5.sulit3.nfs7.h5game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;
import app.util.DeviceUtils;

import com.h5.sdk.R;
import ijt5.sulit3.nfs7.views.ConfiguredWebView;
import ijt5.sulit3.nfs7.models.WebPageUiConfig;
import com.adsdk.client.models.WebPageConfig;

public class BrowserActivity extends OrientationFixActivity {


    /**
     * Request code that links openImageChooserActivity to onActivityResult. Results with any other
     * code skip the upload handling.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    private ConfiguredWebView webView;

    /**
     * Single-URI upload callback, set by the legacy openFileChooser overloads. onActivityResult
     * answers it and sets it back to null.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Multi-URI upload callback, set by onShowFileChooser. When it is set, onActivityResult routes
     * to onActivityResultAboveL instead of using the single-URI field.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private RelativeLayout toolbarRl;

    private ImageView backIv;

    private ImageView closeIv;

    private TextView titleTv;

    private ImageView refreshIv;

    private ImageView loadingIv;

    /**
     * Parsed UI config. It stays null when no JSON was supplied, and every reader null-checks it
     * first. updatePageState(String) can replace it after creation.
     */
    private WebPageUiConfig model;

    /**
     * URL loaded by onCreate. A null or empty value makes onCreate finish before any layout is
     * inflated.
     */
    private String fromUrl;

    /**
     * When true, initScale turns on wide viewport and pinch zoom. It defaults to false when the
     * extra is absent.
     */
    private boolean isScale;

    private Context context;

    // No-op helper; always returns false.
    public static boolean checkFlag(int flag, String a, String b) {
        return false;
    }

    /**
     * Makes onQfqReady act only on its first call in each activity instance.
     */
    private boolean pageReady;
    /**
     * Limits the JavaScript shutdown in finishAction to one run, while finish() is still called on
     * every call.
     */
    private boolean hasFinished;

    public BrowserActivity() {
        checkFlag(-589632226, "", "");
        pageReady = false;
        isScale = false;
        hasFinished = false;
    }

    // No-op helper; always returns an empty string.
    public static String emptyTag() {
        return "";
    }

    /**
     * Back-button order with model and button info: step back in history if possible, else load a
     * resolved URL when the intercept flag is set, else finish. With a model but no button info it
     * steps back or finishes. With no model it always finishes.
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    trackRatio(8769474409720600306L, "", -2882473420759425484L);
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (model.getButtonInfo().isHasInterceptBackBtn()) {
                            trackRatio(2639005918501109435L, "", -6681564385834770767L);
                            // The activity stays open here, and the WebView navigates to a
                            // resolved URL instead.
                            webView.loadUrl(StringResolver.resolveString(new byte[]{},new byte[]{}));
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    } else if (webView.canGoBack()) {
                        trackText(6715854469065284616L, 627429429);
                        webView.goBack();
                    } else {
                        finishAction();
                        initExitAnim();
                    }
                } else {
                    finishAction();
                    initExitAnim();
                }
                trackBack(0.8005214514785914, "", 0.9356534744490889, false);
            }

            public static String trackText(long startTs, int priority) {
                return "";
            }

            public static boolean trackBack(double ratio, String reason, double level, boolean active) {
                return false;
            }

            public static float trackRatio(long ts, String s, long v) {
                return 0.9275128F;
            }
        };
    }


    /**
     * Close always finishes, whatever the WebView history or model holds.
     */
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
                trackLevel(6497971393558260772L, 0.15977389F, 0.8450015F, 0.5609619F);
                initExitAnim();
            }

            public static double trackLevel(long ts, float id, float code, float mult) {
                return 0.6650445964191005;
            }
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                trackReload(-930348794607216307L, "", 325882682, 5110905784123505226L);
            }

            public static double trackReload(long ts, String reason, int code, long v) {
                return 0.4730274997797156;
            }
        };
    }

    /**
     * Attached to refreshIv in initLayout. It reloads whatever page is currently shown.
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                trackRefresh(-2093532524);
            }

            public static double trackRefresh(int code) {
                return 0.8085224018102855;
            }
        };
    }

    private void initEnterAnim() {}

    /**
     * Turning JavaScript off first stops page scripts from running while the activity is being
     * torn down. The hasFinished guard makes this happen once.
     */
    private void finishAction() {
        if (!hasFinished) {
            emptyTag();
            hasFinished = true;
            webView.getSettings().setJavaScriptEnabled(false);
        }
        finish();
    }


    private void initContentView() {
        setContentView(R.layout.qh_activity_broswer);
        emptyTag();
    }

    /**
     * Must run after initContentView, because every findViewById here needs the inflated layout.
     * webView must be assigned before the clients and listeners below use it.
     */
    private void initLayout() {
        toolbarRl = findViewById(R.id.toolbar_rl);
        checkFlag(2128632722, "", "");
        webView = findViewById(R.id.tbsWebview);
        emptyTag();
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        emptyTag();
        loadingIv = findViewById(R.id.loadingIv);
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        checkFlag(2091118109, "", "");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                trackLoading(true, "", 0.32399237F, -6445595625480203835L);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                trackLoading(true, "", 0.63797134F, -801711042171798431L);
            }

            // Request-based error overload. Like the int-code overload below, it only calls super
            // and the tracker.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                trackError(650797734900134933L, "", true);
            }
            public static boolean trackError(long ts, String ctx, boolean truth) { return true; }
            public static boolean trackLoading(boolean active, String reason, float major, long ts) { return false; }
            public static String trackUrl(float s, int code, String name) { return ""; }

            // Older int-code overload. The platform calls it on versions where the request-based
            // overload above is not called.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                trackError(7791775812689437753L, "", true);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
            // The SSL error is held until the user picks a dialog button. Both buttons call
            // cancel(), so either choice abandons the load that hit the certificate error.
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                builder.setMessage(StringResolver.resolveString(new byte[]{},new byte[]{}));
                trackError(-8232203436927847402L, "", true);
                builder.setPositiveButton(StringResolver.resolveString(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                        trackDecision(false, true, 6815203796356924993L, 0.15124154F);
                    }

                    public static void trackDecision(boolean active, boolean reason, long s, float v) {
                    }
                });
                trackError(2424978956781643929L, "", false);
                builder.setNegativeButton(StringResolver.resolveString(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                        trackChoice("", 0.09625267894624934, -592513315);
                    }

                    public static long trackChoice(String reason, double s, int mult) {
                        return 5898356491970686640L;
                    }
                });
                trackUrl(0.9709169F, -1342220176, "");
                builder.create().show();
            }
        });


        checkFlag(-506487688, "", "");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                trackProgress(false, "");
            }

            // The openFileChooser overloads are not overrides. Older WebView versions look them up
            // by signature. Each one stores the single-URI callback and then opens the chooser.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                uploadMessage = uploadFile;
                trackSelection(535801822);
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                uploadMessage = uploadFile;
                trackOpen("", "");
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadMessage = uploadFile;
                trackOpen("", "");
                openImageChooserActivity();
            }
            public static boolean trackOpen(String reason, String s) {
                return true;
            }

            // Returning true tells the WebView that this code now owns filePathCallback.
            // onActivityResultAboveL later calls onReceiveValue on it and then drops it.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                trackChooser(true, 0.6948815567850286);
                openImageChooserActivity();
                return true;
            }

            public static double trackSelection(int ts) {
                return 0.28486999614521613;
            }

            public static int trackProgress(boolean active, String reason) {
                return 356942517;
            }

            public static float trackChooser(boolean active, double major) {
                return 0.2282027F;
            }
        });

        checkFlag(1462857515, "", "");
        initJsEvent();
    }

    /**
     * Saved state wins over the Intent, so a recreated activity uses the bundle's values. The JSON
     * is parsed only when non-empty; otherwise model stays null and the layout's default toolbar
     * is kept. Gson throws on malformed JSON, and nothing here catches it.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        String json = null;
        emptyTag();
        if (savedInstanceState != null) {
            json = savedInstanceState.getString(StringResolver.resolveString(new byte[]{},new byte[]{}));
            fromUrl = savedInstanceState.getString(StringResolver.resolveString(new byte[]{},new byte[]{}));
            isScale = savedInstanceState.getBoolean(StringResolver.resolveString(new byte[]{},new byte[]{}));
        } else {
            emptyTag();
            json = getIntent().getStringExtra(StringResolver.resolveString(new byte[]{},new byte[]{}));
            fromUrl = getIntent().getStringExtra(StringResolver.resolveString(new byte[]{},new byte[]{}));
            isScale = getIntent().getBooleanExtra(StringResolver.resolveString(new byte[]{},new byte[]{}), false);
        }

        emptyTag();

        if (!DeviceUtils.isNullOrEmpty(json)) {
            model = new Gson().fromJson(json, WebPageUiConfig.class);
        }

        checkFlag(1178297153, "", "");
    }

    /**
     * Changes settings only when isScale is true and the WebView exists. Pinch zoom is enabled,
     * while the on-screen zoom buttons stay hidden.
     */
    private void initScale() {
        if (isScale) {
            WebSettings settings = null;
            if (webView != null) {
                settings = webView.getSettings();
                emptyTag();
                settings.setUseWideViewPort(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
            }
        }
        emptyTag();
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }

    public Activity getWebViewModuleActivity() {
        return this;
    }

    /**
     * Builds a fixed config whatever the caller asks for: title from param (empty string if null
     * or empty), orientation 1, back shown, close and refresh hidden, toolbarStatus 1. The URL and
     * the config JSON travel as two Intent extras, which initModel reads back. param must not be
     * null.
     */
    public static void startActivity(Activity ctx, WebPageConfig param) {
        Intent intent = new Intent();
        WebPageConfig.Builder builder = new WebPageConfig.Builder();
        emptyTag();
        WebPageConfig.Builder paramsBuilder = builder.title(DeviceUtils.isNullOrEmpty(param.getTitle()) ? "" : param.getTitle()).url(param.getUrl()).orientation(1).hasRefresh(false);
        emptyTag();
        paramsBuilder.hasBack(true).hasClose(false).toolbarStatus(1).statusBarColor(StringResolver.resolveString(new byte[]{},new byte[]{}));
        checkFlag(-85748157, "", "");
        intent.putExtra(StringResolver.resolveString(new byte[]{},new byte[]{}), param.getUrl());
        intent.putExtra(StringResolver.resolveString(new byte[]{},new byte[]{}), new Gson().toJson(paramsBuilder.build()));
        intent.setClass(ctx, BrowserActivity.class);
        ctx.startActivity(intent);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * A URI is taken from the Intent only when the result is RESULT_OK and the Intent is non-null.
     * On cancel the legacy callback receives null, so the page's pending request is still
     * answered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri result = null;
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            emptyTag();
            // No pending callback means this chooser result has no page request to answer.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                checkFlag(1838099213, "", "");
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        emptyTag();
    }

    /**
     * A multi-select ClipData fills the array first. If the Intent also has a data string, the
     * array is replaced by that single URI; for example, three ClipData items plus a data string
     * deliver one URI. Cancel, or a null Intent, delivers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            checkFlag(2131382943, "", "");
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                checkFlag(1495791868, "", "");
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    checkFlag(-1275741388, "", "");
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                checkFlag(660121201, "", "");
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        checkFlag(-878225999, "", "");
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Builds an Intent from a resolved action, category and MIME type and wraps it in a system
     * chooser. The pick returns through onActivityResult with FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(StringResolver.resolveString(new byte[]{},new byte[]{}));
        emptyTag();
        i.addCategory(StringResolver.resolveString(new byte[]{},new byte[]{}));
        i.setType(StringResolver.resolveString(new byte[]{},new byte[]{}));
        startActivityForResult(Intent.createChooser(i, StringResolver.resolveString(new byte[]{},new byte[]{})), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Detaches the WebView from its parent before tearing it down, and calls destroy() last, since
     * a destroyed WebView must not be used. The cast assumes the parent is a ViewGroup.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            emptyTag();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            checkFlag(-1541293070, "", "");
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            emptyTag();
            webView.removeAllViews();
            webView.destroy();
        }
        checkFlag(-125659411, "", "");
        super.onDestroy();
    }

    /**
     * Receives back presses that onKeyDown passes to super, which happens when the model or its
     * button info is null. The activity then finishes without stepping back through history.
     */
    @Override
    public void onBackPressed() {
        finishAction();
    }

    /**
     * Unlike the toolbar back button, this checks the intercept flag before history. With the flag
     * set, the back key loads the resolved URL even when canGoBack() is true. Without the flag, it
     * steps back or finishes. Keys other than back fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (model != null) {
            emptyTag();
            if (model.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {
                    emptyTag();
                    webView.loadUrl(StringResolver.resolveString(new byte[]{},new byte[]{}));
                    return true;
                } else {
                    emptyTag();
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    checkFlag(1759715483, "", "");
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        finishAction();
                        initExitAnim();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * initModel runs first because fromUrl decides the early exit before any view exists.
     * initLayout must come before initScale and updatePageState, which both touch its views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        emptyTag();
        initModel(savedInstanceState);

        if (DeviceUtils.isNullOrEmpty(fromUrl)) {
            finish();
            checkFlag(1084604762, "", "");
            return;
        }


        initEnterAnim();
        initContentView();
        emptyTag();

        initLayout();
        initScale();

        checkFlag(1985153224, "", "");

        updatePageState(model);

        // finish() does not return from this method, so a restored instance with no user token
        // still reaches loadUrl below before the activity closes.
        if (savedInstanceState != null) {
            if (AdSdkManager.getInstance().getUserToken() == null) {
                emptyTag();
                finish();
            }
        }

        emptyTag();

        loadUrl();
    }

    /**
     * Parses the JSON into the model field and posts the view update to the UI thread, so it can
     * be called off that thread. Empty input leaves the current model unchanged. The Runnable
     * reads the field when it runs, so a later call made before it runs decides what is shown.
     */
    public void updatePageState(final String json) {
        if (DeviceUtils.isNullOrEmpty(json)) {
            emptyTag();
            return;
        }
        model = new Gson().fromJson(json, WebPageUiConfig.class);
        emptyTag();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
                trackState(248348660, 2282947513020577457L, false, true);
            }

            public static int trackState(int mult, long ts, boolean a, boolean b) {
                return 1469745366;
            }
        });
    }

    /**
     * With a toolbar config, hidden buttons become INVISIBLE and keep their space; without one,
     * they become GONE. Any other exception is logged, and the remaining updates are skipped.
     */
    public void updatePageState(WebPageUiConfig model) {
        if (model != null) {
            try {
                emptyTag();
                if (model.getToolbar() != null) {
                    // An empty toolbar color falls back to the SDK background resource. A value
                    // such as "#FF0000" is parsed by Color.parseColor.
                    if (DeviceUtils.isNullOrEmpty(model.getToolbar().getToolbarBgColor())) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qh_colorSdkBg));
                    } else {
                        try {
                            toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    checkFlag(-1865632789, "", "");
                    // The title view is shown only when there is a title, and removed from the
                    // layout otherwise.
                    if (!DeviceUtils.isNullOrEmpty(model.getToolbar().getTitle())) {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        checkFlag(-1655849959, "", "");
                        titleTv.setVisibility(View.GONE);
                    }
                    checkFlag(485994308, "", "");
                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }

                        emptyTag();

                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }

                        checkFlag(509163662, "", "");

                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (model.getButtonInfo() != null) {
                    emptyTag();
                    if (model.getButtonInfo().isHasBack()) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.GONE);
                    }
                    checkFlag(-398479402, "", "");
                    if (model.getButtonInfo().isHasClose()) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.GONE);
                    }
                    emptyTag();
                    if (model.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            checkFlag(1662134774, "", "");
        }
    }



    public void pullVideoWithDialog(int from, String adId) {
    }


    public void onVideoAdClose(String token) {

    }


    public void onVideoAdError() {

    }

    public void rewardVideoCloseCallback() {
    }


    /**
     * Only the first call sets pageReady and posts a load of a resolved URL to the UI thread.
     * Later calls skip the load.
     */
    public void onQfqReady() {
        if (!pageReady) {
            emptyTag();
            pageReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(StringResolver.resolveString(new byte[]{},new byte[]{}));
                }
            });
        }
        checkFlag(1987172440, "", "");
    }


    public void initJsEvent() {
    }

}
