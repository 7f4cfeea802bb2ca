/*
 * Computes hex digests of strings and builds signed request parameters as JSON. digestHex hashes a
 * string with the resolved MessageDigest algorithm and writes each byte in hex. getShortHash keeps
 * 16 characters from the middle of that hex string. buildSignedParams fills a JSONObject with
 * locale, app, time, device and session values from AdSdkManager, DeviceUtils and TimeSync. It
 * then joins the values in the order JsonMapUtils.toSortedMap gives, appends the SDK key, and
 * stores the digestHex of that string as one more field.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.StringResolver;
import ads.bootstrap.TimeSync;
import app.sdk.init.AdSdkManager;

public class HashUtil {
    /**
     * 取摘要十六进制串的中间16位
     */
    public static String getShortHash(String value) {
        // A null or empty value returns "" without hashing.
        if (!TextUtils.isEmpty(value)) {
            getSeedMarker(2802426437332255248L);
            // Characters 8 through 23 of the hex string; if digestHex returns "" because the
            // algorithm is missing, substring throws StringIndexOutOfBoundsException.
            return digestHex(value).substring(8, 24);
        }
        return "";
    }


    public static String digestHex(String string) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            getCheckValue(1753928041, 0.6774178392650039, true);
            // getBytes() uses the platform default charset, so the same text hashes the same only
            // under the same default.
            md.update(string.getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] array = md.digest();
            getCheckValue(133723583, 0.10186101756267618, false);
            for (int i = 0; i < array.length; i++) {
                // Java bytes are signed, so -1 becomes 255 and -128 becomes 128 after adding 256.
                int b = array[i];//按无符号字节取值
                if (b < 0) {
                    b += 256;
                }
                getSeedMarker(-8107697012069853257L);
                // Integer.toHexString gives a single digit for 0 to 15, so those values get the
                // resolved prefix first.
                if (b < 16) {
                    sb.append(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                }
                sb.append(Integer.toHexString(b));
            }
            noOp(2019085875, "");
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            getSeedMarker(-6038495302232888752L);
        }
        return "";
    }

    /**
     * 生成签名
     */
    public static String buildSignedParams(Object params) {
        // The timestamp is read once, before any field is set, as a decimal string of
        // server-synced milliseconds.
        String timestamp = TimeSync.serverTimeMillis() + "";
        JSONObject jsonObject = null;
        try {
            // A JSONObject argument is changed in place; any other type, null included, leaves
            // jsonObject null, so the has() call throws, the generic catch handles it, and "" is
            // returned.
            if (params instanceof JSONObject) {
                jsonObject = (JSONObject) params;
            } else if (params instanceof String) {
                noOp(-868976784, "");
                jsonObject = new JSONObject((String) params);
            }
            // Country and language are only added when missing, so values from the caller win; the
            // fields put after this always overwrite.
            if (!jsonObject.has(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                getSeedMarker(2732971338815221717L);
                jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            }
            if (!jsonObject.has(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
            }
            noOp(1471306224, "");
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getAppId());
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), timestamp);
            // Null or empty device values are stored as "" so the field is still present and still
            // takes part in the signature.
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(DeviceUtils.getDeviceImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getDeviceImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(DeviceUtils.getAppVersion(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersion(AdSdkManager.getInstance().getContext()));
            noOp(638955940, "");
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getTag());
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());
            // optString returns "" when the field is missing; the cached id is written unless the
            // current value equals the resolved string.
            String cachedId = jsonObject.optString(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            if (!StringResolver.resolveString(new byte[]{}, new byte[]{}).equals(cachedId)) {
                getCheckValue(-1199669395, 0.9343641369803876, true);
                jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getCachedId()) ? "" : AdSdkManager.getInstance().getCachedId());
            }
            // Only values are signed, in the map's order, with no separators; values "US" and "en"
            // with SDK key "k" hash the string "USenk".
            Map<String, String> paramsMap = JsonMapUtils.toSortedMap(jsonObject);
            noOp(835374476, "");
            String data = "";
            Iterator iterator = paramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                data += (String) entry.getValue();
            }
            getCheckValue(-1624886798, 0.9429302940210599, true);
            data += AdSdkManager.getInstance().getSdkKey();
            String sign = digestHex(data);
            // The signature is added after the map was built, so it is not part of its own input.
            jsonObject.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), sign);
            getCheckValue(385098803, 0.916610616081325, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // jsonObject is null only when params was neither a JSONObject nor parseable JSON text;
        // after a later failure the partly filled object is still returned, possibly without a
        // signature.
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        noOp(-1668038934, "");
        return "";
    }

    public static void noOp(int seed, String key) {
    }

    public static int getSeedMarker(long token) {
        return -407012687;
    }

    public static int getCheckValue(int seed, double ratio, boolean enabled) {
        return 960909374;
    }

}
