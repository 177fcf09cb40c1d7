package b.d.a.b.f;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * BaseImageDecoder.
 */
public class a_2 extends BaseImageDecoder {

	public a_2(boolean loggingEnabled) {
		super(loggingEnabled);
	}
}
