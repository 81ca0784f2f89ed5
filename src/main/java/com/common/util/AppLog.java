/*
 * Thin wrappers over android.util.Log that put every message under one app-wide tag, so a single
 * logcat filter shows them all.
 */
package com.common.util;

import android.util.Log;

public class AppLog {
    public static final String TAG = "Launcher";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
