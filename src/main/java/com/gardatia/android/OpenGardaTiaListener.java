/*
 * Starts GardaTiaActivity without the fwdToSearch extra. GardaTiaLoadTask then reads the extra as
 * false and builds the tabs once loading succeeds.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;

final class OpenGardaTiaListener implements View.OnClickListener {

	OpenGardaTiaListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	final HomeActivity homeActivity;

	@Override
	public final void onClick(View v) {
		Intent newpilatesactivity = new Intent(this.homeActivity, GardaTiaActivity.class);
		this.homeActivity.startActivity(newpilatesactivity);
	}

}
