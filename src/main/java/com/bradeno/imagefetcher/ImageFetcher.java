/*
 * Fetches a network image by saving the HTTP response into the disk cache and then decoding it
 * from there at the requested size. processBitmap posts listener callbacks to the main thread:
 * progress 0 before connecting, 20 once the stream is open, then download failure or success.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFetcher extends ImageWorker {

	private static final String TAG = "ImageFetcher";

	protected ImageFetcher(Context context) {
		super(context);
	}

	@Override
	protected Bitmap processBitmap(final ImageLoadingInfo info, ImageCache cache) {
		if (info.listenerRef != null) {
			postOnMainThread(new Runnable() {
				@Override
				public void run() {
					info.invokeDownloadProgress(0);
				}
			});
		}
		// 先下载到磁盘
		InputStream inputStream = null;
		try {
			inputStream = getInputStream(info.url);
		} catch (final IOException e) {
			LogUtil.e(TAG, "getInputStream error - " + info.url);
			if (info.listenerRef != null) {
				postOnMainThread(new Runnable() {
					@Override
					public void run() {
						info.invokeImageDownloadFailed(e);
					}
				});
			}
		}
		// A failed connection, an exit request, or a task whose mWorkerQueue entry is gone or
		// cancelled ends the load with null.
		if (inputStream == null || isExitTasksEarly() || isTaskCancelled(info.memoryKey)) {
			IOUtils.closeSilently(inputStream);
			return null;
		}
		if (info.listenerRef != null) {
			postOnMainThread(new Runnable() {
				@Override
				public void run() {
					info.invokeDownloadProgress(20);
				}
			});
		}
		if (cache.saveStreamToCache(info.url, inputStream)) {
			if (info.listenerRef != null) {
				postOnMainThread(new Runnable() {
					@Override
					public void run() {
						info.invokeImageDownloadSuccess();
					}
				});
			}
		}

		// The disk cache is read whether or not the save succeeded.
		return cache.getBitmapFromDiskCache(info.url, info.width, info.height);
	}

	/**
	 * 获取一个网络图片输入流,注意:必须在子线程中
	 * 
	 * @param urlString
	 *            图片地址
	 * @return 图片流
	 * @throws IOException
	 */
	public InputStream getInputStream(String urlString) throws IOException {

		disableConnectionReuseIfNecessary();
		URL url = new URL(urlString);
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		// Connects time out after 3 seconds and reads after 10 seconds.
		urlConnection.setConnectTimeout(3000);
		urlConnection.setReadTimeout(10 * 1000);
		// 获取响应码
		int responseCode = 0;
		try {
			// Any failure here leaves the code at 0, which takes the non-200 branch and throws an
			// IOException.
			responseCode = urlConnection.getResponseCode();
		} catch (Exception e) {
		}
		if (responseCode != HttpURLConnection.HTTP_OK) {
			urlConnection.disconnect();
			throw new IOException("Connection error!");
		}

		// 检查返回的Content-Type，判断是否是图片
		String contentType = null;
		try {
			contentType = urlConnection.getContentType();
		} catch (Exception e) {
		}
		// A missing Content-Type, or one that does not start with "image", throws after
		// disconnecting.
		if (contentType == null || !contentType.startsWith("image")) {
			urlConnection.disconnect();
			throw new IOException("Content error!");
		}

		InputStream in = urlConnection.getInputStream();
		return new BufferedInputStream(in, 4096);
	}

	/**
	 * On API level 8 and below, turns off HTTP keep-alive for the whole process.
	 */
	public static void disableConnectionReuseIfNecessary() {
		// Disable HTTP connection reuse on Froyo and earlier
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
}
