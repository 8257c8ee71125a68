/*
 * Static emptiness checks: isEmpty covers strings, arrays, collections, maps and Android sparse
 * containers, and isSpace also treats whitespace-only strings as empty.
 */
package com.jalledor.mall.basebusiness.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <pre>
 * desc  : 判空相关工具类
 * </pre>
 */
public class XEmptyUtils {

    private XEmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断对象是否为空
     *
     * @param obj 对象
     * @return {@code true}: 为空<br>{@code false}: 不为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Runs only after the null test. Any type not listed below, such as an Integer, is never
        // reported empty.
        if ((obj instanceof String) && (obj.toString().length() == 0)) {
            return true;
        }
        // Array.getLength works for both object and primitive arrays, so an empty int[] counts as
        // empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if ((obj instanceof Collection) && ((Collection) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof Map) && ((Map) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof SparseArray) && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if ((obj instanceof SparseBooleanArray) && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if ((obj instanceof SparseIntArray) && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18, so the version test comes first; on older
        // devices this returns false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                && ((obj instanceof SparseLongArray) && ((SparseLongArray) obj).size() == 0);
    }

    public static boolean isSpace(String s) {
        // trim removes characters up to U+0020, so tabs and newlines count as blank but a
        // non-breaking space does not.
        return (s == null || s.trim().length() == 0);
    }
}
