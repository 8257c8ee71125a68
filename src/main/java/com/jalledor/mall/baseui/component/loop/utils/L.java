/*
 * Static logging wrapper that forwards to Log.e only while the public deBug flag is true. Since
 * the flag starts false, all output stays off until some code sets it.
 */
package com.jalledor.mall.baseui.component.loop.utils;

import android.util.Log;

public class L {
    public static boolean deBug = false;

    public static String TAG = "Edwin";

    public static void e(String msg) {
        if (deBug)
            Log.e(TAG, msg);
    }

    /**
     * The TAG parameter shadows the static field, so this overload logs under the caller's tag.
     */
    public static void e(String TAG, String msg) {
        if (deBug)
            Log.e(TAG, msg);
    }

    public static void e(String TAG, Throwable throwable) {
        if (deBug)
            Log.e(TAG, "Error——", throwable);
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        if (deBug)
            Log.e(TAG, msg, throwable);
    }
}
