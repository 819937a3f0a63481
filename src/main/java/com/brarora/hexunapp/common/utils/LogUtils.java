/*
 * Thin wrappers over android.util.Log that format or null-guard the message first.
 */
package com.brarora.hexunapp.common.utils;

import android.util.Log;

import java.util.List;

/**
 * Logcat helpers.
 */
public class LogUtils {

    public static void d(String tag, String format, Object... args) {
        // Even with no args the text goes through String.format, so a literal percent sign must be
        // written "%%".
        Log.d(tag, String.format(format, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }

    /**
     * Logs each element on its own line, with its index.
     */
    public static void listD(String tag, List<?> list) {
        if (list == null) {
            Log.d(tag, "null");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Example: ["a", "b"] logs "0: a" and "1: b"; an empty list logs nothing.
            Log.d(tag, i + ": " + list.get(i));
        }
    }
}
