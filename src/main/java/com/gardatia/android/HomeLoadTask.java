/*
 * Runs HomeActivity.fetchData on a background thread and passes the result, cast to String, to
 * onDataFetched on the UI thread.
 */
package com.gardatia.android;

import android.os.AsyncTask;

public final class HomeLoadTask extends AsyncTask {

    final HomeActivity homeActivity;

    public HomeLoadTask(HomeActivity homeActivity) {
    	super();
		this.homeActivity = homeActivity;
	}

	@Override
    protected final Object doInBackground(Object... params) {
        return this.homeActivity.fetchData();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	// A non-String result would throw ClassCastException here. A null result is passed through
    	// unchanged.
    	this.homeActivity.onDataFetched((String) result);
    }
}
