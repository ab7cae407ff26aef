/*
 * Holds the game's state as public static fields that Main and the tests read and write directly,
 * with no locking: the screen mode, fade and pause counters, ad and rate counters, scores, and
 * rects as {x, y, width, height} in virtual units.
 */
package com.belrovan.flappydick;

/**
 * All game state lives in static fields shared by the runnables and dialog listeners.
 */
public class UiConfig {
	public static int adDelay;
	/**
	 * 0 is the menu, 1 playing and 2 game over; StartGame indexes its three names with it, so any
	 * other value would throw there.
	 */
	public static byte screen;
	public static byte touchStateA = 0;
	/**
	 * 11 holds a paused round frozen until a tap sets 10; updateGame then counts down one per
	 * frame and moves nothing until it reaches 0.
	 */
	public static byte pauseCountdown = 0;

	public static float scaleFactor;
	/**
	 * The lowest a bottom pipe's top edge can be; placePipe raises it by 0 to PIPE_GAP_RANGE - 1,
	 * so 0 to 299.
	 */
	public static float playAreaCenterY;

	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;
	public static float aspectScale = 1.0f;
	public static float virtualHeight = 1920;

	public static int difficulty = 1;
	public static char leftKey = 0;
	public static char soundId = 0;
	/**
	 * These start at AD_ROUNDS and AD_SCORE, so the first round that ends after launch already
	 * meets both checks in endRound (3 >= 2 and 20 + score >= 20).
	 */
	public static int roundsSinceAd = 2;
	public static int pointsSinceAd = 20;
	public static float[] whiteColor = new float[] { 1, 1, 1 };
	/**
	 * Colour channels are 0..1 floats; for example, 0.74509804 is 190/255 and 0.11764706 is
	 * 30/255.
	 */
	public static float[] redColor = new float[] { 0.74509804f, 0.11764706f,
			0.17647059f };
	public static float[] blueColor = new float[] { 0.18039216f, 0.19215687f,
			0.57254902f };

	public static float[] backgroundRect = { 0, 0, 1080, 1480 };
	/**
	 * Its y, 1400, is the landing line: updateGame counts a hit once the bird's bottom edge
	 * reaches it.
	 */
	public static float[] groundRect = { 0, 1400, 1080, 480 };
	/**
	 * The first value 1080 equals groundRect's first plus third values (0 + 1080).
	 */
	public static float[] groundRectAlt = { 1080, 1400, 1080, 480 };
	public static float[] backdropRect = { 0, 0, 1080, 380 };

	public static float[] backdropRectAlt = { 0, 0, 1080, 380 };

	public static float[] stripRect = { 0, 0, 1080, 192 };

	/**
	 * Four pipes, index-matched with bottomPipeRects and scoredPipes; x is in world units that
	 * updateGame offsets by scrollX, and placePipe sets a top pipe's y so its bottom edge lies
	 * PIPE_GAP above the bottom pipe's top.
	 */
	public static float[][] topPipeRects = { { 0, 0, 170, 960 },
			{ 0, 0, 170, 960 }, { 0, 0, 170, 960 }, { 0, 0, 170, 960 } };
	public static float[][] bottomPipeRects = { { 0, 0, 170, 960 },
			{ 0, 0, 170, 960 }, { 0, 0, 170, 960 }, { 0, 0, 170, 960 } };
	/**
	 * Holds three values, while most other rects here hold four.
	 */
	public static float[] scoreTextRect = { 0, 0, 117 };
	public static float[] resultScoreRect = { 0, 0, 50 };
	public static float[] resultBestRect = { 0, 0, 50 };
	public static float[] buttonRectPlay = new float[] { 0, 0, 660, 720 };
	public static float[] buttonRectScore = new float[] { 0, 0, 260, 86 };
	public static float[] resultPanelRect = new float[] { 0, 0, 660, 720 };
	public static float[] medalRect = new float[] { 0, 0, 96, 96 };
	public static float[] markerRect = new float[] { 0, 0, 84, 80 };
	public static float[] pausePanelRect = new float[] { 0, 0, 680, 540 };
	/**
	 * Unlike the pipes, x and y here are the bird's centre: updateGame tests collisions with half
	 * the width and half the height on each side.
	 */
	public static float[] birdRect = new float[] { 250, 450, 114, 82 };
	public static int screenCenterY = 450;
	public static int hoverOffset = 0;
	public static int menuBirdY = 450;
	public static float birdAngle = 0;
	public static int frameCounter = 0;
	public static int frameDelay = 16;
	public static float gravity = 0;
	public static float velocity = 0;
	public static float scrollX = 0;
	public static int flapCount = 0;
	public static boolean[] scoredPipes = new boolean[] { false, false, false,
			false };
	public static int roundScore = 0;
	public static int bestScore = 0;
	/**
	 * 999 means no medal; endRound sets 0 to 5 from the score, for example 25 gives 25 / 10 - 1 =
	 * 1.
	 */
	public static int medalIndex = 999;
	public static int resultFade = 0;
	public static int roundStartFade = 0;
	public static int whiteFade = 0;
	/**
	 * The game-over buttons that handleButtonTouch tests taps against, edges included, in the same
	 * virtual units as the scaled taps from onTouchEvent.
	 */
	public static float[] playAgainRect = { 0, 0, 250, 200 };
	public static float[] scoresRect = { 0, 0, 250, 200 };
	public static float[] rateRect = { 0, 0, 540, 120 };

	/**
	 * Fixed capacity of 100 entries.
	 */
	public static int[] crashMarkers = new int[100];
	public static boolean soundEnabled = false;
	/**
	 * A byte holds -128..127; the dialogs store -10 and -100, and ResetGameRunnable zeroes only
	 * positive values.
	 */
	public static byte rateRounds = 0;
	public static boolean achievementUnlocked = false;
}
