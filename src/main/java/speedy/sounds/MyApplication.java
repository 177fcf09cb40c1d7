package speedy.sounds;

import a.a.k.w;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import b.d.a.a.a.b.c.b_2;
import b.d.a.b.c_2;
import b.d.a.b.d;
import app.log.AppLog;

import java.io.File;
import java.io.IOException;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Context context=getApplicationContext();

        // Image loader setup: memory cache size, logging, executors, disk and memory caches,
        // downloader, decoder and default display options.
        d.b_2 config = new d.b_2(context);
        config.m = true;
        // The overlap warning is logged only if a memory cache object is already set.
        if (config.r != null) {
            AppLog.warn("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        // 2097152 bytes is 2 MB, but it is overwritten next by 13% of the maximum heap. A 256 MB
        // heap gives about 33 MB.
        config.o = 2097152;
        if (config.r != null) {
            AppLog.warn("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        config.o = (int) (13 / 100.0F * Runtime.getRuntime().maxMemory());
        config.x = true;

        if (config.g == null) {
            config.g = w.a(config.k, config.l, config.n);
        } else {
            config.i = true;
        }
        if (config.h == null) {
            config.h = w.a(config.k, config.l, config.n);
        } else {
            config.j = true;
        }

        if (config.s == null) {
            if (config.t == null) {
                config.t = new b.d.a.a.a.c.a_2();
            }
            Context cacheContext = config.a;
            b.d.a.a.a.c.a_2 fileNameGenerator = config.t;
            long diskCacheSize = config.p;
            int diskCacheFileCount = config.q;
            File reserveCacheDir = w.a(cacheContext, false);
            File reserveIndividualDir = new File(reserveCacheDir, "uil-images");
            // The reserve directory becomes its "uil-images" subfolder when that exists or can be
            // created, otherwise the folder itself.
            if (reserveIndividualDir.exists() || reserveIndividualDir.mkdir()) {
                reserveCacheDir = reserveIndividualDir;
            }
            b.d.a.a.a.a_2 diskCache;
            createDiskCache: {
                // A positive size or file-count limit selects the limited disk cache. If creating
                // it throws IOException, the error is logged and the unlimited cache below is used
                // instead.
                if (diskCacheSize > 0L || diskCacheFileCount > 0) {
                    File cacheRoot = w.a(cacheContext);
                    File individualDir = new File(cacheRoot, "uil-images");
                    File individualCacheDir = !individualDir.exists() && !individualDir.mkdir() ? cacheRoot : individualDir;
                    try {
                        diskCache = new b_2(individualCacheDir, reserveCacheDir, fileNameGenerator, diskCacheSize, diskCacheFileCount);
                        break createDiskCache;
                    } catch (IOException e) {
                        AppLog.error(e);
                    }
                }
                File cacheDir = w.a(cacheContext);
                diskCache = new b.d.a.a.a.b.b_2(cacheDir, reserveCacheDir, fileNameGenerator);
            }
            config.s = diskCache;
        }

        if (config.r == null) {
            Context memoryContext = config.a;
            int memoryCacheSize = config.o;
            // This fallback applies only when the size is 0. It uses one eighth of the memory
            // class, or of the large memory class when FLAG_LARGE_HEAP (0x100000) is set. A 64 MB
            // class gives 64 × 1048576 / 8 = 8 MB.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                int sdkInt = Build.VERSION.SDK_INT;
                memoryCacheSize = ((memoryContext.getApplicationInfo().flags & 0x100000) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            config.r = new b.d.a.a.b.b.b_2(memoryCacheSize);
        }
        // m was set true above, so the memory cache is always wrapped.
        if (config.m) {
            config.r = new b.d.a.a.b.b.a_2(config.r, new b.d.a.c.b_2());
        }
        if (config.u == null) {
            config.u = new b.d.a.b.h.a_2(config.a);
        }
        if (config.v == null) {
            config.v = new b.d.a.b.f.a_2(config.x);
        }
        if (config.w == null) {
            config.w = new b.d.a.b.b_2(new b.d.a.b.b_2.b_3(), null);
        }

           c_2.a().a(new d(config, null));
    }
}
