package com.jalledor.mall.basebusiness.utils;

import android.content.Context;
import android.content.res.Resources;

import com.jalledor.mall.baseui.MallApplication;

/**
 * Gives the application context and its resources to code that has no activity at hand.
 */
public class ActivityHelper {

    public static Context getContext() {
        // Null until MallApplication.onCreate has run.
        return MallApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorResId) {
        // Throws Resources.NotFoundException for an unknown id.
        return getResources().getColor(colorResId);
    }
}
