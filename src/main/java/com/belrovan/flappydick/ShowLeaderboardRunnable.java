package com.belrovan.flappydick;

final class ShowLeaderboardRunnable implements Runnable {

	@Override
	public void run() {
		Main.initGamesHelper();
		// When gameHelper stays null after init, nothing is submitted or shown.
		if (Main.gameHelper != null) {
			Main.gameHelper.a(Main.activity);
			if (Main.gameHelper.c()) {
				// The score is sent before the board opens; request code is 0.
				com.google.android.gms.games.c.h.a(
						Main.gameHelper.b(),
						Main.leaderboardIdDefault, UiConfig.leaderboardScore);
				Main.activity.startActivityForResult(com.google.android.gms.games.c.h
						.a(Main.gameHelper.b(),
								Main.leaderboardIdDefault), 0);
			}
		}
	}

}
