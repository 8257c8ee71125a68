/*
 * Passes the path of a just-taken photo to ImageSelectUtil so that the photo shows up in the
 * gallery.
 */
package com.bradeno.imagefetcher;

import android.content.Context;

import com.jalledor.mall.baseui.component.gallery.utils.ImageSelectUtil;

/**
 * 图库相关
 */
public class BaseUtils {

    /**
     * 请媒体扫描器收录刚拍的照片，使它出现在图库里
     */
    public static void saveImageToGalleryByTakePhoto(Context context, String path) {
        ImageSelectUtil.saveImageToGalleryByTakePhoto(context, path);
    }
}
