/*
 * Checks the game-over scores button; setUp puts the screen on game over with the fades cleared,
 * so handleButtonTouch takes taps at once. With Play services installed, a tap signs in and opens
 * the leaderboard with the best score submitted so far, which only rises. Without it, a dialog
 * offers the Play services store page, and its negative button clears signedIn and starts nothing.
 */
package com.belrovan.flappydick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game-over panel's scores button. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	GlHost host;

	@Before
	public void setUp() {
		GlHost.resetState();
		host = new GlHost();
		UiConfig.screen = 2;
	}

	private void tapScores(int best) {
		UiConfig.bestScore = best;
		host.tapCentre(UiConfig.scoresRect);
		// One frame lets handleButtonTouch take the tap and post the leaderboard runnable, and the
		// looper idle in frames runs it.
		host.frames(1);
	}

	@Test
	public void scoresButtonSignsInSubmitsAndShowsTheLeaderboard() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = Main.PLAY_SERVICES_PACKAGE;
		// With the package installed in the shadow package manager, initGamesHelper finds it and
		// creates the helper.
		shadowOf(host.main.getPackageManager()).installPackage(playServices);

		tapScores(7);
		assertTrue(Main.signedIn);
		Intent shown = shadowOf(host.main).getNextStartedActivity();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shown.getAction());
		assertEquals(Main.leaderboardIdDefault, shown.getStringExtra("leaderboardId"));
		assertEquals(7, shown.getLongExtra("score", 0));

		tapScores(12);
		assertEquals(12, shadowOf(host.main).getNextStartedActivity().getLongExtra("score", 0));
		tapScores(3);
		// Submitting 3 after 12 still shows 12, since the client keeps the best score per
		// leaderboard.
		assertEquals("the best stays", 12, shadowOf(host.main).getNextStartedActivity().getLongExtra("score", 0));
	}

	@Test
	public void withoutPlayServicesTheDialogOffersTheStore() {
		tapScores(7);
		assertNull(Main.gameHelper);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GlHost.idle();
		Intent store = shadowOf(host.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.google.android.gms", store.getDataString());

		tapScores(7);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Set by hand so the negative button's effect on it can be seen.
		Main.signedIn = true;
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GlHost.idle();
		assertFalse(dialog.isShowing());
		assertFalse(Main.signedIn);
		assertNull(shadowOf(host.main).getNextStartedActivity());
	}
}
