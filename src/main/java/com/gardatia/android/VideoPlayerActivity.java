/*
 * Plays one video full screen, from either a local copy on shared storage or a network source.
 * onCreate reads the name and expected size from the intent, then checks storage state, free space
 * and any local file. A local file whose length equals the expected size is played directly;
 * otherwise a download starts if there is room. Any failed check shows a toast and finishes the
 * activity. playVideo sets up the view's listeners and picks its source from localFileAvailable.
 */
package com.gardatia.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import java.io.File;

import com.google.android.apps.analytics.i;

public class VideoPlayerActivity extends Activity {
	String fileName;
    String fileNameWithExtension;
	Float price;
	public MeasuredVideoView videoView;
	/**
	 * Static, so one dialog reference is shared by all instances; it is only set on the network
	 * path of playVideo.
	 */
	static ProgressDialog progressDialog;
    long fileSize;
    i analyticsTracker;
    /**
     * True once a file with the video's name is found in the video directory, even if its length
     * differs; playVideo uses it to choose the local path over the network source.
     */
    Boolean localFileAvailable = false;

	/**
	 * Starts VideoDownloadTask on the name with .mp4 appended and then calls playVideo at once,
	 * without waiting for the task.
	 */
	private void downloadVideo() {
		new VideoDownloadTask(this).execute(EncodedStrings.decodeEncoded4()+EncodedStrings.decodeEncoded5()+fileNameWithExtension);
		playVideo(); 
	}
    
	private void playVideo() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		if (localFileAvailable) {
			// The local path uses fileName without the .mp4 extension, the same name the existence
			// check in onCreate used.
			videoView.setVideoPath(Environment.getExternalStorageDirectory().toString()+EncodedStrings.decodeEncoded7()+fileName);
		} else {
			// streaming the hosted video
			progressDialog = ProgressDialog.show(VideoPlayerActivity.this, "", "Buffering video...", true);
			// Cancelable, so the back key can close the buffering dialog.
			progressDialog.setCancelable(true);
			mediaController.setAnchorView(videoView);
			videoView.setVideoURI(Uri.parse(EncodedStrings.decodeEncoded1()+EncodedStrings.decodeEncoded5()+fileName+EncodedStrings.decodeEncoded12()));
		}
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.requestFocus();
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}
	
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        analyticsTracker = i.a();
        analyticsTracker.a("UA-XXXXXXXX-X", this);
        analyticsTracker.a("/Video_player");
		videoView = new MeasuredVideoView(this, this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		videoView.setLayoutParams(params);
		setContentView(videoView);
		Intent intent = getIntent();
        fileName = intent.getStringExtra("filename");
        price = intent.getFloatExtra("price", -1);
        fileSize = intent.getLongExtra("filesize", 0);
        // Only the download URL uses the .mp4 form of the name.
        fileNameWithExtension = fileName+".mp4";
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
		
		if (mExternalStorageAvailable) {
			if (mExternalStorageWriteable) {
				StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
				// Both factors are widened to long before the multiplication: 4096-byte blocks
				// times 1,000,000 free blocks is 4,096,000,000 bytes, past the int maximum of
				// 2,147,483,647.
				long spaceAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
				String videoDirectory = Environment.getExternalStorageDirectory().toString()+EncodedStrings.decodeEncoded7();
				File file = new File(videoDirectory, fileName);
				// length() is 0 for a missing file; the value is only compared on the branch where
				// the file exists.
				long length = file.length();
				if (!file.exists()) {
					// Free space must be strictly greater than the expected size; with fileSize 0
					// from a missing extra, any nonzero free space passes.
					if (spaceAvailable > fileSize) {
						downloadVideo();
					} else {
						Toast.makeText(this, ErrorMessages.lowSpaceMessage, Toast.LENGTH_LONG).show();
						finish();
					}
				} else {
					localFileAvailable = true;
					// A length that differs from the expected size, such as a partial copy, starts
					// a new download under the same space rule; an equal length plays at once.
					if (fileSize != length) {
						if (spaceAvailable > fileSize) {
							downloadVideo();
						} else {
							Toast.makeText(this, ErrorMessages.lowSpaceMessage, Toast.LENGTH_LONG).show();
							finish();
						}
					} else {
						playVideo();
					}
				}
			} else {
				// Storage mounted read-only ends here, because this path needs to write.
				Toast.makeText(this, ErrorMessages.sdNotWritableMessage, Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			// Storage that is not mounted at all ends here.
			Toast.makeText(this, ErrorMessages.noSdCardMessage, Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
