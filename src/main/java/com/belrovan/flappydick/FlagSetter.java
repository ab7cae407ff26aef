package com.belrovan.flappydick;

/**
 * MusicFlagSetter implements this by toggling Main.ratingPrompted, not any music field.
 */
public interface FlagSetter {
	public abstract void disableMusic();
	public abstract void enableMusic();
}
