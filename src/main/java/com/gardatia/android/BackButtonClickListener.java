/*
 * Handles a tap on the "back" body-part control by passing the activity's thirdSearchButton to a
 * new SearchTask; the tapped view itself is never read.
 */
package com.gardatia.android;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	BackButtonClickListener(SearchActivity activity) {
		searchActivity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		searchActivity.tracker.a("Search", "BodypartClick", "back");
		new SearchTask(searchActivity).execute(searchActivity.thirdSearchButton);
	}
}
