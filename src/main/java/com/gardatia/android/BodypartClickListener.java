/*
 * On click, calls the activity's tracker and then starts a new SearchTask with the activity's
 * first search button as its argument.
 */
package com.gardatia.android;

import android.view.View;

final class BodypartClickListener implements View.OnClickListener {

	BodypartClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	final SearchActivity activity;

	@Override
	public final void onClick(View view) {
		this.activity.tracker.a("Search", "BodypartClick", "arms");
    	new SearchTask(this.activity).execute(this.activity.firstSearchButton);
	}

}
