/*
 * Requests an interstitial with the unit id from resources and publishes it through a static
 * field, replacing any earlier one, so a later screen can show an ad that is already loading.
 */
package speedy.sounds;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the preloaded interstitial.
 */
public class PreloadedInterstitial {

	public static InterstitialAd ad;

	public static void load(Activity activity) {
		InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(activity.getString(R.string.interestial_id));
		ad.loadAd(new AdRequest.Builder().build());
		PreloadedInterstitial.ad = ad;
	}
}
