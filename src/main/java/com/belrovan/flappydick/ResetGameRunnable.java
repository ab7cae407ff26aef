package com.belrovan.flappydick;

final class ResetGameRunnable implements Runnable {

	@Override
	public void run() {
		if (Main.interstitialAd.isLoaded()) {
			Main.interstitialAd.show();
			UiConfig.score = 0;
			UiConfig.lives = 0;
			// Negative deltas such as -10 or -100 from the dialogs are kept.
			if (UiConfig.scoreDelta > 0) {
				UiConfig.scoreDelta = 0;
			}
		}
	}

}
