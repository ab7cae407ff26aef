package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game services entry points (sign-in services are not rebuilt here): the
 * leaderboards keep each leaderboard's best submitted score in the client, and name it in the
 * Intent that shows it.
 */
public class Games {
	public static class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

		/** Submits a score; the leaderboard keeps the best one. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			client.bestScores.merge(leaderboardId, score, Math::max);
		}

		/** The Intent that shows a leaderboard with its best score. */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD)
					.putExtra("leaderboardId", leaderboardId)
					.putExtra("score", client.bestScores.getOrDefault(leaderboardId, 0L));
		}
	}
}
