/*
 * Checks the rate dialog: it appears once RATE_ROUNDS rounds have ended, each of its three buttons
 * decides whether and when it returns, and the game-over panel's rate button opens it regardless.
 */
package com.belrovan.flappydick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
	GlHost host;

	@Before
	public void setUp() {
		GlHost.resetState();
		host = new GlHost();
	}

	/** Plays rounds until the rate dialog shows, and gives how many it took. */
	private int roundsUntilPrompt(int most) {
		// Gives the 1-based round after which the dialog was showing, or -1 once most rounds pass
		// without it.
		for (int rounds = 1; rounds <= most; rounds++) {
			host.playRound();
			if (Main.rateDialog.isShowing())
				return rounds;
		}
		return -1;
	}

	private void click(int button) {
		Main.rateDialog.getButton(button).performClick();
		GlHost.idle();
		assertFalse(Main.rateDialog.isShowing());
	}

	@Test
	public void promptComesAfterSomeRoundsAndLaterBringsItBack() {
		assertEquals(Main.RATE_ROUNDS, roundsUntilPrompt(10));
		click(DialogInterface.BUTTON_NEUTRAL);
		// Later stores -10, so 10 rounds climb back to 0 and RATE_ROUNDS more bring the prompt: 13
		// in all.
		assertEquals(10 + Main.RATE_ROUNDS, roundsUntilPrompt(20));
	}

	@Test
	public void rateNowOpensTheStorePageAndWaitsHundredRounds() {
		UiConfig.rateRounds = Main.RATE_ROUNDS - 1;
		host.playRound();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.belrovan.flappydick",
				shadowOf(host.main).getNextStartedActivity().getDataString());
		// Rate now stores -100; the test then sets the counter near the threshold instead of
		// playing a hundred rounds.
		assertEquals(-100, UiConfig.rateRounds);
		UiConfig.rateRounds = Main.RATE_ROUNDS - 2;
		assertEquals(2, roundsUntilPrompt(2));
	}

	@Test
	public void noThanksKeepsItAwayAcrossRelaunch() {
		UiConfig.rateRounds = Main.RATE_ROUNDS - 1;
		host.playRound();
		click(DialogInterface.BUTTON_NEGATIVE);
		host = new GlHost();
		// No, thanks is kept in preferences, and onCreate reads it back into rated, so
		// end-of-round prompts stay off.
		assertTrue(Main.rated);
		UiConfig.rateRounds = Main.RATE_ROUNDS;
		assertEquals(-1, roundsUntilPrompt(2));

		// The panel's rate button shows it at any game over all the same.
		host.startRound();
		host.crashAndShowPanel();
		host.tapCentre(UiConfig.rateRect);
		host.frames(1);
		assertTrue(Main.rateDialog.isShowing());
	}
}
