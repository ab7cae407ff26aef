/*
 * Starts loading the interstitial ad with Main.adRequest unless one is already loaded.
 */
package com.belrovan.flappydick;

final class SignInRunnable implements Runnable {

		@Override
		public void run() {
			if(!Main.interstitialAd.isLoaded()) {
				Main.interstitialAd.loadAd(Main.adRequest);
			}
		}

	}
