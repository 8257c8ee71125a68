/*
 * A single shared instance that makes thumbnails by sampled decoding through BitmapHelper, without
 * cropping.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;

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
        try {
            return BitmapHelper.createFrameImage(path, reqWidth, reqHeight, false, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
