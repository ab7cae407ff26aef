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
		float y = UiConfig.shareRect[1];
		float scroll = UiConfig.jumpForce;
		host.frames(100);
		assertEquals(11, UiConfig.touchStateB);
		assertEquals(y, UiConfig.shareRect[1], 0);
		assertEquals(scroll, UiConfig.jumpForce, 0);

		host.tap(540, 960);
		host.frames(10);
		assertEquals(0, UiConfig.touchStateB);
		assertEquals("frozen while the panel fades", y, UiConfig.shareRect[1], 0);
		host.frames(1);
		assertTrue(UiConfig.shareRect[1] > y);
		assertEquals(1, UiConfig.musicVolumeState);
	}

	@Test
	public void pausingOnMenuOrGameOverChangesNothing() {
		host.frames(1);
		host.controller.pause().resume();
		assertEquals(0, UiConfig.touchStateB);
		host.startRound();
		host.crashAndShowPanel();
		host.controller.pause().resume();
		assertEquals(0, UiConfig.touchStateB);
	}
}
