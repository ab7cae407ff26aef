/*
 * Shows Main.rateDialog, like ShowDialogRunnable, so the dialog must exist first.
 */
package com.belrovan.flappydick;

final class ShowPopupRunnable implements Runnable {

	@Override
	public void run() {
		Main.rateDialog.show();
	}

}
