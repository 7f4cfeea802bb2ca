/*
 * Robolectric tests for BrowserActivity, a screen that shows a page in a ConfiguredWebView below a
 * toolbar with back, close and refresh buttons. open starts the screen from an Intent carrying one
 * string extra, which the screen both loads into the web view and reads as its page config. The
 * tests check results through Robolectric's ShadowWebView and through toolbar views found by id.
 * They cover how the screen is started, how updatePageState restyles it, how back works by button
 * and by key, and how the web and chrome clients handle links, certificate errors and file picks.
 */
package ijt5.sulit3.nfs7.h5game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.adsdk.client.models.WebPageConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.h5.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import ijt5.sulit3.nfs7.views.ConfiguredWebView;
import sdk.core.SdkApi;

/**
 * The H5 page screen. Its extras' keys are hidden strings (all ""), so the one extra it reads is both
 * the page config (JSON) and the url it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * A red toolbar titled Shop, with back and refresh shown and close hidden.
     */
    private static final String PAGE = "{\"toolbar\":{\"title\":\"Shop\",\"toolbarBgColor\":\"#FF0000\"},"
            + "\"buttonInfo\":{\"hasBack\":true,\"hasClose\":false,\"hasRefresh\":true}}";

    /**
     * Runs the screen through its full setup lifecycle with the given text as its only extra.
     */
    private static BrowserActivity open(String extra) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra("", extra);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /**
     * The shadow records the last loaded URL, goBack and reload counts, and the installed clients.
     */
    private static ShadowWebView web(BrowserActivity activity) {
        return shadowOf(activity.getWebView());
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void createdThroughIntent_inflatesLayoutLoadsUrlAndAppliesConfig() {
        BrowserActivity activity = open(PAGE);

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.tbsWebview) instanceof ConfiguredWebView);
        assertSame(activity.getWebView(), activity.findViewById(R.id.tbsWebview));
        // The whole extra is loaded as the URL.
        assertEquals(PAGE, web(activity).getLastLoadedUrl());

        WebSettings settings = activity.getWebView().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.supportZoom());
        assertFalse(settings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());

        // the page config from the same extra styles the toolbar
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.toolbar_rl).getBackground()).getColor());
        TextView title = activity.findViewById(R.id.title_tv);
        assertEquals("Shop", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_iv).getVisibility());
        // hasClose false hides the close button on creation but keeps its place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.close_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_iv).getVisibility());
    }

    @Test
    public void openLink_startsScreenThatFinishesWithoutUrl() {
        Activity host = host();
        // openLink starts the screen from the host activity rather than returning it.
        SdkApi.openLink(host, "https://example.com/page");

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // url, token and flag share the one key: the flag is written last, so no url reaches the screen
        assertEquals(Boolean.FALSE, started.getExtras().get(""));

        // With no URL the screen finishes during setup and never creates its web view.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.getWebView());
    }

    @Test
    public void startActivity_handsBuiltParamsToScreen() {
        Activity host = host();
        // The builder's defaults show up in the extra: hasBack true, hasClose false, toolbarStatus
        // 1 and orientation 1.
        BrowserActivity.startActivity(host, new WebPageConfig.Builder().url("https://example.com/p").title("T").build());

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        String extra = started.getStringExtra("");
        JsonObject params = JsonParser.parseString(extra).getAsJsonObject();
        assertEquals("https://example.com/p", params.get("url").getAsString());
        assertEquals("T", params.get("title").getAsString());
        assertTrue(params.get("hasBack").getAsBoolean());
        assertFalse(params.get("hasClose").getAsBoolean());
        assertEquals(1, params.get("toolbarStatus").getAsInt());
        assertEquals(1, params.get("orientation").getAsInt());

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        assertFalse(activity.isFinishing());
        // The built parameter JSON is what the web view loads.
        assertEquals(extra, web(activity).getLastLoadedUrl());
    }

    @Test
    public void updatePageState_withToolbarAndWithButtonsOnly() {
        BrowserActivity activity = open(PAGE);
        View toolbar = activity.findViewById(R.id.toolbar_rl);

        // toolbar without colour or title: the SDK colour, no title, missing buttons hidden but keeping their place
        activity.updatePageState("{\"toolbar\":{\"toolbarBgColor\":\"\"},"
                + "\"buttonInfo\":{\"hasBack\":false,\"hasClose\":true,\"hasRefresh\":false}}");
        assertEquals(activity.getResources().getColor(R.color.qh_colorSdkBg), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.title_tv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_iv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refresh_iv).getVisibility());

        // buttons only: the toolbar is left alone, missing buttons are gone
        activity.updatePageState("{\"buttonInfo\":{\"hasBack\":true,\"hasClose\":false,\"hasRefresh\":false}}");
        assertEquals(activity.getResources().getColor(R.color.qh_colorSdkBg), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_iv).getVisibility());

        // a bad colour leaves the colour alone; the title is still set
        activity.updatePageState("{\"toolbar\":{\"toolbarBgColor\":\"nope\",\"title\":\"New\"}}");
        // The bad colour doesn't stop the title from being applied.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_tv).getVisibility());
    }

    @Test
    public void back_goesBackWithHistoryAndFinishesWithout() {
        BrowserActivity activity = open(PAGE);
        ShadowWebView web = web(activity);

        // With history, back calls goBack once and the screen stays open.
        web.setCanGoBack(true);
        activity.findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Without history, back finishes the screen and turns JavaScript off in the web view.
        web.setCanGoBack(false);
        activity.findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
        assertFalse(activity.getWebView().getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backKey_interceptedByPageOrGoesBackInHistory() {
        // hasInterceptBackBtn true hands the back key to the page.
        BrowserActivity activity = open("{\"buttonInfo\":{\"hasInterceptBackBtn\":true}}");
        ShadowWebView web = web(activity);
        web.setCanGoBack(true);

        // the page intercepts the key: the page is told (its script url is a hidden string) and the screen stays
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("", web.getLastLoadedUrl());
        assertEquals(0, web.getGoBackInvocations());

        // With interception off, the back key goes back in history instead of finishing.
        activity.updatePageState("{\"buttonInfo\":{\"hasInterceptBackBtn\":false}}");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webClient_followsLinksInPageAndNeverProceedsOnCertificateError() {
        BrowserActivity activity = open(PAGE);
        WebViewClient client = web(activity).getWebViewClient();
        // false means the web view loads in-page links itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.getWebView(), "https://example.com/next"));

        boolean[] proceeded = {false};
        // A null SslError is passed; the screen shows a dialog, its positive button is clicked and
        // the main looper is run so posted work completes, yet proceed is never called.
        client.onReceivedSslError(activity.getWebView(), new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        }, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceeded[0]);
    }

    @Test
    public void closeFinishesAndRefreshReloads() {
        BrowserActivity activity = open(PAGE);

        activity.findViewById(R.id.refresh_iv).performClick();
        assertEquals(1, web(activity).getReloadInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.getWebView().getSettings().getJavaScriptEnabled());
    }

    @Test
    public void fileChooserResultHandedToPage() {
        BrowserActivity activity = open(PAGE);
        ShadowActivity shadow = shadowOf(activity);
        // Two slots for the two callbacks, with calls counting how many came in.
        Uri[][] received = new Uri[2][];
        int[] calls = {0};
        ValueCallback<Uri[]> callback = value -> received[calls[0]++] = value;

        // Returning true means the screen keeps the callback; it starts a chooser for result with
        // request code 10000.
        assertTrue(web(activity).getWebChromeClient().onShowFileChooser(activity.getWebView(), callback, null));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(10000, chooser.requestCode);
        Uri picked = Uri.parse("content://media/picked/1");
        // RESULT_OK with a data URI hands the page an array holding just that URI.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        // a cancelled pick tells the page too, with nothing
        web(activity).getWebChromeClient().onShowFileChooser(activity.getWebView(), callback, null);
        chooser = shadow.getNextStartedActivityForResult();
        // A cancelled result with no intent still calls the callback, with null.
        shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, calls[0]);
        assertNull(received[1]);
    }
}
