package a.a.k;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import speedy.sounds.R;

/**
 * Holds the preloaded interstitial.
 */
public class w {

	public static InterstitialAd w;

	public static void c(Activity activity) {
		InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(activity.getString(R.string.interestial_id));
		ad.loadAd(new AdRequest.Builder().build());
		w = ad;
	}
}
