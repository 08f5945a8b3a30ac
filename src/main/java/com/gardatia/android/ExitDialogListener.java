/*
 * Follows the same steps as CancelDialogListener: it cancels the dialog, then calls HomeActivity's
 * static onDialogCancelled.
 */
package com.gardatia.android;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	ExitDialogListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		HomeActivity.onDialogCancelled();
	}

}
