/*
 * Callback contract for image-loading events: download success, failure and progress per URL, load
 * finish with local path and size, load failure, and cancellation.
 */
package com.bradeno.imagefetcher;

import android.widget.ImageView;

/**
 * 图片加载监听者. 图片加载过程中的事件监听
 */
public interface IImageLoadListener {

	public void onImageLoadFinish(ImageView imageView, String imagePath, String url, int width, int height);

	public void onImageDownloadSuccess(String url);

	public void onImageDownloadFailed(String url, Exception e);

	public void onImageLoadFailed(ImageView imageView, String url);

	public void onImageLoadCanceled();

	public void onDownloadProgress(String url, int progress);
}
