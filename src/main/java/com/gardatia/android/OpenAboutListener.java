/*
 * Click handler on the home screen that starts AboutActivity on top of HomeActivity, so pressing
 * back returns to the home screen.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {

	OpenAboutListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(View v) {
		Intent aboutactivity = new Intent(this.homeActivity, AboutActivity.class);
		this.homeActivity.startActivity(aboutactivity);
	}

}
