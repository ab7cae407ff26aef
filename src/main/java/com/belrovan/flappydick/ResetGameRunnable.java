package com.belrovan.flappydick;

final class ResetGameRunnable implements Runnable {

	@Override
	public void run() {
		if (Main.interstitialAd.isLoaded()) {
			Main.interstitialAd.show();
			UiConfig.pointsSinceAd = 0;
			UiConfig.roundsSinceAd = 0;
			// Negative rateRounds such as -10 or -100 from the dialogs are kept.
			if (UiConfig.rateRounds > 0) {
				UiConfig.rateRounds = 0;
			}
		}
	}

}
