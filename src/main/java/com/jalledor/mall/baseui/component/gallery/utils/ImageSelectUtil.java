/*
 * Helpers for the gallery component. One asks the system media scanner to index a saved photo
 * file. One checks whether a file holds a decodable image by reading only its header bounds. One
 * builds a download directory path under external storage. All three are stateless static methods.
 */
package com.jalledor.mall.baseui.component.gallery.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ImageSelectUtil {

    /**
     * 保存到图库
     */
    public static void saveImageToGalleryByTakePhoto(Context context, String imgFilePath) {
        // A null path does nothing. Any other path is broadcast whether or not the file exists.
        if (imgFilePath != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFilePath))));
        }
    }

    public static boolean isBitmapFromFile(File file) {
        if (null != file) {
            try {
                if (file.exists() && file.isFile() && file.length() > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and allocates no pixels. A file the decoder cannot read leaves them
                    // non-positive, so the check below returns false.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    return options.outWidth > 0 && options.outHeight > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static String getDownloadPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath()+"/mall/download";
    }
}
