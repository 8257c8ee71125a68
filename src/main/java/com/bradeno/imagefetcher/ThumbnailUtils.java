package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的缩略图
 */
public class ThumbnailUtils {

    private static final ThumbnailUtils INSTANCE = new ThumbnailUtils();

    public static ThumbnailUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 抽样解码不小于 reqWidth x reqHeight 的缩略图；文件不是图片或读不出时返回 null
     */
    public Bitmap createImageThumbnail(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
