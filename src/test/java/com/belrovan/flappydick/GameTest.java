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
		assertEquals(0, UiConfig.musicVolumeState);

		host.startRound();
		assertEquals(1, UiConfig.musicVolumeState);
		assertEquals(0, UiConfig.bestScore);
		int score = 0;
		for (int i = 0; i < 3000 && UiConfig.bestScore < 5; i++) {
			host.playFrame();
			assertEquals("still playing", 1, UiConfig.musicVolumeState);
			assertTrue("one point a pipe", UiConfig.bestScore - score <= 1);
			score = UiConfig.bestScore;
		}
		assertEquals(5, UiConfig.bestScore);

		host.frames(1);
		host.crashAndShowPanel();
		assertEquals(2, UiConfig.musicVolumeState);
		assertEquals(UiConfig.groundRect[1], UiConfig.shareRect[1], 0);
		assertTrue(shadowOf(Main.soundPool).wasResourcePlayed(R.raw.fall));
		assertTrue(shadowOf(Main.soundPool).wasResourcePlayed(R.raw.slam));
		assertEquals(5, UiConfig.leaderboardScore);
		assertEquals(999, UiConfig.maxScore);

		// The best score survives a new launch.
		UiConfig.leaderboardScore = 0;
		new GlHost();
		assertEquals(5, UiConfig.leaderboardScore);

		host.tapCentre(UiConfig.hudRectA);
		host.frames(11);
		assertEquals(0, UiConfig.musicVolumeState);
		host.frames(10);
		assertEquals(0, UiConfig.gameState);
		host.startRound();
		assertEquals(1, UiConfig.musicVolumeState);
		assertEquals(0, UiConfig.bestScore);
	}

	@Test
	public void pipeHitEndsTheRoundAndMarksTheGround() {
		host.startRound();
		float[] bird = UiConfig.shareRect;
		UiConfig.pipeRectsAlt[0][0] = UiConfig.jumpForce + bird[0];
		UiConfig.pipeRects[0][1] = bird[1] - UiConfig.pipeRects[0][3] + 100;
		UiConfig.pipeRectsAlt[0][1] = bird[1] + 500;
		host.frames(1);
		assertEquals(2, UiConfig.musicVolumeState);
		int crashX = (int) (UiConfig.jumpForce + bird[0]);
		assertTrue(java.util.Arrays.stream(UiConfig.scoreHistory).anyMatch(x -> x == crashX));

		// Taps before the panel has faded in do nothing.
		host.tapCentre(UiConfig.hudRectA);
		host.frames(3);
		assertTrue(UiConfig.coinCount > 0);
		host.crashAndShowPanel();
		assertEquals(0, UiConfig.gameState);
		assertEquals(2, UiConfig.musicVolumeState);
	}

	@Test
	public void medalFollowsTheRoundsScore() {
		int[][] scoreAndMedal = { { 9, 999 }, { 10, 0 }, { 25, 1 }, { 80, 5 } };
		for (int[] round : scoreAndMedal) {
			host.startRound();
			UiConfig.bestScore = round[0];
			host.crashAndShowPanel();
			assertEquals(round[1], UiConfig.maxScore);
			host.tapCentre(UiConfig.hudRectA);
			host.frames(21);
		}
		assertEquals(80, UiConfig.leaderboardScore);
	}
}
