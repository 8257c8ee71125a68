/*
 * Finds the app-specific external files directory, and creates folders.
 */
package com.jalledor.mall.basebusiness.utils.file;

import android.content.Context;

import java.io.File;

/**
 * 目录创建
 */
public class PathAction {

    /**
     * 应用根目录，以分隔符结尾；没有外部存储时返回 null。
     */
    public static String createRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /** 创建目录（含上级目录） */
    public static void createDirectory(String path) {
        File dir = new File(path);
        // Missing parents are created too; a path that already exists, even as a plain file, is
        // left as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
