/*
 * Shows a short toast through the application context, so a caller needs no Activity at hand.
 */
package com.jalledor.mall.baseui.component.widget;

import android.widget.Toast;

import com.jalledor.mall.baseui.MallApplication;

/**
 * Shows a short toast from anywhere.
 */
public class XToast {

    public static void showToast(String msg) {
        Toast.makeText(MallApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
