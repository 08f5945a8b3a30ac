/*
 * TimerTask that calls the error activity's onTimerFired. A Timer runs it on its own background
 * thread, not on the UI thread.
 */
package com.gardatia.android;

import java.util.TimerTask;

final class ErrorTimerTask extends TimerTask {

	ErrorTimerTask(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	final ErrorActivity errorActivity;

	@Override
	public final void run() {
		this.errorActivity.onTimerFired();
	}

}
