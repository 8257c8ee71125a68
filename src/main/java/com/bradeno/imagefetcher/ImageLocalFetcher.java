/*
 * Produces images without a network. An optional ImageProvider serves the URLs it claims, and
 * BitmapHelper.createFrameImage handles the rest. processBitmap puts each usable result into the
 * cache.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageLocalFetcher extends ImageWorker {

	public static interface ImageProvider {

		boolean canHandle(String url);

		Bitmap getImage(String url, int width, int height);
	}

	private ImageProvider localImageProvider = null;

	protected ImageLocalFetcher(Context activityContext) {
		super(activityContext);
	}

	@Override
	protected Bitmap processBitmap(ImageLoadingInfo info, ImageCache cache) {
		Bitmap bitmap = doProcessBitmap(info.url, info.width, info.height);

		// Recycled bitmaps are returned but not cached.
		if (bitmap != null && !bitmap.isRecycled()) {
			cache.saveBitmapToCache(info.url, bitmap);
		}
		return bitmap;
	}

	public Bitmap doProcessBitmap(String data, int width, int height) {
		Bitmap bitmap = null;
		// Without a provider, or when canHandle rejects the URL, the URL goes to BitmapHelper.
		if (localImageProvider != null && localImageProvider.canHandle(data)) {
			bitmap = localImageProvider.getImage(data, width, height);
		} else {
			bitmap = BitmapHelper.createFrameImage(data, width, height, false, true);
		}
		return bitmap;
	}

	public void setImageProvider(ImageProvider localImageProvider) {
		this.localImageProvider = localImageProvider;
	}
}
