package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (not served here): every callback does nothing.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
