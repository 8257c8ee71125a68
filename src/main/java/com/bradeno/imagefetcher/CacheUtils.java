/*
 * Two static helpers for the image loader: one pauses or resumes an ImageWorker from a list's
 * scroll state, and the other builds a one-pixel grey placeholder bitmap.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.AbsListView.OnScrollListener;

public class CacheUtils {
	
	/**
	 * 滑动时暂停加载
	 * 
	 * @param imageFetcher 加载器
	 * @param scrollState 滑动状态
	 */
	public static void pauseFetcherOnScroll(ImageWorker imageFetcher, int scrollState)
	{
		if (imageFetcher == null)
			return;

		// Only a fling pauses loading; idle and touch scrolling both resume it.
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			imageFetcher.pauseWork();
		} else {
			imageFetcher.resumeWork();
		}
	}

	/**
	 * 初始化矩形占位图
	 * @param context 上下文环境
	 * @return
	 */
	public static Bitmap getLoadingBitmap(Context context)
	{
		/*
		 * 创建1X1像素的bitmap, 并填充为loading图片的颜色
		 */
		Bitmap bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// Each call returns a new bitmap, so callers do not share one instance.
		bm.eraseColor( Color.parseColor("#dcdcdc") );
		return bm;  
	}
}
