/*
 * Writes error-level messages to the Android log under the given tag.
 */
package com.bradeno.imagefetcher;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
