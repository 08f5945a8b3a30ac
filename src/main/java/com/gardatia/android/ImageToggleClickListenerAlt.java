/*
 * Behaves like ImageToggleClickListener: a click sets the first stored button to GONE and then the
 * second to VISIBLE, whatever view was clicked.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class ImageToggleClickListenerAlt implements View.OnClickListener {
	final SearchActivity searchActivity;
	private final ImageButton hideButton;
	private final ImageButton showButton;

	ImageToggleClickListenerAlt(SearchActivity activity, ImageButton hideB, ImageButton showB) {
		this.searchActivity = activity;
		this.hideButton = hideB;
		this.showButton = showB;
	}

	@Override
	public final void onClick(final View view) {
		hideButton.setVisibility(View.GONE);
		showButton.setVisibility(View.VISIBLE);
	}
}
