/*
 * Rebuilds the shared filtered catalog GardaTiaActivity.videoListParser.videos from allVideos,
 * keeping each video that carries the tag written on a pressed Button. onPreExecute and
 * onPostExecute run on the UI thread and call the activity's showSearchProgress and
 * showSearchResults around the background scan in doInBackground. The scan reads the button's
 * label and fills the shared catalog on the worker thread, so videos is complete only once
 * showSearchResults is called.
 */
package com.gardatia.android;

import android.os.AsyncTask;
import android.widget.Button;

/**
 * AsyncTask for searching the videos by the given tag.
 *
 */
public final class SearchTask extends AsyncTask {

	/**
	 * @param a reference to SearchActivity.
	 */
	public SearchTask(SearchActivity a) {
		searchActivity = a;
	}
    
	final SearchActivity searchActivity;

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// The first parameter is the Button; its trimmed label is the tag to search for.
		final Button b = (Button) params[0];
		// Clearing first drops the previous search's results, including their bitmaps, and resets
		// the count to zero.
		GardaTiaActivity.videoListParser.videos.clear();
		final String tag = b.getText().toString().trim();
		
        for (int i = 0; i < GardaTiaActivity.videoListParser.allVideos.getCount(); i++) {
        	for (int j = 0; j < GardaTiaActivity.videoListParser.allVideos.getTags().get(i).length; j++) {
        		// Both sides are trimmed, so a stored tag " yoga" matches a button labelled
        		// "yoga".
        		if (GardaTiaActivity.videoListParser.allVideos.getTags().get(i)[j].trim().equals(tag)) {
        			// addImageUrl also fetches a bitmap for the URL, so that fetch happens on this
        			// background thread for every match.
        			GardaTiaActivity.videoListParser.videos.addImageUrl(GardaTiaActivity.videoListParser.allVideos.getImageUrls().get(i));
        			GardaTiaActivity.videoListParser.videos.addBigImageUrl(GardaTiaActivity.videoListParser.allVideos.getBigImageUrls().get(i));
        			// addTitle is the call that advances the target's count, so each match adds
        			// one entry to every list at the same index.
        			GardaTiaActivity.videoListParser.videos.addTitle(GardaTiaActivity.videoListParser.allVideos.getTitles().get(i));
        			GardaTiaActivity.videoListParser.videos.addDescription(GardaTiaActivity.videoListParser.allVideos.getDescriptions().get(i));
        			GardaTiaActivity.videoListParser.videos.addPrice(GardaTiaActivity.videoListParser.allVideos.getPrices().get(i));
        			GardaTiaActivity.videoListParser.videos.addUrl(GardaTiaActivity.videoListParser.allVideos.getUrls().get(i));
        			GardaTiaActivity.videoListParser.videos.addFullUrl(GardaTiaActivity.videoListParser.allVideos.getFullUrls().get(i));
        			GardaTiaActivity.videoListParser.videos.addMine(GardaTiaActivity.videoListParser.allVideos.getMines().get(i));
        			GardaTiaActivity.videoListParser.videos.addRelease(GardaTiaActivity.videoListParser.allVideos.getReleases().get(i));
        			GardaTiaActivity.videoListParser.videos.addFileSize(GardaTiaActivity.videoListParser.allVideos.getFileSizes().get(i));
        			final String[] s = GardaTiaActivity.videoListParser.allVideos.getTags().get(i);
        			// The tag array is joined back with commas because addTags takes one string
        			// and splits it again. For example, {"yoga"," core"} becomes "yoga, core" and
        			// then {"yoga"," core"} again.
        			String res = "";
        			for (int k = 0; k < s.length; k++) {
        				if (k == 0) {
        					res += s[k];
        				} else {
        					res += ("," + s[k]);
        				}
        			}
        			GardaTiaActivity.videoListParser.videos.addTags(res);
        			GardaTiaActivity.videoListParser.videos.addDownload(GardaTiaActivity.videoListParser.allVideos.getDownloads().get(i));
        			GardaTiaActivity.videoListParser.videos.addVideoLength(GardaTiaActivity.videoListParser.allVideos.getVideoLengths().get(i));
        		}
        	}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		searchActivity.showSearchResults();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute() {
		searchActivity.showSearchProgress();
	}
}
