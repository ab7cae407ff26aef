package com.belrovan.flappydick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GameHelper;

import java.util.Random;

/**
 * The launcher Activity. Its state is static, shared with the runnables and dialog listeners. The
 * frame methods run on the GL thread and read the taps that onTouchEvent stores in virtual units.
 */
public class Main extends Activity {
	static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
	static final String leaderboardIdDefault = "leaderboard_best_score";
	/** Finished rounds before the rate dialog shows. */
	static final int RATE_ROUNDS = 3;
	/** The points and rounds since the last interstitial at which the next one shows. */
	static final int AD_SCORE = 20;
	static final int AD_ROUNDS = 2;
	static final float FLAP_VELOCITY = -24;
	static final float GRAVITY = 1.5f;
	static final float PIPE_GAP = 400;
	static final int PIPE_GAP_RANGE = 300;
	static final float PIPE_SPACING = 600;
	static final float FIRST_PIPE_X = 1500;

	static Main activity;
	static SharedPreferences prefs;
	static boolean rated = false;
	/** Set while signed in to game services, by MusicFlagSetter. */
	static boolean signedIn = false;
	static SoundPool soundPool;
	static int slideSoundId;
	static int slamSoundId;
	private static int fallSoundId;
	/** The stream of the fall sound that plays, which the renderer stops on landing. */
	static int fallStreamId;
	static AlertDialog rateDialog;
	static Intent rateIntent;
	static GameHelper gameHelper;
	static InterstitialAd interstitialAd;
	static AdRequest adRequest;
	private static GameThread adThread;
	static boolean loaded = false;
	static Random random;
	static float scaleX = 1;
	static float scaleY = 1;
	private static volatile boolean touched = false;
	private static volatile float touchX;
	private static volatile float touchY;
	private static int markerSlot = 0;
	private GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		prefs = getPreferences(MODE_PRIVATE);
		rated = prefs.getBoolean("rating", false);
		UiConfig.bestScore = prefs.getInt("best", 0);
		random = new Random();
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		slideSoundId = soundPool.load(this, R.raw.slide, 1);
		slamSoundId = soundPool.load(this, R.raw.slam, 1);
		fallSoundId = soundPool.load(this, R.raw.fall, 1);
		rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		rateDialog = new AlertDialog.Builder(this)
				.setTitle("Rate this game")
				.setMessage("If you enjoy playing, please take a moment to rate it. Thanks!")
				.setPositiveButton("Rate now", new OpenStoreClickListener(this))
				.setNeutralButton("Later", new RetryClickListener(this))
				.setNegativeButton("No, thanks", new RatingClickListener(this))
				.create();
		interstitialAd = new InterstitialAd(this);
		adRequest = new AdRequest();
		startAdThread();
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX() * scaleX;
			touchY = event.getY() * scaleY;
			touched = true;
		}
		return true;
	}

	/** Takes the tap given since the last frame, if any. */
	private static boolean tapped() {
		boolean tap = touched;
		touched = false;
		return tap;
	}

	/** Whether the last tap lies in the rect {x, y, width, height}. */
	private static boolean tapIn(float[] rect) {
		return touchX >= rect[0] && touchX <= rect[0] + rect[2] && touchY >= rect[1]
				&& touchY <= rect[1] + rect[3];
	}

	/** Starts the thread that keeps an interstitial ready, unless one is at work. */
	static void startAdThread() {
		if (adThread == null || !adThread.isAlive()) {
			adThread = new GameThread();
			adThread.start();
		}
	}

	/** Creates the sign-in helper once when Google Play services is installed. */
	static void initGamesHelper() {
		if (gameHelper != null)
			return;
		try {
			activity.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
			gameHelper = new GameHelper(new MusicFlagSetter());
		} catch (PackageManager.NameNotFoundException e) {
			activity.runOnUiThread(new PlayServicesMissingDialogRunnable());
		}
	}

	/** Menu frame: a tap starts a round. */
	static void startRound() {
		if (!tapped())
			return;
		soundPool.play(slideSoundId, 1, 1, 0, 0, 1);
		UiConfig.screen = 1;
		UiConfig.birdRect[1] = UiConfig.menuBirdY;
		UiConfig.velocity = 0;
		UiConfig.gravity = GRAVITY;
		UiConfig.birdAngle = 0;
		UiConfig.scrollX = 0;
		UiConfig.roundScore = 0;
		UiConfig.roundStartFade = 9;
		UiConfig.whiteFade = 0;
		for (int i = 0; i < UiConfig.bottomPipeRects.length; i++)
			placePipe(i, FIRST_PIPE_X + i * PIPE_SPACING);
	}

	/** Puts pipe i at world x with a new random gap. */
	private static void placePipe(int i, float x) {
		UiConfig.topPipeRects[i][0] = x;
		UiConfig.bottomPipeRects[i][0] = x;
		UiConfig.bottomPipeRects[i][1] = UiConfig.playAreaCenterY - random.nextInt(PIPE_GAP_RANGE);
		UiConfig.topPipeRects[i][1] = UiConfig.bottomPipeRects[i][1] - PIPE_GAP - UiConfig.topPipeRects[i][3];
		UiConfig.scoredPipes[i] = false;
	}

	/** Playing frame: a tap flaps, or starts the frozen round again. */
	static void handleFlapTouch() {
		if (!tapped())
			return;
		if (UiConfig.pauseCountdown == 11)
			UiConfig.pauseCountdown = 10;
		else if (UiConfig.pauseCountdown == 0)
			UiConfig.velocity = FLAP_VELOCITY;
	}

	/** Playing frame: moves the bird and the world, scores passed pipes and ends the round on a hit. */
	static void updateGame() {
		if (UiConfig.pauseCountdown > 0) {
			// Frozen: the pause panel counts down only after a tap.
			if (UiConfig.pauseCountdown < 11)
				UiConfig.pauseCountdown--;
			return;
		}
		float[] bird = UiConfig.birdRect;
		UiConfig.velocity += UiConfig.gravity;
		bird[1] += UiConfig.velocity;
		UiConfig.birdAngle = Math.max(-30, Math.min(90, UiConfig.velocity * 2));
		if (++UiConfig.frameCounter >= 24)
			UiConfig.frameCounter = 0;
		UiConfig.scrollX += UiConfig.difficulty * 10;
		float halfWidth = bird[2] / 2;
		float halfHeight = bird[3] / 2;
		boolean hit = bird[1] + halfHeight >= UiConfig.groundRect[1];
		for (int i = 0; i < UiConfig.bottomPipeRects.length; i++) {
			float x = UiConfig.bottomPipeRects[i][0] - UiConfig.scrollX;
			float width = UiConfig.bottomPipeRects[i][2];
			if (x + width < 0) {
				// Off the screen: it comes back behind the last pipe.
				placePipe(i, UiConfig.bottomPipeRects[i][0] + UiConfig.bottomPipeRects.length * PIPE_SPACING);
				continue;
			}
			if (!UiConfig.scoredPipes[i] && x + width / 2 < bird[0]) {
				UiConfig.scoredPipes[i] = true;
				UiConfig.roundScore++;
			}
			if (bird[0] + halfWidth > x && bird[0] - halfWidth < x + width
					&& (bird[1] - halfHeight < UiConfig.topPipeRects[i][1] + UiConfig.topPipeRects[i][3]
					|| bird[1] + halfHeight > UiConfig.bottomPipeRects[i][1]))
				hit = true;
		}
		if (hit)
			endRound();
	}

	/** The bird hit something: it falls, and the result panel follows. */
	private static void endRound() {
		UiConfig.screen = 2;
		UiConfig.resultFade = 11;
		UiConfig.offsetX = 2;
		UiConfig.offsetY = 1;
		fallStreamId = soundPool.play(fallSoundId, 1, 1, 0, 0, 1);
		UiConfig.crashMarkers[markerSlot] = (int) (UiConfig.scrollX + UiConfig.birdRect[0]);
		markerSlot = (markerSlot + 1) % UiConfig.crashMarkers.length;
		if (UiConfig.roundScore > UiConfig.bestScore) {
			UiConfig.bestScore = UiConfig.roundScore;
			prefs.edit().putInt("best", UiConfig.bestScore).apply();
		}
		// A medal for each ten points, from 10 up to 60 and more; below 10 none.
		UiConfig.medalIndex = UiConfig.roundScore >= 10 ? Math.min(UiConfig.roundScore / 10 - 1, 5) : 999;
		UiConfig.pointsSinceAd += UiConfig.roundScore;
		UiConfig.roundsSinceAd++;
		UiConfig.rateRounds++;
		if (UiConfig.rateRounds >= RATE_ROUNDS && !rated)
			activity.runOnUiThread(new ShowDialogRunnable());
		if (UiConfig.pointsSinceAd >= AD_SCORE && UiConfig.roundsSinceAd >= AD_ROUNDS) {
			activity.runOnUiThread(new ResetGameRunnable());
			activity.runOnUiThread(Main::startAdThread);
		}
	}

	/** Game-over frame: the panel's buttons, once it has faded in. */
	static void handleButtonTouch() {
		if (UiConfig.whiteFade == 10) {
			// The screen is white: back to the menu, which fades in.
			UiConfig.screen = 0;
			UiConfig.birdAngle = 0;
			return;
		}
		if (!tapped() || UiConfig.resultFade > 0 || UiConfig.whiteFade > 0)
			return;
		if (tapIn(UiConfig.playAgainRect)) {
			soundPool.play(slideSoundId, 1, 1, 0, 0, 1);
			UiConfig.whiteFade = 20;
		} else if (tapIn(UiConfig.scoresRect)) {
			activity.runOnUiThread(new ShowLeaderboardRunnable());
		} else if (tapIn(UiConfig.rateRect)) {
			activity.runOnUiThread(new ShowPopupRunnable());
		}
	}
}
