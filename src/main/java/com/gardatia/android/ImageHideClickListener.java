/*
 * On any click, sets the stored button to View.GONE so it no longer takes layout space; neither
 * the clicked view nor the stored activity is consulted.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class ImageHideClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	private final ImageButton hideButton;

	ImageHideClickListener(SearchActivity activity, ImageButton imageButtonToHide) {
		searchActivity = activity;
		this.hideButton = imageButtonToHide;
	}

	@Override
	public final void onClick(final View view) {
		hideButton.setVisibility(View.GONE);
	}
}
