package com.belrovan.flappydick;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the GL host's part for a Main under Robolectric: the surface callbacks of the renderer that
 * Main's GameView runs, frames, and taps as a player gives them.
 */
class GlHost {
	static final int WIDTH = 1080;
	static final int HEIGHT = 1920;
	final ActivityController<Main> controller;
	final Main main;
	final GameRenderer renderer;

	GlHost() {
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		Main.random = new Random(7);
		try {
			Object view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
			Field field = GameView.class.getDeclaredField("renderer");
			field.setAccessible(true);
			renderer = (GameRenderer) field.get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
	}

	/** Clears the static game state that earlier tests in this JVM left. */
	static void resetState() {
		UiConfig.screen = 0;
		UiConfig.pauseCountdown = 0;
		UiConfig.whiteFade = 0;
		UiConfig.resultFade = 0;
		UiConfig.rateRounds = 0;
		UiConfig.pointsSinceAd = 0;
		UiConfig.roundsSinceAd = 0;
		Main.gameHelper = null;
		Main.signedIn = false;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			renderer.onDrawFrame(null);
		idle();
	}

	/** A tap at virtual (x, y), which the screen's pixels match one to one here. */
	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		main.dispatchTouchEvent(down);
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	void tapCentre(float[] rect) {
		tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
	}

	/** A round without taps, then the replay button once the panel has faded in. */
	void playRound() {
		startRound();
		crashAndShowPanel();
		tapCentre(UiConfig.playAgainRect);
		frames(21);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the menu, a tap and a frame start a round. */
	void startRound() {
		frames(1);
		tap(540, 960);
		frames(1);
	}

	/** One frame of a player who flaps whenever the bird sinks below the next gap's middle. */
	void playFrame() {
		float[] bird = UiConfig.birdRect;
		float target = UiConfig.playAreaCenterY;
		float nearest = Float.MAX_VALUE;
		for (int i = 0; i < UiConfig.bottomPipeRects.length; i++) {
			float right = UiConfig.bottomPipeRects[i][0] + UiConfig.bottomPipeRects[i][2] - UiConfig.scrollX;
			if (right > bird[0] - bird[2] / 2 && right < nearest) {
				nearest = right;
				target = UiConfig.bottomPipeRects[i][1] - Main.PIPE_GAP / 2;
			}
		}
		if (bird[1] > target + 100 && UiConfig.velocity > -10)
			tap(540, 960);
		frames(1);
	}

	/** Frames without taps until the bird crashes and the result panel has faded in. */
	void crashAndShowPanel() {
		for (int i = 0; i < 2000 && !(UiConfig.screen == 2 && UiConfig.resultFade == 0); i++)
			frames(1);
	}
}
