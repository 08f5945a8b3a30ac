/*
 * Handles a tap on the "butt" body-part control by passing the activity's fourthSearchButton to a
 * new SearchTask; the tapped view itself is never read.
 */
package com.gardatia.android;

import android.view.View;

final class ButtButtonClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	ButtButtonClickListener(SearchActivity activity) {
		searchActivity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		searchActivity.tracker.a("Search", "BodypartClick", "butt");
		new SearchTask(searchActivity).execute(searchActivity.fourthSearchButton);
	}
}
