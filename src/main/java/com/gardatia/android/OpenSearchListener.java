package com.gardatia.android;

import android.content.Intent;
import android.view.View;

/**
 * Opens the video list screen with a flag that sends it straight on to search.
 */
final class OpenSearchListener implements View.OnClickListener {

	OpenSearchListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(View v) {
		Intent newpilatesactivity = new Intent(this.homeActivity, GardaTiaActivity.class);
		// Read by GardaTiaLoadTask once loading finishes. It then opens SearchActivity in place
		// of the tabs.
		newpilatesactivity.putExtra("fwdToSearch", true);
		this.homeActivity.startActivity(newpilatesactivity);
	}

}
