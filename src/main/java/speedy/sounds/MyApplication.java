/*
 * Sets up the shared image loader once, when the app process starts. It fills an
 * ImageLoaderConfigurationBuilder field by field and supplies a default only where a field is
 * still unset: executors, disk cache, memory cache, downloader, decoder and display options. Order
 * matters, because memoryCacheSize and writeLogs are set before the memory cache and decoder that
 * read them are made. The result is built and passed to ImageLoader.getInstance().init, which has
 * to happen before any code uses the loader.
 */
package speedy.sounds;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.imageloader.ImageLoaderConfigurationBuilder;
import app.log.AppLog;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Context context=getApplicationContext();

        // Image loader setup: memory cache size, logging, executors, disk and memory caches,
        // downloader, decoder and default display options.
        ImageLoaderConfigurationBuilder config = new ImageLoaderConfigurationBuilder(context);
        // Set first, so the fuzzy-key wrap near the end always applies.
        config.denyCacheImageMultipleSizesInMemory = true;
        if (config.memoryCache != null) {
            AppLog.warn("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        // This 2 MB size is replaced four lines below, so only the later value reaches the cache.
        config.memoryCacheSize = 2097152;
        if (config.memoryCache != null) {
            AppLog.warn("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        // The size is 13% of the heap ceiling: a 256 MB maxMemory gives 0.13 × 268435456, about
        // 34.9 million bytes, and the cast drops the fraction.
        config.memoryCacheSize = (int) (13 / 100.0F * Runtime.getRuntime().maxMemory());
        // writeLogs also goes to the decoder made below.
        config.writeLogs = true;

        // A missing executor is made from the pool size, priority and processing type already in
        // the builder; one supplied beforehand is marked custom instead.
        if (config.taskExecutor == null) {
            config.taskExecutor = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        } else {
            config.customExecutor = true;
        }
        if (config.taskExecutorForCachedImages == null) {
            config.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        } else {
            config.customExecutorForCachedImages = true;
        }

        // Runs only when no disk cache was supplied, and files are named by a hash-code generator
        // unless a generator was already set.
        if (config.diskCache == null) {
            if (config.diskCacheFileNameGenerator == null) {
                config.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            Context cacheContext = config.context;
            FileNameGenerator fileNameGenerator = config.diskCacheFileNameGenerator;
            long diskCacheSize = config.diskCacheSize;
            int diskCacheFileCount = config.diskCacheFileCount;
            // The reserve folder is the cache directory from getCacheDirectory(context, false). A
            // uil-images subfolder inside it is used when it exists or can be made.
            File reserveCacheDir = StorageUtils.getCacheDirectory(cacheContext, false);
            File reserveIndividualDir = new File(reserveCacheDir, "uil-images");
            if (reserveIndividualDir.exists() || reserveIndividualDir.mkdir()) {
                reserveCacheDir = reserveIndividualDir;
            }
            DiskCache diskCache = null;
            // A size or file-count limit picks an LRU disk cache in a uil-images folder under the
            // cache root, falling back to the root itself if that folder cannot be made.
            if (diskCacheSize > 0L || diskCacheFileCount > 0) {
                File cacheRoot = StorageUtils.getCacheDirectory(cacheContext);
                File individualDir = new File(cacheRoot, "uil-images");
                File individualCacheDir = !individualDir.exists() && !individualDir.mkdir() ? cacheRoot : individualDir;
                try {
                    diskCache = new LruDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator, diskCacheSize, diskCacheFileCount);
                } catch (IOException e) {
                    AppLog.error(e);
                }
            }
            // With no limits, or after that failure, an unlimited cache in the cache directory is
            // used, still paired with the reserve folder.
            if (diskCache == null) {
                File cacheDir = StorageUtils.getCacheDirectory(cacheContext);
                diskCache = new UnlimitedDiskCache(cacheDir, reserveCacheDir, fileNameGenerator);
            }
            config.diskCache = diskCache;
        }

        if (config.memoryCache == null) {
            Context memoryContext = config.context;
            int memoryCacheSize = config.memoryCacheSize;
            // This fallback applies only when the size is 0. It uses one eighth of the memory
            // class, or of the large memory class when FLAG_LARGE_HEAP is set. A 64 MB
            // class gives 64 × 1048576 / 8 = 8 MB.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                memoryCacheSize = ((memoryContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            // The LRU memory cache is sized in bytes from memoryCacheSize.
            config.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        // denyCacheImageMultipleSizesInMemory was set true above, so the memory cache is always wrapped.
        if (config.denyCacheImageMultipleSizesInMemory) {
            // The fuzzy-key comparator treats keys for the same image at different sizes as one
            // entry, so only one size of each image stays in memory.
            config.memoryCache = new FuzzyKeyMemoryCache(config.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
        }
        // Last defaults: the base downloader, a decoder that logs when writeLogs is true, and
        // plain display options.
        if (config.downloader == null) {
            config.downloader = new BaseImageDownloader(config.context);
        }
        if (config.decoder == null) {
            config.decoder = new BaseImageDecoder(config.writeLogs);
        }
        if (config.defaultDisplayImageOptions == null) {
            config.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
        }

           ImageLoader.getInstance().init(config.build());
    }
}
