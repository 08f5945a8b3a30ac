/*
 * Handles a tap on the "legs" body-part control by passing the activity's fifthSearchButton to a
 * new SearchTask; the tapped view itself is never read.
 */
package com.gardatia.android;

import android.view.View;

final class LegsButtonClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	LegsButtonClickListener(SearchActivity activity) {
		searchActivity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		searchActivity.tracker.a("Search", "BodypartClick", "legs");
		new SearchTask(searchActivity).execute(searchActivity.fifthSearchButton);
	}
}
