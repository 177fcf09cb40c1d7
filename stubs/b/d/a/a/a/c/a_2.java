package b.d.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * HashCodeFileNameGenerator.
 */
public class a_2 extends HashCodeFileNameGenerator {
}
