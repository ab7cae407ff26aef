/*
 * Opens the default leaderboard: it initialises and starts the game helper against the activity,
 * then, only if signed in, submits the best score and launches the leaderboard screen.
 */
package com.belrovan.flappydick;

import com.google.android.gms.games.Games;

final class ShowLeaderboardRunnable implements Runnable {

	@Override
	public void run() {
		Main.initGamesHelper();
		// If gameHelper is still null after initialisation, nothing happens.
		if (Main.gameHelper != null) {
			Main.gameHelper.onStart(Main.activity);
			if (Main.gameHelper.isSignedIn()) {
				Games.Leaderboards.submitScore(
						Main.gameHelper.getApiClient(),
						Main.leaderboardIdDefault, UiConfig.bestScore);
				Main.activity.startActivityForResult(Games.Leaderboards
						.getLeaderboardIntent(Main.gameHelper.getApiClient(),
								Main.leaderboardIdDefault), 0);
			}
		}
	}

}
