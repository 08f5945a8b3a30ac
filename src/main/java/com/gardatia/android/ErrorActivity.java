package com.gardatia.android;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

/**
 * Shows an error (the extras "title" and "message", which may hold HTML). A tap re-checks the
 * connection and closes the screen once it is back.
 */
public class ErrorActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		((TextView) findViewById(R.id.error_title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.error_message)).setText(Html.fromHtml(getIntent().getStringExtra("message")));
	}

	/** Named in the layout's onClick: re-checks the connection shortly after the tap. */
	public void recheckConnection(View target) {
		new Timer().schedule(new ErrorTimerTask(this), 500);
	}

	/** Runs on the timer's thread; closes the screen on the UI thread once connected. */
	final void onTimerFired() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			runOnUiThread(new BackPressRunnable(this));
		}
	}
}
