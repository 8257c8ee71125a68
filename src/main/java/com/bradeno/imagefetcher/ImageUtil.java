package com.bradeno.imagefetcher;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片文件判断
 */
public class ImageUtil {

    /**
     * 文件能解出宽高才算图片
     */
    public static boolean isBitmapFromFile(File file) {
        if (file == null || !file.isFile() || file.length() <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
