// Stand-in for LogUtils (com.apkfuns.logutils): writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** The message is a format for the arguments, as String.format takes it. */
    public static void e(String msg, Object... args) {
        Log.e(TAG, String.format(msg, args));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
