package com.gardatia.android;

import android.graphics.Bitmap;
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
		// The task keeps this activity so it can report the start and the end of the search.
		searchActivity = a;
	}
    
	final SearchActivity searchActivity;

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// The first parameter must be an array of Button; its trimmed label is the tag to search
		// for.
		final Button b = ((Button[]) params)[0];
		// Results are cleared before matching, so each search replaces the previous one instead of
		// adding to it.
		GardaTiaActivity.videoData.searchResults.clear();
		final String tag = b.getText().toString().trim();
		
        // The count comes from how many titles were added, so every parallel list is expected to
        // hold at least that many entries.
        for (int i = 0; i < GardaTiaActivity.videoData.allVideos.getCount(); i++) {
        	for (int j = 0; j < ((String[])GardaTiaActivity.videoData.allVideos.getTags().get(i)).length; j++) {
        		// Stored tags are trimmed before the exact, case-sensitive comparison, so " yoga"
        		// matches a button labelled "yoga".
        		if (((String[])GardaTiaActivity.videoData.allVideos.getTags().get(i))[j].trim().equals(tag)) {
        			GardaTiaActivity.videoData.searchResults.addImageUrl((String) GardaTiaActivity.videoData.allVideos.getImageUrls().get(i));
        			GardaTiaActivity.videoData.searchResults.addBigImageUrl((String) GardaTiaActivity.videoData.allVideos.getBigImageUrls().get(i));
        			// Getter and adder names are paired crosswise in VideoCatalog: getDescriptions
        			// returns the titles list, so this copies titles into titles.
        			GardaTiaActivity.videoData.searchResults.addTitle((String) GardaTiaActivity.videoData.allVideos.getDescriptions().get(i));
        			GardaTiaActivity.videoData.searchResults.addDescription((String) GardaTiaActivity.videoData.allVideos.getPrices().get(i));
        			GardaTiaActivity.videoData.searchResults.addPrice((String) GardaTiaActivity.videoData.allVideos.getVideoLengths().get(i));
        			GardaTiaActivity.videoData.searchResults.addUrl((String) GardaTiaActivity.videoData.allVideos.getUrls().get(i));
        			GardaTiaActivity.videoData.searchResults.addFullUrl((String) GardaTiaActivity.videoData.allVideos.getFullUrls().get(i));
        			GardaTiaActivity.videoData.searchResults.addMine((String) GardaTiaActivity.videoData.allVideos.getMines().get(i));
        			GardaTiaActivity.videoData.searchResults.addRelease((String) GardaTiaActivity.videoData.allVideos.getReleases().get(i));
        			GardaTiaActivity.videoData.searchResults.addFileSize((String) GardaTiaActivity.videoData.allVideos.getFileSizes().get(i));
        			GardaTiaActivity.videoData.searchResults.addBitmap((Bitmap) GardaTiaActivity.videoData.allVideos.getBitmaps().get(i));
        			final String[] s = (String[]) (GardaTiaActivity.videoData.allVideos.getTags().get(i));
        			// Rejoins the tags with commas, because addTags splits on commas; {"a","b"}
        			// becomes "a,b".
        			String res = "";
        			for (int k = 0; k < s.length; k++) {
        				if (k == 0) {
        					res += s[k];
        				} else {
        					res += ("," + s[k]);
        				}
        			}
        			GardaTiaActivity.videoData.searchResults.addTags(res);
        			GardaTiaActivity.videoData.searchResults.addDownload(((String)GardaTiaActivity.videoData.allVideos.getDownloads().get(i)).toString());
        			GardaTiaActivity.videoData.searchResults.addVideoLength(((String)GardaTiaActivity.videoData.allVideos.getTitles().get(i)).toString());
        		}
        	}
		}
		// The return value is not used; completion is reported through onPostExecute.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground returns.
		searchActivity.onSearchFinished();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before the background search starts.
		searchActivity.onSearchStarted();
	}
}
