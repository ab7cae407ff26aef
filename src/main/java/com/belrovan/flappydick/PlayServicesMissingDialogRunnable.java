/*
 * Builds and shows an alert telling the user that Google Play Services is needed for leaderboards
 * and achievements; OK goes to PlayServicesOkListener and Cancel to CancelClickListener.
 */
package com.belrovan.flappydick;

import android.app.AlertDialog;

final class PlayServicesMissingDialogRunnable implements Runnable{

	@Override
	public void run() {
		// Main.activity must be set before run, since the builder uses it as context.
		AlertDialog.Builder builder = new AlertDialog.Builder(Main.activity);

		// Add the buttons
		builder.setMessage(
				"You have to download Google Play Services to use Leaderboards and Achievments")
				.setTitle("Google Play services missing")
				.setPositiveButton(android.R.string.ok,
						new PlayServicesOkListener(this))
				.setNegativeButton(android.R.string.cancel,
						new CancelClickListener(this));

		// Create and show the AlertDialog
		builder.show();
	}

}
