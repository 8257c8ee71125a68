/*
 * Wraps android.util.Base64 so that a whole image encodes to a single line of text.
 */
package com.jalledor.mall.basebusiness.utils;

import android.util.Base64;

/**
 * 图片字节转 Base64 文本（不换行）
 */
public class Base64ImgHelper {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
