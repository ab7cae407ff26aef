/*
 * Checks when the interstitial shows: the loader thread must first report an ad loaded, then a
 * round's end shows it only once both ad counters reach their thresholds, which the test expects
 * zeroed, and a new ad is loaded afterwards.
 */
package com.belrovan.flappydick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	GlHost host;

	@Before
	public void setUp() {
		GlHost.resetState();
		host = new GlHost();
	}

	/**
	 * Polls at most 100 times at 50 ms, about five seconds, running the main looper each time so
	 * runnables the loader posts get to run.
	 */
	private static boolean awaitLoadedAd() throws InterruptedException {
		for (int i = 0; i < 100 && !Main.interstitialAd.isLoaded(); i++) {
			Thread.sleep(50);
			GlHost.idle();
		}
		return Main.interstitialAd.isLoaded();
	}

	@Test
	public void loadedAdShowsBetweenRoundsAtTheCountersPace() throws InterruptedException {
		assertTrue(awaitLoadedAd());
		// One point short of AD_SCORE; a round with no taps scores 0, so no dialog shows.
		UiConfig.pointsSinceAd = Main.AD_SCORE - 1;
		host.playRound();
		assertEquals(Main.AD_ROUNDS - 1, UiConfig.roundsSinceAd);
		assertNull(ShadowDialog.getLatestDialog());

		UiConfig.pointsSinceAd = Main.AD_SCORE;
		// At 2, this round's end also reaches RATE_ROUNDS; the test expects it zeroed along with
		// the ad counters.
		UiConfig.rateRounds = 2;
		host.startRound();
		host.crashAndShowPanel();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertEquals(0, UiConfig.pointsSinceAd);
		assertEquals(0, UiConfig.roundsSinceAd);
		assertEquals(0, UiConfig.rateRounds);
		assertTrue("a new one is loaded", awaitLoadedAd());
	}

	@Test
	public void noAdShowsWhileNoneIsLoaded() throws InterruptedException {
		assertTrue(awaitLoadedAd());
		// Gives the loader more than one INTERVAL_MS before the ad is replaced with a new,
		// unloaded InterstitialAd.
		Thread.sleep(GameThread.INTERVAL_MS + 300); // the loader has ended
		Main.interstitialAd = new InterstitialAd(host.main);
		UiConfig.pointsSinceAd = Main.AD_SCORE;
		UiConfig.roundsSinceAd = Main.AD_ROUNDS;
		// A negative value, as a dialog stores, only counts up by one to -9 and is not zeroed.
		UiConfig.rateRounds = -10;
		host.startRound();
		host.crashAndShowPanel();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Main.AD_ROUNDS + 1, UiConfig.roundsSinceAd);
		assertEquals(-9, UiConfig.rateRounds);
		assertTrue(awaitLoadedAd());
	}
}
