/*
 * Loads the videos off the UI thread. onPreExecute resets the shared progress dialog,
 * doInBackground returns loadVideos' status string, and onPostExecute opens search, builds the
 * tabs or shows an error.
 */
package com.gardatia.android;

import android.content.Intent;
import android.os.AsyncTask;

public final class GardaTiaLoadTask extends AsyncTask {

    final GardaTiaActivity activity;

    public GardaTiaLoadTask(GardaTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.activity.loadVideos();
    }

    @Override
    protected final void onPreExecute() {
        GardaTiaActivity.resetProgressDialog();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // When the fwdToSearch extra is set, the loading activity finishes before SearchActivity
        // starts, so pressing back does not return to it. Without the extra, the tabs are built.
        if (result=="loadOK") {
            if (this.activity.getIntent().getBooleanExtra("fwdToSearch", false)) {
                    this.activity.finish();
    				Intent searchactivity = new Intent(this.activity, SearchActivity.class);
    				this.activity.startActivity(searchactivity);
    		} else {
    			this.activity.setupTabs();
    		}
        }
        else if (result=="serverNotResponding") {
            this.activity.showServerErrorAndExit();
        }
        else if (result=="noDataReceived") {
        	this.activity.showLoadErrorAndExit();
        }
        // This runs after every branch, including a status that matches none of the three, so the
        // progress dialog is closed whatever the result.
        GardaTiaActivity.dismissProgressDialog();
    }
}
