/*
 * Writes debug and error messages to the Android log under one fixed tag, skipping null or empty
 * messages and null throwables.
 */
package com.ixvovo.tsmall.utilities;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static String PROJECT_SIMPLE_NAME = "TsMall";

    public static void d(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.d(PROJECT_SIMPLE_NAME, msg);
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(PROJECT_SIMPLE_NAME, msg);
        }
    }

    public static void e(Throwable tr) {
        if (tr != null) {
            Log.e(PROJECT_SIMPLE_NAME, null, tr);
        }
    }
}
