package com.belrovan.flappydick;

/**
 * disableMusic clears and enableMusic sets Main.ratingPrompted; nothing else changes.
 */
final class MusicFlagSetter implements FlagSetter {

	@Override
	public void disableMusic() {
		Main.ratingPrompted = false;
	}

	@Override
	public void enableMusic() {
		Main.ratingPrompted = true;
	}

}
