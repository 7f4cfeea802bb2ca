/*
 * Turns the signed JSON parameters into one flat parameter string. toJsonObj passes the inherited
 * jsObj to HashUtil.buildSignedParams and returns it. toParamString calls toJsonObj, then builds
 * the string in a fixed order, alternating literal segments from StringResolver with values read
 * from the JSON by optString. One value is URL-encoded before the string is built. Because
 * optString returns "" for a missing key, an absent entry leaves an empty segment instead of
 * throwing.
 */
package com.adsdk.client.models.request;

import sdk.core.StringResolver;
import app.util.HashUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class QueryParams extends JsonPayload {

    /**
     * Calls toJsonObj on every call, so buildSignedParams runs again on the same jsObj each time.
     */
    public String toParamString() {
        JSONObject jsObj = toJsonObj();
        String encodedValue = "";
        try {
            checkRange(0.4535469130817329, 0.823859727985334);
            // Encodes this value before building the string. If the charset is not supported,
            // encodedValue stays "" and its segment comes out empty.
            encodedValue = URLEncoder.encode(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})),
                    StringResolver.resolve(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // Ignore
        }
        StringBuilder sb = new StringBuilder();
        // Segments and values must stay in this order; moving any of them changes the resulting
        // string.
        sb.append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}));
        mixSeed(0.3145965966789338, 0.96563375F, 0.47776514F);
        sb.append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(encodedValue)
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}));
        defaultRatio();
        // Appends the last three values and returns the string, with no separator after the final
        // value.
        return sb.append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .append(StringResolver.resolve(new byte[]{}, new byte[]{}))
                .append(jsObj.optString(StringResolver.resolve(new byte[]{}, new byte[]{})))
                .toString();
    }

    @Override
    public JSONObject toJsonObj() {
        // Changes jsObj in place instead of copying it, so whatever buildSignedParams adds stays
        // in the object this instance holds.
        HashUtil.buildSignedParams(jsObj);
        mixSeed(0.17403692361820755, 0.41158473F, 0.4890802F);
        return jsObj;
    }

    public static double defaultRatio() {
        return 0.38289614146815876;
    }

    public static long mixSeed(double param0, float param1, float param2) {
        return -6033572343168385750L;
    }

    public static boolean checkRange(double param0, double param1) {
        return false;
    }
}
