package com.bradeno.imagefetcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 图库相关
 */
public class BaseUtils {

    /**
     * 请媒体扫描器收录刚拍的照片，使它出现在图库里
     */
    public static void saveImageToGalleryByTakePhoto(Context context, String path) {
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
