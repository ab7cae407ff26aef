/*
 * Asks the owning GameThread to stop by calling setRunning(false) when run.
 */
package com.belrovan.flappydick;

class GameStopRunnable implements Runnable {
	final GameThread owner;

	GameStopRunnable(GameThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.setRunning(false);
	}

}
