/*
 * Reports how many bytes a bitmap's pixels take, using getByteCount.
 */
package com.bradeno.imagefetcher;

import android.graphics.Bitmap;

/**
 * 图片大小
 */
public class BitmapUtils {

    public static int getBitmapByteSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
