package com.gardatia.android;

import android.content.DialogInterface;

/**
 * Dismisses the search dialog without other action.
 */
final class SearchDialogDismissListener implements DialogInterface.OnClickListener {

	SearchDialogDismissListener(SearchActivity theRealActivity) {
		this.theRealActivity = theRealActivity;
	}

	final SearchActivity theRealActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only dismisses. The stored activity is unused.
		dialog.dismiss();
	}

}
