/*
 * A null-safe emptiness check; a string of spaces counts as not empty.
 */
package app.unity.util;

public class StringUtil {
    //null或空串
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
