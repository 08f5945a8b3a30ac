/*
 * Dialog button handler that only dismisses the dialog. Unlike cancel, dismiss does not fire an
 * OnCancelListener.
 */
package com.gardatia.android;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
