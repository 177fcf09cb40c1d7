package b.d.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * DiskCache.
 */
public interface a_2 extends DiskCache {
}
