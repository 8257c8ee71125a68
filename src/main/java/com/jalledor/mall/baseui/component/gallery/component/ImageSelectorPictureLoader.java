/*
 * Loads picture thumbnails off the main thread into GridImageViews, keeping decoded bitmaps in a
 * memory cache that uses 15% and has no disk cache. Two separate task sets, sliding and grid,
 * track the running PictureWorkerTasks. A view being loaded holds an AsyncDrawable that points
 * weakly to its task; a reused view uses this to cancel a stale load, and a finished task uses it
 * to check it still owns the view. cancelActive*Tasks saves running tasks as WorkItems and cancels
 * them, then resume*Tasks restarts them. preDestory stops all work and blocks later decoding, and
 * destory then clears the cache.
 */
package com.jalledor.mall.baseui.component.gallery.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bradeno.imagefetcher.AsyncTask;
import com.bradeno.imagefetcher.ImageCache;
import com.bradeno.imagefetcher.ThumbnailUtils;
import com.jalledor.mall.baseui.component.gallery.ImageSelector;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ImageSelectorPictureLoader {

	private ImageCache mImageCache;
	private Bitmap mLoadingBitmap;
	/**
	 * Set only by preDestory and never reset here; once true, doInBackground returns null and
	 * onPostExecute discards results.
	 */
	private boolean mExitTasksEarly;
	/**
	 * 异步加载图片队列
	 */
	private HashSet<PictureWorkerTask> slidingWorkerQueue;
	private HashSet<PictureWorkerTask> gridWorkerQueue;
	/** 临时停止的任务 */
	private HashSet<WorkItem> slidingWorkerQueueTemp;
	private HashSet<WorkItem> gridWorkerQueueTemp;

	private Context mContext;
	private Resources mResource;
	private int mReqWidth;

	private ThumbnailUtils thumbnailUtils;
	/**
	 * Receives the SHOW_PROGRESS and HIDE_PROGRESS messages; some are sent from worker threads
	 * through getBitmapFromDisk.
	 */
	private Handler handler;

	public ImageSelectorPictureLoader(Context context, int reqWidth,
			Handler handler) {
		this.mReqWidth = reqWidth;
		slidingWorkerQueue = new HashSet<PictureWorkerTask>();
		gridWorkerQueue = new HashSet<PictureWorkerTask>();
		slidingWorkerQueueTemp = new HashSet<WorkItem>();
		gridWorkerQueueTemp = new HashSet<WorkItem>();
		this.mContext = context;
		mResource = mContext.getResources();
		mImageCache = new ImageCache.Builder(context).enableDiskCache(false)
				.setMemoryCachePercent(0.15f).build();
		thumbnailUtils = ThumbnailUtils.getInstance();
		this.handler = handler;
	}

	private void clearCache() {
		mImageCache.clearMemoryCache();
		// The loading placeholder is recycled here as well, so AsyncDrawables created afterwards
		// wrap a null bitmap.
		if (mLoadingBitmap != null && !mLoadingBitmap.isRecycled()) {
			mLoadingBitmap.recycle();
			mLoadingBitmap = null;
		}
	}

	/**
	 * 初始化加载图片
	 * 
	 * @param bitmap
	 *            加载时显示的图片
	 */
	public void setLoadingBitmap(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	/**
	 * 暂停加载图片任务,仅限于侧滑和预览界面使用
	 */
	public void cancelActiveSlidingTasks() {

		// 通知加载结束
		handler.sendEmptyMessage(ImageSelector.HIDE_PROGRESS);
		// Each running task is saved with its key, view and source type before it is cancelled, so
		// resumeSlidingTasks can start it again.
		for (PictureWorkerTask task : slidingWorkerQueue) {
			slidingWorkerQueueTemp.add(new WorkItem(task.mImageKey,
					task.imageView, true, task.isResources));
			task.cancel(true);
		}
		slidingWorkerQueue.clear();
	}

	/**
	 * 暂停加载图片任务,仅限于主界面滑动时使用
	 */
	public void cancelActiveGridTasks() {

		// 通知加载结束
		handler.sendEmptyMessage(ImageSelector.HIDE_PROGRESS);
		for (PictureWorkerTask task : gridWorkerQueue) {
			gridWorkerQueueTemp.add(new WorkItem(task.mImageKey, task.imageView,
					false, task.isResources));
			task.cancel(true);
		}
		gridWorkerQueue.clear();
	}

	/**
	 * 恢复加载图片任务,仅限于侧滑和预览界面使用
	 */
	public void resumeSlidingTasks() {
		// Restarts every paused item with isResume true, which skips the check against the view's
		// current task.
		for (WorkItem workItem : slidingWorkerQueueTemp) {
			loadPictureForSliding(workItem.mImageKey, workItem.imageView, true,
					workItem.isResources);
		}
		slidingWorkerQueueTemp.clear();
	}

	/**
	 * 恢复加载图片任务,仅限于主界面滑动时使用
	 */
	public void resumeGridTasks() {
		for (WorkItem workItem : gridWorkerQueueTemp) {
			// A view rebound to another picture while paused (its tag, set by GalleryAdapter)
			// keeps its newer task.
			if (workItem.mImageKey.equals(workItem.imageView.getTag())) {
				loadPictureForGrid(workItem.mImageKey, workItem.imageView, true,
						workItem.isResources);
			}
		}
		gridWorkerQueueTemp.clear();
	}

	/**
	 * 停止并清空所有任务，之后的任务不再加载图片
	 */
	public void preDestory() {
		// The flag is set before the tasks are cancelled, so any task that still reaches
		// doInBackground or onPostExecute drops its work.
		mExitTasksEarly = true;
		cancelAndClearAllTasks();
	}

	public void destory() {
		// 清楚缓存
		clearCache();
	}

	/**
	 * 取消并清空所有任务
	 */
	private void cancelAndClearAllTasks() {
		for (PictureWorkerTask task : slidingWorkerQueue) {
			task.cancel(true);
		}
		slidingWorkerQueue.clear();
		for (PictureWorkerTask task : gridWorkerQueue) {
			task.cancel(true);
		}
		gridWorkerQueue.clear();
		// Emptying the paused sets as well means a later resume call restarts nothing.
		slidingWorkerQueueTemp.clear();
		gridWorkerQueueTemp.clear();
	}

	/**
	 * 加载图片，仅限于侧滑和预览界面使用
	 * 
	 * @param path
	 *            图片路径
	 * @param imageView
	 *            需要显示图片的view
	 */
	public void loadPictureForSliding(String path, GridImageView imageView,
			boolean isResume, boolean isResources) {

		Bitmap bitmap = null;
		if (mImageCache != null) {
			bitmap = mImageCache.getBitmapFromMemCache(path);// 从内存中获得图片
		}
		// A cached bitmap that has since been recycled, for example by onPostExecute after a
		// cancel, counts as a miss and is decoded again.
		if (bitmap == null || bitmap.isRecycled()) {// 如果内存中没有图片

			// A view that is already loading the same path keeps its task and nothing new starts;
			// a view that is loading another path has that task cancelled first.
			if (isResume || cancelPotentialWorkForSliding(path, imageView)) {
				final PictureWorkerTask task = new PictureWorkerTask(path,
						imageView, true, isResources);
				// 显示默认图片
				final AsyncDrawable asyncDrawable = new AsyncDrawable(mResource,
						mLoadingBitmap, task);
				// The placeholder carrying the task is set before the task runs, which lets
				// getAttachImageView confirm ownership when the task finishes.
				imageView.setImageDrawable(asyncDrawable);
				slidingWorkerQueue.add(task);
				// 异步加载图片
				task.executeOnExecutor(AsyncTask.EXECUTOR_SHAPE, path);

			}
		} else {
			// 内存中已有缓存的图片则显示该图片
			imageView.setImageBitmap(bitmap);

		}
	}

	/**
	 * 加载图片，仅限于主界面滑动时使用
	 * 
	 * @param path
	 *            图片路径
	 * @param imageView
	 *            需要显示图片的view
	 */
	public void loadPictureForGrid(String path, GridImageView imageView,
			boolean isResume, boolean isResources) {
		Bitmap bitmap = null;
		if (mImageCache != null) {
			bitmap = mImageCache.getBitmapFromMemCache(path);// 从内存中获得图片
		}

		if (bitmap == null || bitmap.isRecycled()) {// 如果内存中没有图片

			if (isResume || cancelPotentialWorkForGrid(path, imageView)) {

				// 通知开始加载
				handler.sendEmptyMessage(ImageSelector.SHOW_PROGRESS);

				final PictureWorkerTask task = new PictureWorkerTask(path,
						imageView, false, isResources);

				final AsyncDrawable asyncDrawable = new AsyncDrawable(mResource,
						mLoadingBitmap, task);

				imageView.setImageDrawable(asyncDrawable);

				gridWorkerQueue.add(task);
				// 异步加载图片
				task.executeOnExecutor(AsyncTask.EXECUTOR_SHAPE, path);

			}
		} else {// 内存中已有缓存的图片则显示该图片
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 释放掉之前的task
	 */
	protected void discardOldGridTasks() {

		// Unlike cancelActiveGridTasks, these tasks are dropped and not saved for resuming.
		for (PictureWorkerTask task : gridWorkerQueue) {
			task.cancel(true);
		}

		gridWorkerQueue.clear();
		gridWorkerQueueTemp.clear();
	};

	/**
	 * 检测该任务是否需要停止去加载图片
	 */
	private boolean cancelPotentialWorkForSliding(String data,
			GridImageView imageView) {

		final PictureWorkerTask bitmapWorkerTask = getPictureWorkerTask(imageView);

		if (bitmapWorkerTask != null) {

			final String bitmapData = bitmapWorkerTask.mImageKey;

			// For example, a view loading "a.jpg" and now asked for "b.jpg" has its old task
			// cancelled and removed, and the method returns true; asked for "a.jpg" again, it
			// returns false. A null key counts as different.
			if (bitmapData == null || !bitmapData.equals(data)) {
				// 停止当前正在执行的异步任务
				bitmapWorkerTask.cancel(true);
				slidingWorkerQueue.remove(bitmapWorkerTask);
			} else {
				// 如果两次都是相同的图片任务，不用再创建新的任务
				return false;
			}
		}
		return true;
	}

	private boolean cancelPotentialWorkForGrid(String data,
			GridImageView imageView) {

		final PictureWorkerTask bitmapWorkerTask = getPictureWorkerTask(imageView);

		if (bitmapWorkerTask != null) {

			final String bitmapData = bitmapWorkerTask.mImageKey;

			if (bitmapData == null || !bitmapData.equals(data)) {
				// 停止当前正在执行的异步任务
				bitmapWorkerTask.cancel(true);
				gridWorkerQueue.remove(bitmapWorkerTask);

			} else {
				// 如果两次都是相同的图片任务，不用再创建新的任务
				return false;
			}
		}
		return true;
	}

	/**
	 * get PictureWorkerTask from an ImageView
	 */
	private PictureWorkerTask getPictureWorkerTask(GridImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();

			// Returns null once the view shows a plain bitmap, or once the weak reference to the
			// task has been cleared.
			if (drawable instanceof AsyncDrawable) {

				return ((AsyncDrawable) drawable).getPictureWorkerTask();
			}
		}
		return null;
	}

	private void setImageBitmap(GridImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);

	}

	/**
	 * 从磁盘获得图片
	 * 
	 * @param isResources
	 *            是否是来源于应用内部的资源
	 */
	private Bitmap getBitmapFromDisk(String res, int reqWidth,
			boolean isResources) {
		// 通知开始加载
		handler.sendEmptyMessage(ImageSelector.SHOW_PROGRESS);
		Bitmap bitmap = null;
		// For app resources, res holds a resource id written as decimal digits, and it is decoded
		// without density scaling; running out of memory gives null.
		if (isResources) {
			try {
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inScaled = false;
				bitmap = BitmapFactory.decodeResource(mContext.getResources(),
						Integer.valueOf(res), op);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		} else {
			// Files become thumbnails bounded to reqWidth in both directions.
			bitmap = thumbnailUtils.createImageThumbnail(mContext, res,
					reqWidth, reqWidth);
		}
		return bitmap;
	}

	private void removeWorker(PictureWorkerTask work, boolean isSliding) {
		if (isSliding) {
			slidingWorkerQueue.remove(work);
			// The progress indicator is hidden only when the last task of that kind finishes.
			if (slidingWorkerQueue.size() == 0) {
				// 通知加载结束
				handler.sendEmptyMessage(ImageSelector.HIDE_PROGRESS);
			}
		} else {
			gridWorkerQueue.remove(work);
			if (gridWorkerQueue.size() == 0) {
				// 通知加载结束
				handler.sendEmptyMessage(ImageSelector.HIDE_PROGRESS);
			}
		}
	}

	private class PictureWorkerTask extends AsyncTask<String, Void, Object> {

		String mImageKey;
		GridImageView imageView;
		boolean isSliding;
		boolean isResources;

		public PictureWorkerTask(String imageKey, GridImageView imageView,
				boolean isSliding, boolean isResources) {
			this.mImageKey = imageKey;
			this.imageView = imageView;
			this.isSliding = isSliding;
			this.isResources = isResources;
		}

		private GridImageView getAttachImageView() {// 获得所要显示图片的view
			// For example, a grid cell recycled for another picture now holds the newer task's
			// drawable, so this returns null and the older bitmap is not shown, though it stays in
			// the cache.
			final PictureWorkerTask bitmapWorkerTask = getPictureWorkerTask(imageView);

			if (this == bitmapWorkerTask) {
				return imageView;
			}

			return null;
		}

		@Override
		protected Object doInBackground(String... params) {
			if (!mExitTasksEarly) {
				String res = params[0];

				// 从磁盘获得图片
				final Bitmap bitmap = getBitmapFromDisk(res, mReqWidth,
						isResources);

				// The cache key is mImageKey, which the load methods set to the same path passed
				// here as params[0].
				if (bitmap != null && mImageCache != null) {
					// 添加至内存缓存
					mImageCache.putBitmapToMemCache(mImageKey, bitmap);
					return bitmap;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object value) {
			// A cancelled or stopped task recycles its bitmap even though the cache still holds
			// it; the load methods then treat that entry as a miss. removeWorker is not called on
			// this path because the cancelling code has already removed the task.
			if (isCancelled() || mExitTasksEarly) {
				if (value instanceof Bitmap) {
					Bitmap bitmap = (Bitmap) value;
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
				return;
			}
			if (value instanceof Bitmap) {
				Bitmap bitmap = (Bitmap) value;
				final GridImageView imageView = getAttachImageView();
				if (imageView != null && !bitmap.isRecycled()) {
					// 显示图片
					setImageBitmap(imageView, bitmap);
				}
			}

			// Runs even when decoding gave null, so the task always leaves its set and the
			// progress indicator can be hidden.
			removeWorker(this, isSliding);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * A snapshot of a paused task, holding what resume*Tasks needs to start the load again.
	 */
	class WorkItem {
		String mImageKey;
		GridImageView imageView;
		boolean isSliding;
		boolean isResources;

		public WorkItem(String imageKey, GridImageView imageView,
				boolean isSliding, boolean isResources) {
			this.mImageKey = imageKey;
			this.imageView = imageView;
			this.isSliding = isSliding;
			this.isResources = isResources;
		}
	}

	private static class AsyncDrawable extends BitmapDrawable {
		/**
		 * A weak reference, so the view's drawable does not keep a finished or abandoned task
		 * reachable.
		 */
		private final WeakReference<PictureWorkerTask> mPictureWorkerTaskRef;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				PictureWorkerTask pictureWorkerTask) {
			super(res, bitmap);
			mPictureWorkerTaskRef = new WeakReference<PictureWorkerTask>(
					pictureWorkerTask);
		}

		public PictureWorkerTask getPictureWorkerTask() {
			return mPictureWorkerTaskRef.get();
		}
	}

}
