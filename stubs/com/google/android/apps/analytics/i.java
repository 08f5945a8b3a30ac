/*
 * Stand-in for the analytics tracker that the app calls (the real library is not served by a
 * registry). It sends nothing: every call is only written to the log, so a run shows what was
 * tracked.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public final class i {

	private static final i tracker = new i();

	/** The one tracker. */
	public static i a() {
		return tracker;
	}

	/** Starts a session for the account. */
	public void a(String account, Context context) {
		Log.i("Tracker", "start " + account + " " + context.getClass().getSimpleName());
	}

	/** Tracks a page view. */
	public void a(String page) {
		Log.i("Tracker", "page " + page);
	}

	/** Tracks an event. */
	public void a(String category, String action, String label) {
		Log.i("Tracker", "event " + category + " / " + action + " / " + label);
	}
}
