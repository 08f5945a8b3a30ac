/*
 * Dialog button handler that cancels the dialog and then notifies HomeActivity through its static
 * onDialogCancelled.
 */
package com.gardatia.android;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
        HomeActivity.onDialogCancelled();

	}

}
