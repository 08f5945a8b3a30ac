/*
 * Dialog button handler for SearchActivity that only dismisses the dialog, without firing any
 * cancel callback.
 */
package com.gardatia.android;

import android.content.DialogInterface;

final class SearchDialogDismissListener implements DialogInterface.OnClickListener {

	SearchDialogDismissListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	final SearchActivity searchActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
