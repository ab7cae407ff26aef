/*
 * Opens the Google Play store page for the Play services package through the static Main activity
 * when a dialog button is clicked.
 */
package com.belrovan.flappydick;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PlayServicesOkListener implements DialogInterface.OnClickListener {
	final PlayServicesMissingDialogRunnable owner;

	PlayServicesOkListener(PlayServicesMissingDialogRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Neither the dialog nor the button id is read, so it acts the same on any button it is set
	 * on.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Sends the player to the store page of Google Play services.
		Main.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + Main.PLAY_SERVICES_PACKAGE)));
	}

}
