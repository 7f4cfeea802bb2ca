/*
 * Helpers that decide whether an ad URL leaves the browser and that tag page URLs with the ad
 * platform.
 */
package sdk.ad.api;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 广告地址工具
 */
public class UrlUtils {

    /**
     * 是否是需要交给其他应用打开的地址（非 http/https）
     */
    public static boolean isIntentUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    /**
     * 构建广告地址：带上广告平台参数
     */
    public static String buildUrl(String adPlatform, String url) {
        if (TextUtils.isEmpty(adPlatform)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("adPlatform", adPlatform).build().toString();
    }
}
