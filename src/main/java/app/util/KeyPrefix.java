/*
 * Always returns the same literal, so every key built from it starts with click_record_.
 */
package app.util;

/**
 * 点击记录缓存键（MMKV）的前缀。
 */
public class KeyPrefix {

    public static String get() {
        return "click_record_";
    }
}
