/*
 * Asks ImageSelectUtil whether a file holds a decodable image.
 */
package com.bradeno.imagefetcher;

import com.jalledor.mall.baseui.component.gallery.utils.ImageSelectUtil;

import java.io.File;

/**
 * 图片文件判断
 */
public class ImageUtil {

    /**
     * 文件能解出宽高才算图片
     */
    public static boolean isBitmapFromFile(File file) {
        return ImageSelectUtil.isBitmapFromFile(file);
    }
}
