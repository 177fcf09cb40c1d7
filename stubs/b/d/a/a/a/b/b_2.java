package b.d.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * UnlimitedDiskCache.
 */
public class b_2 extends UnlimitedDiskCache implements b.d.a.a.a.a_2 {

	public b_2(File cacheDir, File reserveCacheDir, b.d.a.a.a.c.a_2 fileNameGenerator) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
	}
}
