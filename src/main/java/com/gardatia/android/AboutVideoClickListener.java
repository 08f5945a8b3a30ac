/*
 * Starts the video player for the fixed "about" video when shared storage is mounted read-write.
 * The extras it builds are the ones VideoPlayerActivity reads. When the file is not yet in the
 * video directory, the activity's connection type decides between a toast and starting the player
 * anyway.
 */
package com.gardatia.android;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class AboutVideoClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutVideoClickListener(final AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		String state = Environment.getExternalStorageState(); 
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
				
		if (Environment.MEDIA_MOUNTED.equals(state)) { 
		    // We can read and write the media
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    // We can only read the media
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		} else {
			
		    mExternalStorageAvailable = false;
		    mExternalStorageWriteable = false;
		}
		
		// Only the read-write mounted state gets past here, so read-only or missing storage ends
		// the click with no feedback.
		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			Intent intent = new Intent(activity, VideoPlayerActivity.class);
			intent.putExtra("filename", "about");
			intent.putExtra("price", (float) -1);
			// VideoPlayerActivity compares this byte count with free space and with the length of
			// any local copy to choose between playing and downloading.
			intent.putExtra("filesize", (long) 21163039);
			
			String videoDirectory = Environment.getExternalStorageDirectory().toString()+EncodedStrings.decodeEncoded7();
			File file = new File(videoDirectory, "about");
			if (file.exists()) {
				activity.startActivity(intent);
			} else {
				// With no local copy, type 0 shows the no-connection toast, 1 and 2 start the
				// player, and any other value does nothing.
				switch (activity.getConnectionType()) {
				case 0: 
					Toast.makeText(activity, ErrorMessages.noConnectionMessage, Toast.LENGTH_LONG).show();
					break;
				case 1: 
					activity.startActivity(intent);
					break;
				case 2: 
					activity.startActivity(intent);
					break;
				}
			}
		}
	}
}
