/*
 * Helpers for the image cache's files: choosing a cache directory, measuring free space, turning
 * keys into file names, closing streams quietly, and getting the download folder from
 * ImageSelectUtil.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.os.Environment;

import com.jalledor.mall.baseui.component.gallery.utils.ImageSelectUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件与流的工具
 */
public class IOUtils {

    /**
     * 缓存目录下的 uniqueName 子目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static File getCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null even when storage is mounted; the next
            // check covers that case.
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * 可用空间；目录尚未建立时看它的上级目录
     */
    public static long getUsableSpace(File path) {
        File dir = path;
        // Walks up to the nearest existing ancestor, because File.getUsableSpace reports 0 for a
        // path that does not exist. If no ancestor exists, the result is 0.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /**
     * 键的 MD5 十六进制串，可作文件名
     */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte print as two hex digits, so -1 becomes
                // "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback name is the key's hashCode in decimal, which can be negative and can be
            // the same for two different keys.
            return String.valueOf(key.hashCode());
        }
    }

    public static void closeSilently(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 下载的图片所在目录（不带末尾斜杠）
     */
    public static String getDownloadPath() {
        return ImageSelectUtil.getDownloadPath();
    }
}
