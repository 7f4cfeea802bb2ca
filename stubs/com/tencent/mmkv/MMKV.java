// Stand-in for Tencent's MMKV (the real library can't be had here): a working key-value store kept in memory for the process, under the obfuscated method names the callers use.
package com.tencent.mmkv;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    /** initialize(Context): returns the root folder. */
    public static String n(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    /** defaultMMKV() under its obfuscated name. */
    public static MMKV h() {
        return defaultMMKV();
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    /** encode(String, String) */
    public boolean j(String key, String value) {
        return put(key, value);
    }

    /** encode(String, boolean) */
    public boolean l(String key, boolean value) {
        return put(key, value);
    }

    /** encode(String, int) */
    public boolean i(String key, int value) {
        return put(key, value);
    }

    /** decodeBool(String) */
    public boolean b(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    /** decodeString(String) */
    public String e(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** decodeInt(String) */
    public int c(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
