/*
 * Handles the Cancel button of the Play Services missing dialog by marking the player as not
 * signed in through the shared Main.signedIn flag.
 */
package com.belrovan.flappydick;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PlayServicesMissingDialogRunnable owner;

	CancelClickListener(PlayServicesMissingDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Same effect as MusicFlagSetter.onSignInFailed.
		Main.signedIn = false;
	}

}
