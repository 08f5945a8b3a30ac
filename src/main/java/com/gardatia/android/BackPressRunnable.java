/*
 * Calls the error activity's onBackPressed when run, so a back press can be posted to run later.
 */
package com.gardatia.android;

final class BackPressRunnable implements Runnable {

	BackPressRunnable(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	final ErrorActivity errorActivity;

	@Override
	public final void run() {
		this.errorActivity.onBackPressed();
	}

}
