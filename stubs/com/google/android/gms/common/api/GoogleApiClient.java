package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game services client (sign-in services are not rebuilt here): the signed-in
 * player's connection, which keeps the best score submitted to each leaderboard.
 */
public class GoogleApiClient {
	public final Map<String, Long> bestScores = new HashMap<>();
}
