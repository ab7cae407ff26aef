package com.belrovan.flappydick;

/**
 * The sign-in helper's listener: it tells when signing in to game services failed or succeeded.
 */
public interface FlagSetter {
	public abstract void onSignInFailed();
	public abstract void onSignInSucceeded();
}
