/*
 * Shows the shared Main.rateDialog when run, so it must already exist.
 */
package com.belrovan.flappydick;

final class ShowDialogRunnable implements Runnable {

	@Override
	public void run() {
		Main.rateDialog.show();
	}

}
