package b.d.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * ImageLoader.
 */
public class c_2 {

	public static c_2 a() {
		return new c_2();
	}

	public void a(d configuration) {
		ImageLoader.getInstance().init(configuration.configuration);
	}
}
