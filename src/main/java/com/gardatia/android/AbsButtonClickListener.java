/*
 * Handles a tap on the "abs" body-part control by passing the activity's secondSearchButton to a
 * new SearchTask; the tapped view itself is never read.
 */
package com.gardatia.android;

import android.view.View;

final class AbsButtonClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	AbsButtonClickListener(SearchActivity activity) {
		searchActivity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		searchActivity.tracker.a("Search", "BodypartClick", "abs");
		new SearchTask(searchActivity).execute(searchActivity.secondSearchButton);
	}
}
