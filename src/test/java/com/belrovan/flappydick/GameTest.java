/*
 * Drives whole rounds through GlHost frames and taps: a menu tap starts play, the scripted player
 * passes pipes one point at a time, and a crash ends on the ground with both sounds, the best
 * score and the medal recorded. The replay button then returns through the white fade to the menu.
 * Further tests force a pipe hit and walk the medal table.
 */
package com.belrovan.flappydick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	GlHost host;

	@Before
	public void setUp() {
		GlHost.resetState();
		host = new GlHost();
	}

	@Test
	public void roundFromMenuToGameOverAndBack() {
		host.frames(5);
		assertEquals(0, UiConfig.screen);

		host.startRound();
		assertEquals(1, UiConfig.screen);
		assertEquals(0, UiConfig.roundScore);
		int score = 0;
		// The 3000-frame cap ends the loop for a player who cannot pass pipes, so the score assert
		// fails instead of the test hanging.
		for (int i = 0; i < 3000 && UiConfig.roundScore < 5; i++) {
			host.playFrame();
			assertEquals("still playing", 1, UiConfig.screen);
			assertTrue("one point a pipe", UiConfig.roundScore - score <= 1);
			score = UiConfig.roundScore;
		}
		assertEquals(5, UiConfig.roundScore);

		host.frames(1);
		host.crashAndShowPanel();
		assertEquals(2, UiConfig.screen);
		// Delta 0: after the fall the bird must rest exactly on groundRect's y.
		assertEquals(UiConfig.groundRect[1], UiConfig.birdRect[1], 0);
		assertTrue(shadowOf(Main.soundPool).wasResourcePlayed(R.raw.fall));
		assertTrue(shadowOf(Main.soundPool).wasResourcePlayed(R.raw.slam));
		assertEquals(5, UiConfig.bestScore);
		// Five points is below 10, so no medal.
		assertEquals(999, UiConfig.medalIndex);

		// The best score survives a new launch.
		UiConfig.bestScore = 0;
		// A new launch reads best back from preferences in onCreate.
		new GlHost();
		assertEquals(5, UiConfig.bestScore);

		host.tapCentre(UiConfig.playAgainRect);
		// After eleven frames the menu is back: handleButtonTouch switches screens when whiteFade,
		// which the tap set to 20, reaches 10.
		host.frames(11);
		assertEquals(0, UiConfig.screen);
		host.frames(10);
		assertEquals(0, UiConfig.whiteFade);
		host.startRound();
		assertEquals(1, UiConfig.screen);
		assertEquals(0, UiConfig.roundScore);
	}

	@Test
	public void pipeHitEndsTheRoundAndMarksTheGround() {
		host.startRound();
		float[] bird = UiConfig.birdRect;
		// Puts pipe 0 under the bird in world x, with the top pipe's bottom edge 100 below the
		// bird's centre, so the next frame collides.
		UiConfig.bottomPipeRects[0][0] = UiConfig.scrollX + bird[0];
		UiConfig.topPipeRects[0][1] = bird[1] - UiConfig.topPipeRects[0][3] + 100;
		UiConfig.bottomPipeRects[0][1] = bird[1] + 500;
		host.frames(1);
		assertEquals(2, UiConfig.screen);
		// The same cast that endRound uses, so the marker matches exactly.
		int crashX = (int) (UiConfig.scrollX + bird[0]);
		assertTrue(java.util.Arrays.stream(UiConfig.crashMarkers).anyMatch(x -> x == crashX));

		// Taps before the panel has faded in do nothing.
		host.tapCentre(UiConfig.playAgainRect);
		host.frames(3);
		assertTrue(UiConfig.resultFade > 0);
		host.crashAndShowPanel();
		assertEquals(0, UiConfig.whiteFade);
		assertEquals(2, UiConfig.screen);
	}

	@Test
	public void medalFollowsTheRoundsScore() {
		// Score and expected medalIndex: 9 gives none (999), 10 gives 0, 25 gives 1, and 80 caps
		// at 5 where 80 / 10 - 1 would give 7.
		int[][] scoreAndMedal = { { 9, 999 }, { 10, 0 }, { 25, 1 }, { 80, 5 } };
		for (int[] round : scoreAndMedal) {
			host.startRound();
			UiConfig.roundScore = round[0];
			host.crashAndShowPanel();
			assertEquals(round[1], UiConfig.medalIndex);
			host.tapCentre(UiConfig.playAgainRect);
			// 21 frames cover the white fade to the menu and back before the next startRound.
			host.frames(21);
		}
		assertEquals(80, UiConfig.bestScore);
	}
}
