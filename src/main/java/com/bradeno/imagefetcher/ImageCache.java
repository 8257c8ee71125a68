/*
 * Caches bitmaps on two levels: an in-memory LruCache whose limit is counted in bytes, and an
 * optional DiskLruCache in a directory that Builder.build() resolves. Builder fills an
 * ImageCacheParams; the constructor creates the memory cache at once but opens the disk cache only
 * when initDiskCacheOnCreate is set, otherwise initDiskCache() must be called, because
 * getBitmapFromDiskCache blocks until it has run. All disk work is serialized on mDiskCacheLock.
 * Memory entries are keyed by the raw string and disk entries by IOUtils.hashKeyForDisk of it.
 * findOrCreateCache keeps one instance in a RetainFragment, so later calls on the same
 * FragmentManager reuse it.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCache {
	private static final String TAG = "ImageCache";

	/**
	 * 内存缓存的默认最大容量
	 */
	private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 5;

	/**
	 * 磁盘缓存的默认最大容量
	 */
	private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10;

	/**
	 * 磁盘缓存的低最大容量，在SD卡没空间时使用
	 */
	private static final int LOW_DISK_CACHE_SIZE = 1024 * 1024 * 5;

	/**
	 * 磁盘缓存的默认唯一名
	 */
	private static final String DEFAULT_UNIQUE_NAME = "images";

	/**
	 * 默认缓冲图片格式：Compress.JPEG, Compress.PNG
	 */
	private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

	/**
	 * 默认缓冲图片质量
	 */
	private static final int DEFAULT_COMPRESS_QUALITY = 70;

	/**
	 * 默认是否启用内存缓存
	 */
	private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;

	/**
	 * 默认是否启用磁盘缓存
	 */
	private static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
	/**
	 * 磁盘缓存条目中数据的索引
	 */
	private static final int DISK_CACHE_INDEX = 0;

	/**
	 * 默认是否在activity启动的时候清理磁盘缓存
	 */
	private static final boolean DEFAULT_CLEAR_DISK_CACHE_ON_START = false;

	/**
	 * 默认是否在ImageCache实例化时初始化磁盘缓存
	 */
	private static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = false;
	
	private static final boolean DEBUG = false;

	private final ImageCacheParams mCacheParams;

	private LruCache<String, Bitmap> mMemoryCache;
	private DiskLruCache mDiskLruCache;
	/**
	 * Guards mDiskLruCache and mDiskCacheStarting; readers waiting in getBitmapFromDiskCache are
	 * woken by the notifyAll in initDiskCache.
	 */
	private final Object mDiskCacheLock = new Object();
	/**
	 * Starts true, so disk reads block until initDiskCache has finished once, whether or not a
	 * cache was opened.
	 */
	private boolean mDiskCacheStarting = true;

	/**
	 * 缓冲参数实体类
	 */
	protected static class ImageCacheParams {
		/**
		 * Null before build() means use the default directory. After build() it holds the final
		 * directory, including the unique name, and initDiskCache sets it to null if opening
		 * fails.
		 */
		public File diskCacheDir;		
		public String diskCacheUniqueName = DEFAULT_UNIQUE_NAME;
		public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
		/**
		 * Counted in bytes, because the memory cache's sizeOf returns each bitmap's byte size.
		 */
		public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
		public int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
		public int compressQuality = DEFAULT_COMPRESS_QUALITY;
		public boolean memoryCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;
		public boolean diskCacheEnabled = DEFAULT_DISK_CACHE_ENABLED;
		public boolean clearDiskCacheOnStart = DEFAULT_CLEAR_DISK_CACHE_ON_START;
		public boolean initDiskCacheOnCreate = DEFAULT_INIT_DISK_CACHE_ON_CREATE;
	}
	
	
	public static class Builder
	{
		private Context context;
		private final ImageCacheParams params;

		public Builder(Context context) {		
			this.context=context;
			this.params = new ImageCacheParams();
		}
		
		/**
		 * 设置是否启用磁盘缓存， 默认为true
		 * 
		 * @param diskCacheEnabled
		 * @return
		 */
		public Builder enableDiskCache(boolean diskCacheEnabled) {
			params.diskCacheEnabled = diskCacheEnabled;
			return this;
		}

		/**
		 * 设置是否启用内存缓存，默认为true
		 * 
		 * @param memoryCacheEnabled
		 * @return
		 */
		public Builder enableMemoryCache(boolean memoryCacheEnabled) {
			params.memoryCacheEnabled = memoryCacheEnabled;
			return this;
		}

		/**
		 * 设置是否在activity启动时清理磁盘缓存。 默认为false
		 * 
		 * @param clearDiskCache
		 * @return
		 */
		public Builder clearDiskCacheOnStart(boolean clearDiskCache) {
			params.clearDiskCacheOnStart = clearDiskCache;
			return this;
		}

		
		/**
		 * 设置缓存图片质量
		 * 
		 * @param compressQuality 0-100之间，表示图片质量
		 * @return
		 */
		public Builder setCompressQuality(int compressQuality) {
			params.compressQuality = compressQuality;
			return this;
		}

		
		/**
		 * 设置缓存图片格式。可取JPEG或PNG
		 * 
		 * @param format
		 * @return
		 */
		public Builder setCompressFormat(Bitmap.CompressFormat format) {
			params.compressFormat = format;
			return this;
		}
		/**
		 * 根据APP可用内存确定内存缓存大小。
		 * 
		 * @param percent 根据APP可用内存确定内存缓存大小. 取值范围在 0.05 to 0.8 (含)
		 *            之间. 例如：设置 0.2表示可用内存20%做为内存缓存.
		 */
		public Builder setMemoryCachePercent(float percent) {
			if (percent < 0.05f || percent > 0.8f) {
				throw new IllegalArgumentException(
						"setMemCacheSizePercent - percent must be "
								+ "between 0.05 and 0.8 (inclusive)");
			}
			
			// Example: with maxMemory of 67108864 bytes and percent 0.2, the product is
			// 13421772.8, which rounds to 13421773 bytes.
			params.memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
			return this ;
		}

		/**
		 * 设置磁盘缓存的最大容量
		 * 
		 * @param diskCacheSize 设置磁盘缓存的最大容量
		 * @return
		 */
		public Builder setDiskCacheSize(int diskCacheSize) {
			params.diskCacheSize = diskCacheSize;
			return this;
		}

		/**
		 * 设置磁盘缓存目录；如果为null，使用默认目录；否则在该目录下按唯一名创建缓存目录
		 * 
		 * @param diskCacheDir
		 * @return
		 */
		public Builder setDiskCacheDir(File diskCacheDir) {
			params.diskCacheDir = diskCacheDir;
			return this;
		}

		/**
		 * 设置缓存唯一名。多存储会有多个同名文件被创建在同一目录，互相覆盖， 为了避免唯一性错误的出现，创建多个文件时不同参数使用不同的名字；
		 * 
		 * @param diskCacheUniqueName
		 * @return
		 */
		public Builder setDiskCacheUniqueName(String diskCacheUniqueName) {
			params.diskCacheUniqueName = diskCacheUniqueName;
			return this;
		}
		
		
		/**
		 * The directory is resolved only when disk caching is enabled: a null dir becomes
		 * IOUtils.getCacheDir(context, name), and a given dir gets the unique name appended, e.g.
		 * dir plus the default "images". The params object is changed in place.
		 */
		public ImageCache build(){
			if(params.diskCacheEnabled){
				if(params.diskCacheDir==null){
					params.diskCacheDir=IOUtils.getCacheDir(context, params.diskCacheUniqueName);
				}else{
					params.diskCacheDir=new File(params.diskCacheDir,params.diskCacheUniqueName);
				}
			}	
			return new ImageCache(params);
		}
	}

	/**
	 * 创建缓冲管理者
	 * 
	 * @param params 根据ImageCache.Builder 设置参数
	 */
	public ImageCache(ImageCacheParams params) {
		mCacheParams = params;
		init(params);
	}

	/**
	 * 初始化内存缓存和磁盘缓存
	 * 
	 * @param params 缓存参数
	 */
	private void init(ImageCacheParams params) {
		if (mCacheParams.memoryCacheEnabled) {
			// LruCache evicts once the sum of sizeOf values passes memCacheSize, so the limit is
			// in bytes, not in entries.
			mMemoryCache = new LruCache<String, Bitmap>(mCacheParams.memCacheSize) {
				/**
				 * 测量一次缓存的大小在字节与不是项目的数量
				 */
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {	
					return BitmapUtils.getBitmapByteSize(bitmap);
				}
			};
		}
		if (params.initDiskCacheOnCreate) {
			initDiskCache();
		}
	}

	/**
	 * 从fragment获取缓存，如果找不到创建一个新缓存
	 * @param fragmentManager
	 * @param builder
	 * @return
	 */
	protected static ImageCache findOrCreateCache(final FragmentManager fragmentManager,Builder builder) {
		// A fixed tag, so every call on one FragmentManager finds the same fragment and the same
		// cache.
		final RetainFragment mRetainFragment = findOrCreateRetainFragment(fragmentManager,"ImageCache");
		ImageCache  imageCache=(ImageCache)mRetainFragment.getObject();			//查找上下文缓冲管理者
		if (imageCache == null) {												//如果缓存管理者未初始化
			imageCache=builder.build();											//新建缓存管理者
			mRetainFragment.setObject(imageCache);
		} 
		return imageCache;														//返回缓存管理者
	}

	/**
	 * 查找或创建上下文中的fragment
	 * @param fm
	 * @param cacheKey
	 * @return
	 */
	public static RetainFragment findOrCreateRetainFragment(final FragmentManager fm, final String cacheKey) {
		RetainFragment mRetainFragment = (RetainFragment) fm.findFragmentByTag(cacheKey);
		if (mRetainFragment == null) {
			mRetainFragment = new RetainFragment();
			// commitAllowingStateLoss lets the add go through even after the host's state has been
			// saved.
			fm.beginTransaction().add(mRetainFragment, cacheKey).commitAllowingStateLoss();
		}
		return mRetainFragment;
	}

	/**
	 * 初始化磁盘缓存
	 * 
	 * 如果未配置磁盘最大存储、目录和磁盘缓存不可用
	 */
	public void initDiskCache() {
		if (!mCacheParams.diskCacheEnabled) {
			return;
		}
		synchronized (mDiskCacheLock) {
			// Reopens only when there is no cache or it has been closed, so repeated calls leave
			// an open cache alone.
			if (mDiskLruCache == null || mDiskLruCache.isClosed()) {			//磁盘缓存为null或者关闭
				if (mCacheParams.diskCacheDir != null) {						//如果缓存目录不为null
					// Example: with 15 MiB usable and a 10 MiB limit the cache opens, and because
					// a /data path with under 20 MiB usable lowers the limit to 5 MiB, it opens at
					// 5 MiB. With 8 MiB usable it is only logged and not opened.
					if (IOUtils.getUsableSpace(mCacheParams.diskCacheDir) > mCacheParams.diskCacheSize) {			//如果磁盘可用空间 > 磁盘缓存大小
						// 检查可用空间，/data盘低于20MB时，使用低缓存
						if (mCacheParams.diskCacheDir.getAbsolutePath().startsWith("/data")
								&& IOUtils.getUsableSpace(mCacheParams.diskCacheDir) < 20 * 1024 * 1024)
						{
							mCacheParams.diskCacheSize = LOW_DISK_CACHE_SIZE;
						}
						try {
							mDiskLruCache = DiskLruCache.open(mCacheParams.diskCacheDir, 1, 1,mCacheParams.diskCacheSize);
						} catch (final IOException e) {
							// Clearing the directory makes later initDiskCache calls skip opening.
							mCacheParams.diskCacheDir = null;
						}
					}else{
						LogUtil.e(TAG,"Disk cache will not initialize, disk space is not enought, "+mCacheParams.diskCacheDir);
					}
				}
			}
			// Runs even when nothing was opened, so waiting readers are released and then see a
			// null cache and return null.
			mDiskCacheStarting = false;
			mDiskCacheLock.notifyAll();
		}
	}

	
	/**
	 * 保存一个网络流到磁盘缓存
	 * 
	 * @param data 磁盘的键值（文件名）
	 * @param is 图片的网络流
	 * @return 如果成功下载和保存到磁盘返回true, 否则返回 false
	 */
	public boolean saveStreamToCache(String data,InputStream is) {
		if(data==null||is==null){																		//数据、流为null返回false
			return false;
		}		
		if (!mCacheParams.diskCacheEnabled) {
			return false;
		}
		boolean status = false;
		synchronized (mDiskCacheLock) {
			// Before initDiskCache has opened the cache, the save returns false.
			if (mDiskLruCache != null) {
				final String key = IOUtils.hashKeyForDisk(data);			//根据键获取hash
				DiskLruCache.Editor editor = null;
				OutputStream os=null;
				try {
					editor = mDiskLruCache.edit(key);						//根据key获取编辑对象
					// DiskLruCache.edit returns null while another edit on the same key is open,
					// so the save is dropped.
					if (editor == null) {						
						return false;
					}
					os=editor.newOutputStream(DISK_CACHE_INDEX);			//获取指定位置输出流
					// copyStream returns true or throws; an exception aborts the edit in the catch
					// below, so the key is not left locked.
					if (copyStream(is, os, 4 * 1024)) {				//复制网络流到缓存中
						editor.commit();
						status = true;
					} else {												//如果流之间复制失败
						editor.abort();
					}
				} catch (Exception e) {										
					try {
						if (editor != null) {
							editor.abort();
						}
					} catch (Exception e1) {
					}
				} finally {
					// The caller's stream is closed on every path once the cache is present, so it
					// cannot be reused afterwards.
					IOUtils.closeSilently(is);
					IOUtils.closeSilently(os);
				}
			}
		}
		return status;
	}
	
	/**
	 * 保存一个bitmap对象到磁盘缓存，依据配置之一的图片格式和质量
	 * 
	 * @param data 磁盘的键值
	 * @param value Bitmap 对象
	 * @return 如果成功保存到磁盘缓存返回true, 否则false
	 */
	public boolean saveBitmapToCache(String data, Bitmap value) {
		if(data==null||value==null||value.isRecycled()){
			return false;
		}
		if (!mCacheParams.diskCacheEnabled) {
			return false;
		}
		boolean status = false;
		synchronized (mDiskCacheLock) {
			if (mDiskLruCache != null) {
				final String key = IOUtils.hashKeyForDisk(data);
				OutputStream os = null;
				try {
					final DiskLruCache.Editor editor = mDiskLruCache.edit(key);
					os = editor.newOutputStream(DISK_CACHE_INDEX);
					// Encodes with the configured format and quality, JPEG at 70 unless changed in
					// Builder.
					value.compress( mCacheParams.compressFormat, mCacheParams.compressQuality, os);
					editor.commit();
					status = true;
				} catch (Exception e) {
				} finally {
					IOUtils.closeSilently(os);
				}
			}
		}
		return status;
	}

	/**
	 * 将一个bitmap对象加入到内存缓存中
	 * 
	 * @param data 磁盘的键值
	 * @param value
	 */
	public void putBitmapToMemCache(String data, Bitmap value) {
		if(mMemoryCache==null){
			return;
		}
		// 加入内存缓存
		if (mMemoryCache.get(data) == null) {
			mMemoryCache.put(data, value);
		}
	}

	/**
	 * 根据key从内存缓存中取出图片
	 * 
	 * @param data 磁盘的键值
	 * @return Bitmap对象
	 */
	public Bitmap getBitmapFromMemCache(String data) {
		if(mMemoryCache==null){
			return null;
		}
		Bitmap memValue = mMemoryCache.get(data);
		if (memValue != null) {
			return memValue;
		}
		return null;
	}

	
	/**
	 * 从磁盘缓存中取出一个图片
	 * 
	 * @param data 磁盘的键值
	 * @param targetWidth 图片期望的宽度
	 * @param targetHeight 图片期望的高度
	 * @return 如果在磁盘缓存中找到对应Bitmap,返回该Bitmap, 反之为null
	 */
	public Bitmap getBitmapFromDiskCache(String data, int targetWidth, int targetHeight) {
		
		// Returns at once when disk caching is disabled, so it never waits on the lock in that
		// case.
		if(data==null||(!mCacheParams.diskCacheEnabled)){
			return null;
		}
		
			// Wait for disk cache to initialize
			synchronized (mDiskCacheLock) {
				// The loop re-checks the flag after every wake-up, and an interrupt is swallowed,
				// so the wait continues until initDiskCache clears the flag.
				while (mDiskCacheStarting) {
					try {
						mDiskCacheLock.wait();
					} catch (InterruptedException e) {
					}
				}
				if (mDiskLruCache != null) {
					final String key = IOUtils.hashKeyForDisk(data);
					FileInputStream inputStream = null;
					DiskLruCache.Snapshot snapshot=null;
					try {
						snapshot = mDiskLruCache.get(key);
						if (snapshot == null) {
							return null;
						}
						// The cast is needed to get a file descriptor, which the sampled decoder
						// reads to scale to the target size.
						inputStream = (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
						if (inputStream != null) {
							final FileDescriptor fd = inputStream.getFD();
							// Returns from inside try, and the finally block still closes the
							// stream.
							return ImageResizer.decodeSampledBitmapFromDescriptor(fd, targetWidth, targetHeight);
						}
					} catch (final IOException e) {
					} catch (OutOfMemoryError e) {
					} finally {
						if(inputStream!=null){
							IOUtils.closeSilently(inputStream);
						}						
					}
				}
			}
		
		return null;
	}

	/**
	 * Checks only whether a key is present, without decoding, and without taking mDiskCacheLock or
	 * waiting for startup; any exception counts as a miss.
	 */
	public boolean isHitDiskCache(String data){
		boolean result=false;
		if(data==null||(!mCacheParams.diskCacheEnabled)){
			return result;
		}else{
			final String key = IOUtils.hashKeyForDisk(data);
			try {
				if(mDiskLruCache!=null&&mDiskLruCache.isCached(key)){
					result=true;
				}
			} catch (Exception e) {
			}			
			return result;
		}
	}
	
	
	/**
	 * 缓存流的复制
	 * 
	 * @param is 源流
	 * @param os 目的流
	 * @param bufferSize
	 * @return 如果复制流到目的返回true，否则返回false
	 * @throws IOException
	 */
	public static boolean copyStream(InputStream is, OutputStream os, int bufferSize) throws IOException {
		// Reads up to bufferSize bytes per pass until read returns -1. Example: 10240 bytes with a
		// 4096-byte buffer could arrive as 4096, 4096 and 2048 bytes. It returns true or throws,
		// and never returns false.
		byte[] bytes = new byte[bufferSize];
		for (;;) {
			int count = is.read(bytes, 0, bufferSize);
			if (count == -1) {
				break;
			}
			os.write(bytes, 0, count);
		}
		os.flush();
		return true;
	}

	/**
	 * 清除缓存
	 */
	public void clearCache() {
		if (mMemoryCache != null) {
			mMemoryCache.evictAll();
		}

		synchronized (mDiskCacheLock) {
			// Only an open disk cache is deleted and rebuilt. Resetting mDiskCacheStarting and
			// calling initDiskCache under the same lock is allowed because Java monitors are
			// reentrant, so the cache is opened again before the lock is released.
			if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
				try {
					mDiskLruCache.delete();
				} catch (IOException e) {
				}
				mDiskLruCache = null;
				mDiskCacheStarting = true;
				initDiskCache();
			}
		}
	}

	/**
	 *  清除内存缓存
	 */
	public void clearMemoryCache()
	{
		if (mMemoryCache != null) {
			mMemoryCache.evictAll();
		}
	}


	/**
	 * 刷新磁盘缓存
	 */
	public void flush() {
		// Writes pending disk journal data; errors are ignored.
		synchronized (mDiskCacheLock) {
			if (mDiskLruCache != null) {
				try {
					mDiskLruCache.flush();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 关闭磁盘缓存
	 */
	public void close() {
		synchronized (mDiskCacheLock) {
			if (mDiskLruCache != null) {
				try {
					if (!mDiskLruCache.isClosed()) {
						mDiskLruCache.close();
						// The field is cleared only after a successful close, which lets a later
						// initDiskCache open a fresh cache.
						mDiskLruCache = null;
					}
				} catch (IOException e) {
				}
			}
		}
	}

}
