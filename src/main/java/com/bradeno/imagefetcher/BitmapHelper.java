/*
 * Decodes a local image file, optionally downsampled toward a target box, and optionally
 * center-cropped to exactly that size.
 */
package com.bradeno.imagefetcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片按框的大小解码
 */
public class BitmapHelper {

    /**
     * @param sample 按框的大小抽样解码，否则原尺寸解码
     * @param crop   居中裁成正好 width x height
     */
    public static Bitmap createFrameImage(String path, int width, int height, boolean crop, boolean sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sample) {
            options.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels, and
            // calculateInSampleSize needs those values.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = ImageResizer.calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The crop is skipped when decoding failed or a side is not positive. With
        // OPTIONS_RECYCLE_INPUT, the uncropped bitmap is recycled.
        if (bitmap != null && crop && width > 0 && height > 0) {
            bitmap = android.media.ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
