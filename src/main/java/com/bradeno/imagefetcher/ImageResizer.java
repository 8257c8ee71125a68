/*
 * Decodes an image from a file descriptor in two passes. A bounds-only pass reads the size; then
 * the real decode uses a power-of-two inSampleSize so the bitmap is no larger than needed.
 */
package com.bradeno.imagefetcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * 按需要的宽高抽样解码
 */
public class ImageResizer {

    public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fd, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    /**
     * 使解码后的宽高都不小于需要的宽高的最大 2 的幂；宽或高不大于 0 时不抽样
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Example: a 4000x3000 image requested at 500x500. Halving gives 2000x1500, then
            // 1000x750, and both pass. 500x375 fails on height, so the result is 4.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
