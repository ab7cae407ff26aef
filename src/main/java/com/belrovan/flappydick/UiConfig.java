package com.belrovan.flappydick;

/**
 * All game state lives in static fields shared by the runnables and dialog listeners.
 */
public class UiConfig {
	public static int adDelay;
	public static byte musicVolumeState;
	public static byte touchStateA = 0;
	public static byte touchStateB = 0;

	public static float scaleFactor;
	public static float playAreaCenterY;

	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;
	public static float speedMultiplier = 1.0f;
	public static float screenWidth = 1920;

	public static int difficulty = 1;
	public static char leftKey = 0;
	public static char soundId = 0;
	public static int lives = 2;
	public static int score = 20;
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
	public static float[] groundRect = { 0, 1400, 1080, 480 };
	/**
	 * The first value 1080 equals groundRect's first plus third values (0 + 1080).
	 */
	public static float[] groundRectAlt = { 1080, 1400, 1080, 480 };
	public static float[] titleRect = { 0, 0, 1080, 380 };

	public static float[] titleRectAlt = { 0, 0, 1080, 380 };

	public static float[] bannerRect = { 0, 0, 1080, 192 };

	public static float[][] pipeRects = { { 0, 0, 170, 960 },
			{ 0, 0, 170, 960 }, { 0, 0, 170, 960 }, { 0, 0, 170, 960 } };
	public static float[][] pipeRectsAlt = { { 0, 0, 170, 960 },
			{ 0, 0, 170, 960 }, { 0, 0, 170, 960 }, { 0, 0, 170, 960 } };
	/**
	 * Holds three values, while most other rects here hold four.
	 */
	public static float[] birdRect = { 0, 0, 117 };
	public static float[] coinRect = { 0, 0, 50 };
	public static float[] medalRect = { 0, 0, 50 };
	public static float[] buttonRectPlay = new float[] { 0, 0, 660, 720 };
	public static float[] buttonRectScore = new float[] { 0, 0, 260, 86 };
	public static float[] buttonRectMenu = new float[] { 0, 0, 660, 720 };
	public static float[] iconRect = new float[] { 0, 0, 96, 96 };
	public static float[] smallIconRect = new float[] { 0, 0, 84, 80 };
	public static float[] panelRect = new float[] { 0, 0, 680, 540 };
	public static float[] shareRect = new float[] { 250, 450, 114, 82 };
	public static int screenCenterY = 450;
	public static int scrollOffset = 0;
	public static int screenCenterX = 450;
	public static float fadeAlpha = 0;
	public static int frameCounter = 0;
	public static int frameDelay = 16;
	public static float gravity = 0;
	public static float velocity = 0;
	public static float jumpForce = 0;
	public static int flapCount = 0;
	public static boolean[] touchedFlags = new boolean[] { false, false, false,
			false };
	public static int bestScore = 0;
	public static int leaderboardScore = 0;
	public static int maxScore = 999;
	public static int coinCount = 0;
	public static int deathCount = 0;
	public static int gameState = 0;
	public static float[] hudRectA = { 0, 0, 250, 200 };
	public static float[] hudRectB = { 0, 0, 250, 200 };
	public static float[] hudRectC = { 0, 0, 540, 120 };

	/**
	 * Fixed capacity of 100 entries.
	 */
	public static int[] scoreHistory = new int[100];
	public static boolean soundEnabled = false;
	/**
	 * A byte holds -128..127; the dialogs store -10 and -100, and ResetGameRunnable zeroes only
	 * positive values.
	 */
	public static byte scoreDelta = 0;
	public static boolean achievementUnlocked = false;
}
