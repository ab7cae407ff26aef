package com.belrovan.flappydick;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final Main owner;

	RetryClickListener(Main owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Main.soundPool.play(Main.slideSoundId, 1, 1, 0, 0, 1);
		// A negative rateRounds survives ResetGameRunnable, which clears only positive values.
		UiConfig.rateRounds = -10;
	}
}
