/*
 * Version-safe wrappers for resource lookups and view backgrounds. The single-argument getters
 * resolve through ActivityHelper's context with ContextCompat, and the theme-taking ones through
 * ActivityHelper's resources with ResourcesCompat, so callers need no Context of their own.
 */
package com.jalledor.mall.basebusiness.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

/**
 * <pre>
 * desc  : 过期用法转化框架
 * </pre>
 */
public class XOutdatedUtils {

    /**
     * Throwing keeps the class purely static, even against reflective construction.
     */
    private XOutdatedUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 设置背景
     *
     * @param view       view
     * @param background background
     */
    public static void setBackground(@NonNull View view, Drawable background) {
        // View.setBackground exists only from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * 获取图片
     *
     * @param id id
     * @return {@link Drawable}
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        // Resolves against the theme of ActivityHelper's context; use the overload below to choose
        // a different theme.
        return ContextCompat.getDrawable(ActivityHelper.getContext(), id);
    }

    /**
     * 获取图片
     *
     * @param id    id
     * @param theme theme
     * @return {@link Drawable}
     */
    public static Drawable getDrawable(@DrawableRes int id, @Nullable Resources.Theme theme) {
        // A null theme is accepted; the drawable is then resolved without theme attributes.
        return ResourcesCompat.getDrawable(ActivityHelper.getResources(), id, theme);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(ActivityHelper.getContext(), id);
    }

    public static int getColor(@ColorRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getColor(ActivityHelper.getResources(), id, theme);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(ActivityHelper.getContext(), id);
    }

    public static ColorStateList getColorStateList(@ColorRes int id, @Nullable Resources.Theme theme) {
        // Theme attributes inside the color state list resolve against the given theme, or against
        // none when it is null.
        return ResourcesCompat.getColorStateList(ActivityHelper.getResources(), id, theme);
    }
}
