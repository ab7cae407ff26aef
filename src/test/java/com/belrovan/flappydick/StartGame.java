/*
 * Runs one scripted session as a test and prints each change of screen, score or best: launch,
 * menu frames, a tap to start, the scripted player up to 4 points, a free fall to the game-over
 * panel, the replay tap, and a new round left to run for 200 frames.
 */
package com.belrovan.flappydick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches Main under Robolectric, does the GL host's part through GlHost and
 * prints the screen and score as they change. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private static final String[] SCREENS = { "menu", "playing", "game over" };
	private GlHost host;
	private String shown = "";

	private void show(String event) {
		String now = SCREENS[UiConfig.screen] + ", score " + UiConfig.roundScore + ", best "
				+ UiConfig.bestScore;
		// Prints when the line differs from the last one, or always when a tap event is named.
		if (!now.equals(shown) || event != null)
			System.out.println((event == null ? "" : event + " -> ") + now);
		shown = now;
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			host.frames(1);
			show(null);
		}
	}

	private void tap(float x, float y, String event) {
		host.tap(x, y);
		host.frames(1);
		show(event);
	}

	@Test
	public void play() {
		host = new GlHost();
		System.out.println("Main launched: atlas drawable 0x" + Integer.toHexString(host.main.getResources()
				.getIdentifier("gameplay", "drawable", host.main.getPackageName())) + " loaded, sounds "
				+ Main.slideSoundId + " and " + Main.slamSoundId + " loaded");
		frames(30);
		tap(540, 960, "tap");
		for (int i = 0; i < 3000 && UiConfig.roundScore < 4; i++) {
			host.playFrame();
			show(null);
		}
		System.out.println("the player stops tapping");
		// No frame cap here: it loops until the panel has faded in.
		while (UiConfig.screen != 2 || UiConfig.resultFade > 0)
			frames(1);
		// Taps 100 units inside the button's top-left corner; the button is 250 by 200, so the tap
		// lands inside it.
		tap(UiConfig.playAgainRect[0] + 100, UiConfig.playAgainRect[1] + 100, "tap on play again");
		frames(25);
		tap(540, 960, "tap");
		frames(200);
	}
}
