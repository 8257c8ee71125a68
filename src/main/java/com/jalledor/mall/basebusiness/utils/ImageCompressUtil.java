/*
 * Shrinks an image file so its encoded size fits a limit, writes the result to a separate file,
 * and returns the path to use. doCompressImage is the non-throwing entry point: it calls the
 * two-argument doCompress, which chooses a decode mode by file size and an encoder by MIME type,
 * then calls deepCompress to scale and re-encode until the bytes fit. The one-argument doCompress
 * does the same into the temp directory. When compression is skipped, or fails inside
 * doCompressImage, the original path is returned.
 */
package com.jalledor.mall.basebusiness.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.jalledor.mall.basebusiness.utils.file.RamDataGrobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片智能压缩<br>
 */
public class ImageCompressUtil {

    /**
     * 图片样本收缩2倍
     */
    public static final long COMPRESS_SAMPLE_BITMAP_LIMIT = 2 * 1024 * 1024;
    /**
     * 压缩目标图片大小
     */
    public static final long COMPRESS_SCALE_BITMAP_LIMIT = 300 * 1024;

    /**
     * 智能压缩，失败时返回原图路径
     */
    public static String doCompressImage(String oriPath, String outTempPath) {
        String upFilePath = oriPath;
        if (TextUtils.isEmpty(oriPath)) {
            return upFilePath;
        }
        if (TextUtils.isEmpty(outTempPath)) {
            return upFilePath;
        }
        try {
            // Reassigned only if doCompress returns normally; if it throws, even after choosing
            // outTempPath, upFilePath stays oriPath.
            upFilePath = doCompress(oriPath, outTempPath);
        } catch (FileNotFoundException e) {
            LogUtils.e("fileNotFound");
            e.printStackTrace();
            BuglyLog.e(">>>doCompressImage>>" + oriPath, "fileNotFound");
            CrashReport.postCatchedException(e);
        } catch (OutOfMemoryError e) {
            LogUtils.e("内存溢出");
            BuglyLog.e(">>>doCompressImage>>" + oriPath, "内存溢出");
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Throwable throwable) {
            LogUtils.e("图片压缩出现的其他错误=>" + throwable.getMessage());
            BuglyLog.e(">>>doCompressImage>>" + oriPath, "图片压缩出现的其他错误" + throwable.getMessage());
            throwable.printStackTrace();
            CrashReport.postCatchedException(throwable);
        }
        return upFilePath;
    }

    /**
     * The original is returned for files under 307,200 bytes, for unknown formats, or when a large
     * decode fails. Both size tests are strict, so a file of exactly 307,200 bytes is compressed,
     * and one of exactly 2,097,152 bytes is decoded at full resolution.
     */
    public static String doCompress(String originalPath, String outTempPath) throws Throwable {
        String upFilePath = originalPath;
        File file = new File(originalPath);
        LogUtils.e("原图大小：", file.length() + "字节");
        if (file.length() < COMPRESS_SCALE_BITMAP_LIMIT) {//小于300K的原图
            LogUtils.e("小于300K的原图:", file.length() + "字节");
        } else {
            long maxSize = COMPRESS_SCALE_BITMAP_LIMIT;
            if (file.length() > COMPRESS_SAMPLE_BITMAP_LIMIT) {//2M以上的大图，收缩一半
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes half the width and half the height, a quarter of the pixels; a 4000x3000
                // photo loads as 2000x1500.
                options.inSampleSize = 2;
                Bitmap b1 = BitmapFactory.decodeFile(originalPath, options);
                if (b1 != null && options.outMimeType != null) {
                    // Set before writing the file; if deepCompress throws, the exception leaves
                    // this method and this value is never returned.
                    upFilePath = outTempPath;
                    LogUtils.e("大于2M图片格式：", options.outMimeType);
                    // outMimeType is a string such as image/jpeg, so these substring tests choose
                    // the encoder; any other type, such as image/webp, returns the original.
                    if (options.outMimeType.contains("jpg") || options.outMimeType.contains("jpeg") || options.outMimeType.contains("JPG") || options.outMimeType.contains("JPEG")) {
                        deepCompress(outTempPath, Bitmap.CompressFormat.JPEG, b1, maxSize);
                    } else if (options.outMimeType.contains("png") || options.outMimeType.contains("PNG")) {
                        deepCompress(outTempPath, Bitmap.CompressFormat.PNG, b1, maxSize);
                    } else {
                        upFilePath = originalPath;
                    }
                }
            } else {
                upFilePath = outTempPath;
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap b1 = BitmapFactory.decodeFile(originalPath, options);
                LogUtils.e("小于2M图片格式：", options.outMimeType);
                if (options.outMimeType.contains("jpg") || options.outMimeType.contains("jpeg") || options.outMimeType.contains("JPG") || options.outMimeType.contains("JPEG")) {
                    deepCompress(outTempPath, Bitmap.CompressFormat.JPEG, b1, maxSize);
                } else if (options.outMimeType.contains("png") || options.outMimeType.contains("PNG")) {
                    deepCompress(outTempPath, Bitmap.CompressFormat.PNG, b1, maxSize);
                } else {
                    upFilePath = originalPath;
                }
            }
        }
        return upFilePath;
    }

    /**
     * 压缩到不超过 maxSize 字节并写入 outTempPath
     */
    public static void deepCompress(String outTempPath, Bitmap.CompressFormat format, Bitmap b1, long maxSize) throws Throwable {
        //先质量压缩
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Every encode uses quality 85; PNG ignores the quality setting, so for PNG only the
        // scaling below reduces the size.
        b1.compress(format, 85, bos);
        // Encoded size tracks pixel count, which grows with the square of the side scale, hence
        // the square root: 1,228,800 bytes against a 307,200 limit gives sqrt(0.25) = 0.5, which
        // halves each side. If the first encode is already under the limit, the rate is above 1
        // and the bitmap is enlarged.
        float rate = (float) Math.sqrt((float) maxSize / bos.toByteArray().length);
        Matrix m = new Matrix();
        m.setScale(rate, rate);
        Bitmap bitmap = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(), b1.getHeight(), m, true);
        bos.reset();
        bitmap.compress(format, 85, bos);
        // If the estimate is too large, each pass shrinks both sides to 90% (81% of the pixels)
        // and re-encodes. setScale replaces the matrix rather than adding to it, so every pass
        // applies 0.9 to the latest bitmap.
        while (bos.toByteArray().length > maxSize) {
            LogUtils.e("压缩到了：" + bos.toByteArray().length);
            m.setScale(0.9f, 0.9f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            bos.reset();
            bitmap.compress(format, 85, bos);
        }
        LogUtils.e("压缩后图片大小：", bos.toByteArray().length + "字节");
        OutputStream os = new FileOutputStream(outTempPath);
        try {
            bos.writeTo(os);
            bos.close();
        } finally {
            os.close();
        }
        // This recycles the caller's bitmap b1, so the caller must not reuse it after this method
        // returns.
        b1.recycle();
    }

    /**
     * 压缩到临时目录下的同名文件，返回最终图片路径
     */
    public static String doCompress(String path) throws Throwable {
        // Uses the same size branches as the two-argument doCompress, but writes a file with the
        // same name into RamDataGrobal's temp directory and lets every error reach the caller.
        File file = new File(path);
        String upFilePath = path;
        LogUtils.e("原图大小：", file.length() + "字节");
        BuglyLog.e("orignal size", file.length() + "字节");
        if (file.length() < COMPRESS_SCALE_BITMAP_LIMIT) {//小于300K的原图
            LogUtils.e("小于300K的原图:", file.length() + "字节");
        } else if (file.length() > COMPRESS_SAMPLE_BITMAP_LIMIT) {//2M以上的大图，收缩一半
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap b1 = BitmapFactory.decodeFile(path, options);
            if (b1 != null && options.outMimeType != null) {
                upFilePath = new File(RamDataGrobal.getTmpDir(), file.getName()).getAbsolutePath();
                LogUtils.e("大于2M图片格式：", options.outMimeType);
                BuglyLog.e("大于2M图片格式: ", options.outMimeType);
                if (options.outMimeType.contains("jpg") || options.outMimeType.contains("jpeg") || options.outMimeType.contains("JPG") || options.outMimeType.contains("JPEG")) {
                    // The int literal 300 selects the int overload, where it means 300 KB (307,200
                    // bytes), the same limit the long overload receives in bytes.
                    deepCompress(upFilePath, Bitmap.CompressFormat.JPEG, b1, 300);
                } else if (options.outMimeType.contains("png") || options.outMimeType.contains("PNG")) {
                    deepCompress(upFilePath, Bitmap.CompressFormat.PNG, b1, 300);
                } else {
                    upFilePath = path;
                }
            }
        } else {
            upFilePath = new File(RamDataGrobal.getTmpDir(), file.getName()).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap b1 = BitmapFactory.decodeFile(path, options);
            LogUtils.e("小于2M图片格式：", options.outMimeType);
            BuglyLog.e("小于2M图片格式:", options.outMimeType);
            if (options.outMimeType.contains("jpg") || options.outMimeType.contains("jpeg") || options.outMimeType.contains("JPG") || options.outMimeType.contains("JPEG")) {
                deepCompress(upFilePath, Bitmap.CompressFormat.JPEG, b1, 300);
            } else if (options.outMimeType.contains("png") || options.outMimeType.contains("PNG")) {
                deepCompress(upFilePath, Bitmap.CompressFormat.PNG, b1, 300);
            } else {
                upFilePath = path;
            }
        }
        return upFilePath;
    }

    /**
     * 压缩到不超过 maxSizeKb KB 并写入 outTempPath
     */
    public static void deepCompress(String outTempPath, Bitmap.CompressFormat format, Bitmap b1, int maxSizeKb) throws Throwable {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b1.compress(format, 85, bos);
        // maxSizeKb * 1024 is int arithmetic, so maxSizeKb must stay below 2,097,152 to avoid
        // overflow. Apart from that, this works like the byte-based overload.
        float rate = (float) Math.sqrt((float) (maxSizeKb * 1024) / bos.toByteArray().length);
        Matrix m = new Matrix();
        m.setScale(rate, rate);
        Bitmap bitmap = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(), b1.getHeight(), m, true);
        bos.reset();
        bitmap.compress(format, 85, bos);
        while (bos.toByteArray().length > maxSizeKb * 1024) {
            System.out.println(bos.toByteArray().length);
            m.setScale(0.9f, 0.9f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            bos.reset();
            bitmap.compress(format, 85, bos);
        }
        LogUtils.e("压缩后图片大小：", bos.toByteArray().length + "字节");
        BuglyLog.e("compressed size", bos.toByteArray().length + "字节");
        OutputStream os = new FileOutputStream(outTempPath);
        try {
            bos.writeTo(os);
            bos.close();
        } finally {
            os.close();
        }
        b1.recycle();
    }
}
