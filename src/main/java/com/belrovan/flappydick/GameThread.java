package com.belrovan.flappydick;

/**
 * Keeps an interstitial ready: while running it asks the UI thread to load one at an interval,
 * and once one is loaded it ends itself through its GameStopRunnable.
 */
class GameThread extends Thread {
	static final long INTERVAL_MS = 1000;
	private volatile boolean running = true;

	GameThread() {
		setDaemon(true);
	}

	void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			if (Main.interstitialAd.isLoaded()) {
				new GameStopRunnable(this).run();
			} else {
				Main.activity.runOnUiThread(new SignInRunnable());
				try {
					Thread.sleep(INTERVAL_MS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

}
