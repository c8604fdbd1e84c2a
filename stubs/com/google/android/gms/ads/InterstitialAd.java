// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. There is no ad
// network: nothing ever loads, so isLoaded() answers false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here, unlike the real class, which keeps the ID.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
