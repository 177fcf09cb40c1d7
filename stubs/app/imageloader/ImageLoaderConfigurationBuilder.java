/*
 * Collects image-loader settings in open fields and turns them into a real configuration.
 */
package app.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Stand-in for universal-image-loader's ImageLoaderConfiguration.Builder with its settings as open
 * fields, which MyApplication fills in itself; defaults as the real builder's. build() hands them
 * on to the real builder.
 */
public class ImageLoaderConfigurationBuilder {
	public Context context;
	public Executor taskExecutor;
	public Executor taskExecutorForCachedImages;
	public boolean customExecutor;
	public boolean customExecutorForCachedImages;
	public int threadPoolSize = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_POOL_SIZE;
	public int threadPriority = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY;
	public boolean denyCacheImageMultipleSizesInMemory;
	public QueueProcessingType tasksProcessingType = ImageLoaderConfiguration.Builder.DEFAULT_TASK_PROCESSING_TYPE;
	public int memoryCacheSize;
	public long diskCacheSize;
	public int diskCacheFileCount;
	public MemoryCache memoryCache;
	public DiskCache diskCache;
	public FileNameGenerator diskCacheFileNameGenerator;
	public ImageDownloader downloader;
	public ImageDecoder decoder;
	public DisplayImageOptions defaultDisplayImageOptions;
	public boolean writeLogs;

	public ImageLoaderConfigurationBuilder(Context context) {
		this.context = context.getApplicationContext();
	}

	public ImageLoaderConfiguration build() {
		// Unlike the real builder, this build() ignores the cache size, file count, file-name
		// generator and deny-multiple-sizes fields, so setting them changes nothing.
		ImageLoaderConfiguration.Builder real = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(threadPoolSize).threadPriority(threadPriority).tasksProcessingOrder(tasksProcessingType)
				.taskExecutor(taskExecutor).taskExecutorForCachedImages(taskExecutorForCachedImages)
				.memoryCache(memoryCache).diskCache(diskCache).imageDownloader(downloader)
				.imageDecoder(decoder).defaultDisplayImageOptions(defaultDisplayImageOptions);
		if (writeLogs) {
			real.writeDebugLogs();
		}
		return real.build();
	}
}
