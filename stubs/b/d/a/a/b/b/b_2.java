package b.d.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * LruMemoryCache.
 */
public class b_2 extends LruMemoryCache {

	public b_2(int maxSize) {
		super(maxSize);
	}
}
