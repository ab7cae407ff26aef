package com.belrovan.flappydick;

/**
 * Keeps Main.signedIn in step with the sign-in helper; nothing else changes.
 */
final class MusicFlagSetter implements FlagSetter {

	@Override
	public void onSignInFailed() {
		Main.signedIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		Main.signedIn = true;
	}

}
