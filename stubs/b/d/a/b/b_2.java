package b.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * DisplayImageOptions, built by its real builder b_3.
 */
public class b_2 {

	public final DisplayImageOptions options;

	public b_2(b_3 builder, Object unused) {
		options = builder.build();
	}

	public static class b_3 extends DisplayImageOptions.Builder {
	}
}
