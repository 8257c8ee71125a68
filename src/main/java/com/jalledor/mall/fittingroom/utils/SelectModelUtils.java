/*
 * Holds two lookup tables from category text to drawable id, one for the normal icon and one for
 * the highlighted icon. The static block fills both once when the class loads, using the same two
 * keys in each.
 */
package com.jalledor.mall.fittingroom.utils;

import com.jalledor.mall.R;

import java.util.HashMap;

public class SelectModelUtils {
    public static HashMap<String, Integer> DEFAULT_MAPS = new HashMap<>();
    public static HashMap<String, Integer> SELECT_MAPS = new HashMap<>();

    static {
        DEFAULT_MAPS.put("男装", R.drawable.ic_nanzhuang);
        DEFAULT_MAPS.put("女装", R.drawable.ic_nvzhuang);

        SELECT_MAPS.put("男装", R.drawable.ic_nanzhuang_select);
        SELECT_MAPS.put("女装", R.drawable.ic_nvzhuang_select);
    }
}
