package b.d.a.c;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Comparator;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * fuzzy key comparator (MemoryCacheUtils.createFuzzyKeyComparator).
 */
public class b_2 implements Comparator<String> {

	private final Comparator<String> comparator = MemoryCacheUtils.createFuzzyKeyComparator();

	@Override
	public int compare(String key1, String key2) {
		return comparator.compare(key1, key2);
	}
}
