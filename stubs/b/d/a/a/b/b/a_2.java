package b.d.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

import java.util.Comparator;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * FuzzyKeyMemoryCache.
 */
public class a_2 extends FuzzyKeyMemoryCache {

	public a_2(MemoryCache cache, Comparator<String> keyComparator) {
		super(cache, keyComparator);
	}
}
