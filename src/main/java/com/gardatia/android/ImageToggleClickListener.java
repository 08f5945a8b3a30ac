/*
 * Swaps one image button for another on click: the first is set to GONE, taking no layout space,
 * and the second becomes VISIBLE. The clicked view is ignored, so the listener can be attached to
 * any view.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class ImageToggleClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	private final ImageButton hideButton;
	private final ImageButton showButton;

	ImageToggleClickListener(SearchActivity activity, ImageButton imageButtonToHide, ImageButton imageButtonToShow) {
		searchActivity = activity;
		this.hideButton = imageButtonToHide;
		this.showButton = imageButtonToShow;
	}

	@Override
	public final void onClick(final View view) {
		hideButton.setVisibility(View.GONE);
		showButton.setVisibility(View.VISIBLE);
	}
}
