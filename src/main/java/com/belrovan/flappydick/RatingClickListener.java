/*
 * Handles a rating dialog button by playing the slide sound and saving that the app was rated, so
 * the choice persists across launches.
 */
package com.belrovan.flappydick;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RatingClickListener implements DialogInterface.OnClickListener {
	final Main owner;

	RatingClickListener(Main owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Main.soundPool.play(Main.slideSoundId, 1, 1, 0, 0, 1);

		// mark the app as rated
		Main.rated = true;
		SharedPreferences.Editor editor = Main.prefs.edit();
		editor.putBoolean("rating", Main.rated);
		// commit writes the "rating" preference synchronously before onClick returns.
		editor.commit();
	}

}
