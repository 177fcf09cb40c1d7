package a.a.k;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.concurrent.Executor;

import speedy.sounds.R;

/**
 * Holds the preloaded interstitial, and the image-loader helpers MyApplication calls.
 */
public class w {

	public static InterstitialAd w;

	public static void c(Activity activity) {
		InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(activity.getString(R.string.interestial_id));
		ad.loadAd(new AdRequest.Builder().build());
		w = ad;
	}

	public static Executor a(int threadPoolSize, int threadPriority, QueueProcessingType type) {
		return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, type);
	}

	public static File a(Context context, boolean preferExternal) {
		return StorageUtils.getCacheDirectory(context, preferExternal);
	}

	public static File a(Context context) {
		return StorageUtils.getCacheDirectory(context);
	}
}
