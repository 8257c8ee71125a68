package com.jalledor.mall.baseui.utils;

import android.os.SystemClock;

/**
 * UI helpers.
 */
public class UiUtil {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts 500 ms back, so the first click always passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True (drop this click) within 500 ms of the last click let through; otherwise records this click
     * and returns false.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Dropped clicks do not move the timer: clicks at 1000, 1300 and 1600 ms pass, drop and
        // pass.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
