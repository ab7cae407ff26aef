package com.google.android.gms.games;

import android.app.Activity;

import com.belrovan.flappydick.FlagSetter;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game services sign-in helper (sign-in services are not rebuilt here): signing
 * in always succeeds at once and is reported to the listener.
 */
public class GameHelper {
	private final FlagSetter listener;
	private final GoogleApiClient client = new GoogleApiClient();
	private boolean signedIn;

	public GameHelper(FlagSetter listener) {
		this.listener = listener;
	}

	/** Signs in for the given activity and tells the listener. */
	public void onStart(Activity activity) {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	/** The signed-in client. */
	public GoogleApiClient getApiClient() {
		return client;
	}

	/** Whether the player is signed in. */
	public boolean isSignedIn() {
		return signedIn;
	}
}
