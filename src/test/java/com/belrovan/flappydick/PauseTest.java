/*
 * Checks the pause freeze: stopping and resuming the activity mid-round must hold the bird and the
 * scroll at countdown 11 until a tap, after which the countdown runs down before play moves again.
 * Pauses on the menu or at game over leave the countdown at 0.
 */
package com.belrovan.flappydick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	GlHost host;

	@Before
	public void setUp() {
		GlHost.resetState();
		host = new GlHost();
	}

	@Test
	public void pausedRoundStaysFrozenUntilATap() {
		host.startRound();
		host.frames(5);
		host.controller.pause().stop();
		host.controller.start().resume();
		float y = UiConfig.birdRect[1];
		float scroll = UiConfig.scrollX;
		host.frames(100);
		assertEquals(11, UiConfig.pauseCountdown);
		assertEquals(y, UiConfig.birdRect[1], 0);
		assertEquals(scroll, UiConfig.scrollX, 0);

		host.tap(540, 960);
		// The tap sets 10, and ten frames bring it to 0 without moving the bird; the eleventh
		// frame applies gravity.
		host.frames(10);
		assertEquals(0, UiConfig.pauseCountdown);
		assertEquals("frozen while the panel fades", y, UiConfig.birdRect[1], 0);
		host.frames(1);
		assertTrue(UiConfig.birdRect[1] > y);
		assertEquals(1, UiConfig.screen);
	}

	@Test
	public void pausingOnMenuOrGameOverChangesNothing() {
		host.frames(1);
		host.controller.pause().resume();
		assertEquals(0, UiConfig.pauseCountdown);
		host.startRound();
		host.crashAndShowPanel();
		host.controller.pause().resume();
		assertEquals(0, UiConfig.pauseCountdown);
	}
}
