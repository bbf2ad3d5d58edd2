package com.midevex.tattootattoo;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final CameraSwitch activity;

	InterstitialAdListener(CameraSwitch activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// Display the interstitial ad.
		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			 activity.interstitialAd.show();
		}	
	}

	/**
	 * A load failure is ignored, and the screen continues without an ad.
	 */
	@Override
	public final void onAdFailedToLoad(int errorCode) { // Do nothing if ad
													// failed to load
	}

}
