/*
 * Binds asynchronously loaded bitmaps to ImageViews through a memory and disk cache, and leaves
 * the actual fetch to a subclass's processBitmap. loadImage serves memory-cache hits at once.
 * Otherwise it sets an AsyncBitmapDrawable holding the placeholder and a weak link to a new
 * BitmapWorkerTask, records the task by memory key, and starts it on one of two static pools. The
 * task waits while work is paused, tries the disk cache, then calls processBitmap under a per-URL
 * lock, and stores the result in the memory cache. A result is bound only if the view still points
 * to that task. Cache setup, clearing, flushing and closing run in call order on one shared
 * thread.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 有三种对外加载图片的接口loadImage；暂停加载时调用pauseWork，恢复加载时调用resumeWork
 */
public abstract class ImageWorker {
	private static final String TAG = "ImageWorker";

	protected static final boolean DEBUG = false;
	private static final int FADE_IN_TIME = 200;

	protected Context mContext;
	/**
	 * 是否渐变
	 */
	private boolean mFadeInBitmap = false;
	/**
	 * 提早退出，如退出页面，停止加载数据
	 */
	private AtomicBoolean mExitTasksEarly = new AtomicBoolean(false);
	/**
	 * 停止工作，如停止VP加载图片数据
	 */
	private AtomicBoolean mPauseWork = new AtomicBoolean(false);
	/**
	 * Monitor that paused tasks wait on and that resumeWork notifies.
	 */
	private final Object mPauseWorkLock = new Object();
	/**
	 * Maps a URL to its lock while a download is in progress. It is keyed by URL rather than
	 * memory key, so requests for one URL at different sizes share one fetch. An entry exists only
	 * while its first task is inside processBitmap.
	 */
	private final Map<String, ReentrantLock> mDownloadingQueue = new HashMap<String, ReentrantLock>();
	/**
	 * Maps a memory key to a weakly held task for loads that have not yet finished or been
	 * cancelled. A later load with the same key replaces the entry.
	 */
	private final Map<String, WeakReference<BitmapWorkerTask>> mWorkerQueue = new HashMap<String, WeakReference<BitmapWorkerTask>>();
	/**
	 * 占位图片
	 */
	private Bitmap mLoadingBitmap;
	/**
	 * 图片缓存对象
	 */
	private ImageCache mImageCache;
	private Resources mResources;
	/**
	 * Bound to the main looper, so postOnMainThread delivers runnables on the UI thread from any
	 * worker thread.
	 */
	private final Handler mInternalHandler;

	/**
	 * Operation codes dispatched by CacheWorkRunnable.
	 */
	protected static final int MESSAGE_CLEAR = 0;
	protected static final int MESSAGE_INIT_DISK_CACHE = 1;
	protected static final int MESSAGE_FLUSH = 2;
	protected static final int MESSAGE_CLOSE = 3;

	protected ImageWorker(Context context) {
		mContext = context;
		mInternalHandler = new Handler(Looper.getMainLooper());
		mResources = context.getResources();
		// The default placeholder comes from CacheUtils; setLoadingImage or setLoadingBitmap
		// replace it.
		mLoadingBitmap = CacheUtils.getLoadingBitmap(mContext);
	}

	public void loadImage(String url, ImageView imageView) {
		// A width and height of -1 give the memory key suffix #-1#-1. They are passed unchanged to
		// the disk cache and to processBitmap.
		loadImage(url, imageView, -1, -1);
	}

	public void loadImage(String url, ImageView imageView, int imageWidth, int imageHeight) {
		loadImage(url, imageView, imageWidth, imageHeight, null);
	}

	public void loadImage(String url, ImageView imageView, int imageWidth, int imageHeight, IImageLoadListener listener) {
		// A null URL becomes an empty string, so the memory key and the map lookups never see
		// null.
		if (url == null) {
			url = "";
		}

		Bitmap bitmap = null;

		ImageLoadingInfo info = new ImageLoadingInfo(url, imageWidth, imageHeight, listener);

		// 尝试去内存cache里获取bitmap
		if (mImageCache != null) {
			bitmap = mImageCache.getBitmapFromMemCache(info.memoryKey);
		}

		// A recycled cached bitmap counts as a miss and is loaded again. On a hit, the finish
		// callback runs at once on the calling thread and no task is created.
		if (bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
			info.invokeImageLoadFinish(imageView, bitmap.toString(), bitmap.getWidth(), bitmap.getHeight());
		} else if (cancelPotentialWork(info.memoryKey, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(imageView, info);
			final Drawable drawable;
			// 这不能和别处的融合，必须传null，因为矫形头像没有背景
			if (imageView instanceof RoundImageView) {
				drawable = new AsyncBitmapDrawable(mResources, null, task);
			} else {
				drawable = new AsyncBitmapDrawable(mResources, mLoadingBitmap, task);
			}
			// The drawable is set before the task starts because getAttachedImageView compares the
			// task held by the view's drawable with the running task.
			imageView.setImageDrawable(drawable);
			addThumbQueue(info.memoryKey, task);

			// Local fetches and URLs already on disk use the cached-image pool, so they do not
			// queue behind network downloads, which run on the other pool of three threads.
			if(this instanceof ImageLocalFetcher || (mImageCache != null && mImageCache.isHitDiskCache(info.url))){
				task.executeOnExecutor(mTaskExecutorForCachedImages);
			}
			else{
				task.executeOnExecutor(mTaskExecutor);
			}
		}
	}

	public static String generateMemoryKey(String url, int width, int height) {
		url += "#" + width + "#" + height;
		return url;
	}

	public void setLoadingImage(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at the resource's own pixel size, without density scaling.
		options.inScaled = false;
		Bitmap bmp = null;

		try {
			bmp = BitmapFactory.decodeResource(mContext.getResources(), resId, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// The retry decodes at half width and half height, a quarter of the pixels. If it also
			// fails, or any other exception occurs, the current loading bitmap is kept.
			options.inSampleSize = 2;
			try {
				bmp = BitmapFactory.decodeResource(mContext.getResources(), resId, options);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bmp != null) {
			setLoadingBitmap(bmp);
		}
	}

	public void setLoadingBitmap(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	/**
	 * 设置图片缓存对象
	 * @param fragmentManager
	 * @param cacheParams
	 */
	public void addImageCache(FragmentManager fragmentManager, ImageCache.Builder cacheParams) {
		// Always replaces the current cache, unlike the Builder overload, and queues disk cache
		// setup on the cache thread.
		setImageCache(ImageCache.findOrCreateCache(fragmentManager, cacheParams));
		initCache();// 设置好就初始化
	}

	/**
	 * 设置图片缓存
	 * @param cacheParams
	 */
	public void addImageCache(ImageCache.Builder cacheParams) {
		// Does nothing if a cache is already set.
		if (mImageCache == null) {
			setImageCache(cacheParams.build());
			initCache();// 设置好就初始化
		}
	}

	public void setImageCache(ImageCache cache) {
		mImageCache = cache;
	}

	/**
	 * 获取图片缓存对象
	 */
	public ImageCache getImageCache() {
		return mImageCache;
	}

	/**
	 * 设置是否渐变
	 */
	public void setImageFadeIn(final boolean fadeIn) {
		mFadeInBitmap = fadeIn;
	}

	/**
	 * @param exitTasksEarly
	 * 			设置提前退出(如退出页面停止数据加载)
	 */
	public void setExitTasksEarly(final boolean exitTasksEarly) {
		mExitTasksEarly.set(exitTasksEarly);
	}

	public boolean isExitTasksEarly() {
		return mExitTasksEarly.get();
	}

	/**
	 * Returns true when no entry exists for the key or its task was collected, not only when the
	 * task was cancelled. Once onPostExecute or onCancelled removes the entry, callers see the
	 * load as cancelled.
	 */
	public boolean isTaskCancelled(String memoryKey) {
		WeakReference<BitmapWorkerTask> taskReference = null;
		synchronized (mWorkerQueue) {
			taskReference = mWorkerQueue.get(memoryKey);
		}

		if (taskReference != null) {
			final BitmapWorkerTask asyncTask = taskReference.get();
			if (asyncTask != null) {
				return asyncTask.isCancelled();
			}
		}
		return true;
	}

	/**
	 * 用于抛代码到主线程，回调给UI线程进行封装处理
	 * 
	 * @param runnable
	 *            需要抛往主线程处理的代码块
	 */
	protected void postOnMainThread(Runnable runnable) {
		// Null runnables are ignored.
		if (runnable != null) {
			mInternalHandler.post(runnable);
		}
	}

	/*
	 * 取消该ImageView对应的任务
	 */
	public static void cancelWork(ImageView imageView) {
		// Works only while the view still shows an AsyncBitmapDrawable; once the final bitmap is
		// set there is no task to find.
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			bitmapWorkerTask.cancel(true);
		}
	}

	/**
	 * 取消旧任务
	 * 如果该ImageView有任务正在执行，则判断如果是取新的图片则取消旧的，取同一张图片则表示正在执行无需继续添加
	 * @param data
	 * @param imageView
	 * @return 如果该ImageView有任务正在执行，则判断如果是取新的图片则取消旧的，取同一张图片则表示正在执行无需继续添加
	 *         返回true，无任务也返回true，需要添加进入任务队列；返回false则不做任何事
	 */
	public static boolean cancelPotentialWork(String data, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		// 该ImageView有正在执行的任务
		if (bitmapWorkerTask != null && !bitmapWorkerTask.isTaskFinish()) {
			// A different key, such as the same URL at another size, cancels the old task with
			// interruption.
			if (bitmapWorkerTask.info == null || !bitmapWorkerTask.info.memoryKey.equals(data)) {
				bitmapWorkerTask.cancel(true);
			} else {
				// The same work is already in progress.
				return false;
			}
		}
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}

	/**
	 * Returns null for a null view, for a view showing any other drawable, or for a task already
	 * collected.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncBitmapDrawable) {
				final AsyncBitmapDrawable asyncDrawable = (AsyncBitmapDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * 设置imageView的图片
	 * @param imageView
	 * @param bitmap
	 */
	private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
		// 设置渐变
		if (mFadeInBitmap && !(imageView instanceof RoundImageView)) {
			// Fades from transparent to the bitmap over FADE_IN_TIME milliseconds. A
			// RoundImageView always gets the bitmap directly.
			final TransitionDrawable td = new TransitionDrawable(new Drawable[]
			{ new ColorDrawable(mResources.getColor(android.R.color.transparent)), new BitmapDrawable(mResources, bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 停止工作，即停止加载图片数据
	 */
	public void pauseWork() {
		mPauseWork.set(true);
	}

	/**
	 * 恢复工作，即恢复图片数据加载
	 */
	public void resumeWork() {
		// The flag is cleared before notifying under the lock. A task that rechecks the flag
		// inside the lock therefore either sees false or is already waiting and gets woken.
		mPauseWork.set(false);
		synchronized (mPauseWorkLock) {
			mPauseWorkLock.notifyAll();
		}
	}

	/**
	 * @ 初始化磁盘缓存 <br>
	 */
	public void initCache() {
		// Each cache operation captures the mImageCache current at call time and does nothing if
		// it is null. Operations run one at a time in call order on the single cache thread, so an
		// init queued before a clear finishes first.
		mCacheExecutor.execute(new CacheWorkRunnable(MESSAGE_INIT_DISK_CACHE, mImageCache));
	}

	/**
	 * @ 清理缓存 <br>
	 */
	public void clearCache() {
		mCacheExecutor.execute(new CacheWorkRunnable(MESSAGE_CLEAR, mImageCache));
	}

	/**
	 * @ flush缓存 <br>
	 */
	public void flushCache() {
		mCacheExecutor.execute(new CacheWorkRunnable(MESSAGE_FLUSH, mImageCache));
	}

	/**
	 * @ 关闭缓存 <br>
	 */
	public void closeCache() {
		mCacheExecutor.execute(new CacheWorkRunnable(MESSAGE_CLOSE, mImageCache));
	}

	/**
	 * @ 清理内存缓存 <br>
	 */
	public void clearMemoryCache() {
		// Runs on the calling thread, unlike the other cache operations.
		if (mImageCache != null) {
			mImageCache.clearMemoryCache();
		}
	}

	private void addThumbQueue(String memoryKey, BitmapWorkerTask task) {
		synchronized (mWorkerQueue) {
			mWorkerQueue.put(memoryKey, new WeakReference<BitmapWorkerTask>(task));
		}
	}

	private boolean removeThumbQueue(String memoryKey) {
		synchronized (mWorkerQueue) {
			final WeakReference<BitmapWorkerTask> task = mWorkerQueue.remove(memoryKey);
			if (task != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取下载图片的等待队列的大小
	 */
	public int getDownloadingQueueSize() {
		synchronized (mWorkerQueue) {
			// Counts every entry, including those whose task was already collected.
			return mWorkerQueue.size();
		}
	}

	/**
	 * 取消下载队列的全部任务
	 */
	public void cancelAllDownloadingTask() {
		synchronized (mWorkerQueue) {
			final Iterator<Map.Entry<String, WeakReference<BitmapWorkerTask>>> iterator = mWorkerQueue.entrySet().iterator();
			while (iterator.hasNext()) {
				// Each live task is cancelled with interruption and then the map is emptied;
				// collected tasks are simply dropped.
				final BitmapWorkerTask task = iterator.next().getValue().get();
				if (task != null) {
					task.cancel(true);
				}
			}
			mWorkerQueue.clear();
		}
	}

	/**
	 * 此executor用于cache相关操作
	 */
	private static final Executor mCacheExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			return new Thread(r, "ImageCacheWorker Thread #" + mCount.getAndIncrement());
		}
	});

	/**
	 * Thread count of each of the two fixed pools.
	 */
	private static final int CORE_POOL_SIZE = 3;

	/**
	 * 请注意，此线程池用于从disk加载图片
	 */
	private static final Executor mTaskExecutorForCachedImages = Executors.newFixedThreadPool(CORE_POOL_SIZE, new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			return new Thread(r, "ImageCachedTask Thread #" + mCount.getAndIncrement());
		}
	});

	/**
	 * 请注意，此线程池用于从http加载图片,默认三个线程
	 */
	private static final Executor mTaskExecutor = Executors.newFixedThreadPool(CORE_POOL_SIZE, new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			return new Thread(r, "ImageLoadTask Thread #" + mCount.getAndIncrement());
		}
	});

	/**
	 * The actual AsyncTask that will asynchronously process the image.
	 */
	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		/**
		 * Weak, so a pending task does not keep a detached view alive.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private final ImageLoadingInfo info;

		public BitmapWorkerTask(ImageView imageView, ImageLoadingInfo info) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.info = info;
		}

		/**
		 * Background processing.
		 */
		@Override
		protected Bitmap doInBackground(Void... params) {
			// With no cache set, the task does nothing and returns null.
			if (isCancelled() || isExitTasksEarly() || mImageCache == null || info == null) {
				return null;
			}

			Bitmap bitmap = null;
			// Kept in a local so that a setImageCache call during the task cannot switch caches
			// partway through.
			final ImageCache tmpCache = mImageCache;

			// Wait here if work is paused and the task is not cancelled
			if (mPauseWork.get()) {
				synchronized (mPauseWorkLock) {
					// Rechecked under the lock so that a resumeWork between the first check and
					// the wait cannot leave the task waiting. An interrupt ends the wait early and
					// loading continues.
					if (mPauseWork.get()) {
						try {
							mPauseWorkLock.wait();
						} catch (final InterruptedException e) {
						}
					}
				}
			}

			// If the bitmap was not found in the memory cache, get it from the disk cache
			if (!isCancelled() && getAttachedImageView() != null && !isExitTasksEarly()) {
				try {
					bitmap = tmpCache.getBitmapFromDiskCache(info.url, info.width, info.height);
				} catch (OutOfMemoryError e1) {
					// Running out of memory while decoding from disk returns null without trying
					// processBitmap.
					return bitmap;
				}
			}

			if (bitmap == null && !isCancelled() && getAttachedImageView() != null && !isExitTasksEarly()) {
				boolean isWaiting;
				ReentrantLock currentLock;
				// 防止同时有相同url下载
				synchronized (mDownloadingQueue) {
					// The first task for a URL creates and registers the lock and becomes the
					// downloader. Later tasks for the same URL reuse that lock and block on it
					// below.
					currentLock = mDownloadingQueue.get(info.url);
					if (currentLock == null) {
						isWaiting = false;
						currentLock = new ReentrantLock();
						mDownloadingQueue.put(info.url, currentLock);
					} else {
						isWaiting = true;
					}
				}

				// Download in lock
				currentLock.lock();
				try {
					if (isWaiting) {// 说明已经在下载中，等待下载完成后从磁盘读取
						// Once the first task unlocks, the file it saved is read at this task's
						// own size. processBitmap runs again only if that read returns null.
						if (bitmap == null) {
							bitmap = tmpCache.getBitmapFromDiskCache(info.url, info.width, info.height);
						}
						if (bitmap == null) {
							try {
								bitmap = processBitmap(info, tmpCache);
							} catch (OutOfMemoryError e) {
								// 内存不足时放弃
							}
						}
					} else {
						try {
							bitmap = processBitmap(info, tmpCache);
						} catch (OutOfMemoryError e) {
							// 内存不足时放弃
						} finally {
							// The entry is removed before unlocking, even on error. A later
							// request for the URL then starts a fresh lock, while tasks already
							// blocked on this one proceed in turn.
							synchronized (mDownloadingQueue) {
								mDownloadingQueue.remove(info.url);
							}
						}
					}
				} finally {
					currentLock.unlock();
				}
			}

			// 放入内存缓存
			if (bitmap != null) {
				// Stored under the memory key, so the next loadImage with the same URL and size is
				// served directly.
				tmpCache.putBitmapToMemCache(info.memoryKey, bitmap);
			}

			return bitmap;
		}

		/**
		 * Once the image is processed, associates it to the imageView
		 */
		@Override
		protected void onPostExecute(Bitmap bmp) {
			// A cancelled or exiting task discards its bitmap and reports failure.
			if (isCancelled() || isExitTasksEarly()) {
				bmp = null;
			}

			final ImageView imageView = getAttachedImageView();
			// Binds only if the view still points to this task. Otherwise the listener gets a
			// load-failed call with the view, which may be null.
			if (bmp != null && imageView != null && !bmp.isRecycled()) {
				setImageBitmap(imageView, bmp);
			} else if (info != null) {
				info.invokeImageLoadFailed(imageView);
			}

			if (info != null) {
				// Finish is reported after both success and failure, with the bitmap's toString
				// and size, or with null and -1, -1.
				removeThumbQueue(info.memoryKey);
				if (bmp != null) {
					info.invokeImageLoadFinish(imageView, bmp.toString(), bmp.getWidth(), bmp.getHeight());
				} else {
					info.invokeImageLoadFinish(imageView, null, -1, -1);
				}
			}
		}

		public boolean isTaskFinish() {
			return getStatus() == AsyncTask.Status.FINISHED;
		}

		protected void onCancelled() {
			if (info != null) {
				// Removing the entry here makes isTaskCancelled report true for this key.
				removeThumbQueue(info.memoryKey);
				info.invokeImageLoadCanceled();
			}
		}

		/**
		 * Returns the ImageView associated with this task as long as the ImageView's task still points to this task as well. Returns null otherwise.
		 */
		private ImageView getAttachedImageView() {
			// A reused view shows another task's drawable, so this returns null and a stale result
			// never overwrites the newer image.
			final ImageView imageView = imageViewReference.get();
			final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

			if (this == bitmapWorkerTask) {
				return imageView;
			}

			return null;
		}
	}

	/**
	 * A custom Drawable that will be attached to the imageView while the work is in progress. Contains a reference to the actual worker task, so that it
	 * can be stopped if a new binding is required, and makes sure that only the last started worker task can bind its result.
	 */
	private static class AsyncBitmapDrawable extends BitmapDrawable {
		/**
		 * Weak, so a drawable left in a view does not keep a finished task alive.
		 */
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncBitmapDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

	/**
	 * 具体加载的某一个图片的信息
	 * 包含了该图片对应的url，宽高值等，也包含了下载进行时和进行后监听器的回调执行
	 */
	protected static class ImageLoadingInfo {
		protected String url;
		protected String memoryKey;
		protected int width;
		protected int height;
		/**
		 * Held weakly; once the listener is collected, every invoke method silently does nothing.
		 */
		protected WeakReference<IImageLoadListener> listenerRef;

		public ImageLoadingInfo(String url, int width, int height, IImageLoadListener listener) {
			this.width = width;
			this.height = height;
			this.listenerRef = listener != null ? new WeakReference<IImageLoadListener>(listener) : null;
			this.url = url;
			// Derived once here; the same key names both the memory-cache entry and the
			// mWorkerQueue entry.
			this.memoryKey = generateMemoryKey(url, width, height);
		}

		protected IImageLoadListener getImageLoadListener() {
			return listenerRef != null ? listenerRef.get() : null;
		}

		/**
		 * 下载成功回调通知
		 */
		public void invokeImageDownloadSuccess() {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onImageDownloadSuccess(url);
			}
		}

		/**
		 * 下载失败回调通知
		 * 
		 * @param exception
		 */
		public void invokeImageDownloadFailed(Exception exception) {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onImageDownloadFailed(url, exception);
			}
		}

		/**
		 * 最终加载失败通知
		 * 
		 * @param view
		 *            ImageView
		 */
		public void invokeImageLoadFailed(ImageView view) {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onImageLoadFailed(view, url);
			}
		}

		/**
		 * 最终加载取消通知
		 */
		public void invokeImageLoadCanceled() {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onImageLoadCanceled();
			}
		}

		/**
		 * 最终加载完成通知
		 * 
		 * @param view
		 *            ImageView
		 * @param info
		 *            此为bitmap完整信息，可以获取大小、hashCode等
		 * @param width
		 *            此为bitmap的宽
		 * @param height
		 *            此为bitmap的高
		 */
		public void invokeImageLoadFinish(ImageView view, String info, int width, int height) {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onImageLoadFinish(view, url, info, width, height);
			}
		}

		/**
		 * 下载进行时通知
		 * 
		 * @param progress
		 *            以百分比作单位
		 */
		public void invokeDownloadProgress(int progress) {
			IImageLoadListener imageLoadListener = getImageLoadListener();
			if (imageLoadListener != null) {
				imageLoadListener.onDownloadProgress(url, progress);
			}
		}

	}

	/**
	 * 具体执行从网络下载或者从磁盘读取某一张图片的实现方案，由子类去实现
	 */
	protected abstract Bitmap processBitmap(ImageLoadingInfo info, ImageCache cache);

	/**
	 * 在cache线程中执行缓存的初始化、清理、flush和关闭操作
	 */
	private static class CacheWorkRunnable implements Runnable {
		protected final int msg;
		protected final ImageCache imageCache;

		public CacheWorkRunnable(int msg, ImageCache cache) {
			this.msg = msg;
			this.imageCache = cache;
		}

		public void run() {
			// Unknown codes are ignored.
			switch (msg) {
				case MESSAGE_CLEAR:
					clearCacheInternal();
					break;
				case MESSAGE_INIT_DISK_CACHE:
					initDiskCacheInternal();
					break;
				case MESSAGE_FLUSH:
					flushCacheInternal();
					break;
				case MESSAGE_CLOSE:
					closeCacheInternal();
					break;
				default:
					break;
			}
		}

		private void initDiskCacheInternal() {
			if (imageCache != null) {
				imageCache.initDiskCache();
			}
		}

		private void clearCacheInternal() {
			if (imageCache != null) {
				imageCache.clearCache();
			}
		}

		private void flushCacheInternal() {
			if (imageCache != null) {
				imageCache.flush();
			}
		}

		private void closeCacheInternal() {
			if (imageCache != null) {
				imageCache.close();
			}
		}
	}
}
