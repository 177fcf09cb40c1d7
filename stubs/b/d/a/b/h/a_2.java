package b.d.a.b.h;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * BaseImageDownloader.
 */
public class a_2 extends BaseImageDownloader {

	public a_2(Context context) {
		super(context);
	}
}
