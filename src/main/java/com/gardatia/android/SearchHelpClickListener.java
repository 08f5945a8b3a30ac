/*
 * Shows a fixed help text through the activity's showSearchHelp whenever the view is tapped. The
 * text separates its paragraphs with <br /> tags rather than newline characters.
 */
package com.gardatia.android;

import android.view.View;

final class SearchHelpClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	SearchHelpClickListener(final SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	
	@Override
	public final void onClick(final View view) {
		searchActivity.showSearchHelp(
				"Tap on a body part or it's label which you'd like to train!"+
				"<br /><br />Once you've searched, we show you a list of " +
				"videos which are perfect for your needs. On the video detail page we show you which muscles you " +
				"train the most during that video exercise (prime muscles).  <br /><br />One workout can train multiple " +
				"muscles effectively."
				);
	}
}
