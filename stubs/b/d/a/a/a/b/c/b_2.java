package b.d.a.a.a.b.c;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * LruDiskCache.
 */
public class b_2 extends LruDiskCache implements b.d.a.a.a.a_2 {

	public b_2(File cacheDir, File reserveCacheDir, b.d.a.a.a.c.a_2 fileNameGenerator, long cacheMaxSize,
			int cacheMaxFileCount) throws IOException {
		super(cacheDir, reserveCacheDir, fileNameGenerator, cacheMaxSize, cacheMaxFileCount);
	}
}
