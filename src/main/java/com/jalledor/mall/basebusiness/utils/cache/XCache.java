/*
 * Writes objects with Java serialization into one file per key, in the XCache folder under the
 * app's cache directory. get creates the folder if needed, and put overwrites that key's file.
 */
package com.jalledor.mall.basebusiness.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 对象缓存：每个键一个文件，放在应用缓存目录的 XCache 下，值须可序列化。
 */
public class XCache {

    private final File cacheDir;

    private XCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static XCache get(Context context) {
        File dir = new File(context.getCacheDir(), "XCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new XCache(dir);
    }

    public void put(String key, Object value) {
        ObjectOutputStream out = null;
        try {
            // The key is used as the file name unchanged, so it must be a valid name with no path
            // separators.
            out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
