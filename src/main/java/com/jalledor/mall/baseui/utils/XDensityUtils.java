/*
 * Converts dp to pixels and reads the screen height and status bar height from the system
 * resources.
 */
package com.jalledor.mall.baseui.utils;

import android.content.res.Resources;

/**
 * Density and screen size helpers, from the system display metrics.
 */
public class XDensityUtils {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
