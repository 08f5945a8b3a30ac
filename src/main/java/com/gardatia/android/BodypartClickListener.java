package com.gardatia.android;

import android.view.View;
import android.widget.Button;

/**
 * Runs a search for the arms body part when clicked.
 */
final class BodypartClickListener implements View.OnClickListener {

	BodypartClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	final SearchActivity activity;

	@Override
	public final void onClick(View view) {
		// The event is logged before the search starts.
		this.activity.tracker.a("Search", "BodypartClick", "arms");
    	SearchTask s = new SearchTask(this.activity);
    	// SearchTask receives the button as its parameter.
    	s.execute(new Button[]{this.activity.firstSearchButton});
	}

}
