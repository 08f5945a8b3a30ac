package com.gardatia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

/**
 * Home screen: buttons to the video list, search and about, and the server's message in a dialog.
 */
public class HomeActivity extends Activity {

	/**
	 * Static, so a cancelled message stays hidden while the app runs.
	 */
	static Boolean messageCancelled = false;

	public static void onDialogCancelled() {
		messageCancelled = true;
	}

	/**
	 * Blocking HTTP fetch of the server's message, run by HomeLoadTask off the UI thread.
	 * @return the message text, or null on any failure.
	 */
	final String fetchData() {
		try {
			URLConnection connection = new URL(EncodedStrings.decodeEncoded4() + EncodedStrings.decodeEncoded6()).openConnection();
			connection.setRequestProperty(EncodedStrings.decodeEncoded9(), EncodedStrings.decodeEncoded10());
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
		} catch (Exception e) {
			return null;
		}
	}

	final void onDataFetched(String message) {
		if (message != null && message.length() > 0 && !messageCancelled) {
			new AlertDialog.Builder(this)
			.setMessage(message)
			.setPositiveButton("OK", new DismissDialogListener(this))
			.setNegativeButton("Don't show again", new CancelDialogListener(this))
			.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.videos_button).setOnClickListener(new OpenGardaTiaListener(this));
		findViewById(R.id.search_button).setOnClickListener(new OpenSearchListener(this));
		findViewById(R.id.about_button).setOnClickListener(new OpenAboutListener(this));
		new HomeLoadTask(this).execute();
	}
}
