/*
 * A single shared instance over one private SharedPreferences file named mall_preferences. Each
 * put writes one key with apply and returns the instance, so puts can be chained; each get returns
 * the default when the key is absent. Every call looks the file up again through
 * MallApplication.getContext, so the application must have stored its context before the first
 * call.
 */
package com.jalledor.mall.basebusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalledor.mall.baseui.MallApplication;

/**
 * 应用配置存储，put 方法可以链式调用。
 */
public class XSharedPreferencesUtils {

    public static final String PREFERENCES_NAME = "mall_preferences";

    private static XSharedPreferencesUtils instance;

    private XSharedPreferencesUtils() {
    }

    public static XSharedPreferencesUtils getInstance() {
        // Lazy creation without synchronization. The instance holds no state of its own; every
        // value lives in the preferences file.
        if (instance == null) {
            instance = new XSharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * Opened from the application's context on each call, so it follows the running application.
     */
    private SharedPreferences preferences() {
        return MallApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public XSharedPreferencesUtils putString(String key, String value) {
        // apply updates memory at once, so a following get in this process sees the value, but the
        // disk write happens later.
        preferences().edit().putString(key, value).apply();
        return this;
    }

    public XSharedPreferencesUtils putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
        return this;
    }

    public XSharedPreferencesUtils putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
        return this;
    }

    public XSharedPreferencesUtils putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }
}
