package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for a full-screen interstitial ad (ad services are not rebuilt here): a load completes
 * at once, and showing it opens a plain dialog and uses it up.
 */
public class InterstitialAd {
	private final Context context;
	private volatile boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which is then used up. */
	public void show() {
		if (loaded) {
			loaded = false;
			new AlertDialog.Builder(context).setTitle("Advertisement")
					.setMessage("Stand-in interstitial ad").setPositiveButton("Close", null).show();
		}
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		loaded = true;
	}
}
