package com.belrovan.flappydick;

import android.content.DialogInterface;

class OpenStoreClickListener implements DialogInterface.OnClickListener {
	final Main owner;

	OpenStoreClickListener(Main owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Main.soundPool.play(Main.slideSoundId, 1, 1, 0, 0, 1);
		// The rate intent starts first; -100 still fits rateRounds's byte range of -128..127.
		Main.activity.startActivity(Main.rateIntent);
		UiConfig.rateRounds = -100;
	}
}
