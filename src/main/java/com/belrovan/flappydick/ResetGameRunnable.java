package com.belrovan.flappydick;

final class ResetGameRunnable implements Runnable {

	@Override
	public void run() {
		if (Main.interstitialAd.a()) {
			Main.interstitialAd.b();
			GameConfig.score = 0;
			GameConfig.lives = 0;
			// Negative deltas such as -10 or -100 from the dialogs are kept.
			if (GameConfig.scoreDelta > 0) {
				GameConfig.scoreDelta = 0;
			}
		}
	}

}
