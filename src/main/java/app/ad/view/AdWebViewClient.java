/*
 * Hands some URLs to other apps through intents instead of loading them in the WebView, but only
 * when a host activity is set. onPageStarted fires an intent for URLs that UrlUtils marks as
 * intent URLs and still lets the page start. shouldOverrideUrlLoading tries two prefix branches in
 * order, and the first one that matches returns. With no host activity, both methods use the
 * default WebViewClient behaviour.
 */
package app.ad.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.ad.api.UrlUtils;

public class AdWebViewClient extends WebViewClient {

    /**
     * Stays null after the no-argument constructor until setHostActivity is called; while it is
     * null, no redirection happens.
     */
    public Activity hostActivity;

    public AdWebViewClient(){
        super();
    }

    public AdWebViewClient(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Both paths end in exactly one call to super: the catch branch calls it and returns
        // early.
        if(hostActivity != null && UrlUtils.isIntentUrl(url)){
            try{
                Intent intent = new Intent("");
                intent.setData(Uri.parse(url));
                hostActivity.startActivity(intent);
            }catch(ActivityNotFoundException e){
                super.onPageStarted(view, url, favicon);
                return;
            }
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(hostActivity == null){
            return super.shouldOverrideUrlLoading(view, url);

        }
        if (url.startsWith("")){
            try{
                Intent intent = new Intent("");
                intent.setData(Uri.parse(url));
                hostActivity.startActivity(intent);
                return true;
            }catch(ActivityNotFoundException e){
                // When no app handles the intent, the first nine characters of url are replaced
                // with a fixed prefix, that address is loaded in the same view, and false is
                // returned.
                String webUrl = "" +url.substring(9);
                view.loadUrl(webUrl);
                return false;
            }
        }
        if (url.startsWith("")) {
            try {
                // The parsed intent gets CATEGORY_BROWSABLE and has its component and selector
                // cleared, so it can only resolve to activities that accept browsable links. Any
                // exception returns false, which lets the WebView load the URL itself.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    hostActivity.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }


        return super.shouldOverrideUrlLoading(view, url);
    }
}
