/*
 * Opens the detail screen for a tapped grid cell by copying that video's fields from the shared
 * catalog GardaTiaActivity.videoListParser.allVideos into an Intent for VideoDetailsActivity. The
 * tapped position is the only index used, so it must point to the same video in every list of that
 * catalog. Numeric fields are stored as strings and are converted here, so the detail screen
 * receives typed extras.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicked listener for the video grid view of the AllVideosActivity.
 *
 */
final class AllVideosItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * @param a the all videos activity
	 */
	AllVideosItemClickListener(AllVideosActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		GardaTiaActivity.loadingDialog.dismiss();
		final Intent intent = new Intent(activity, VideoDetailsActivity.class);
		
		intent.putExtra("title", GardaTiaActivity.videoListParser.allVideos.getTitles().get(position));
		intent.putExtra("description", GardaTiaActivity.videoListParser.allVideos.getDescriptions().get(position));
		intent.putExtra("image", GardaTiaActivity.videoListParser.allVideos.getImageUrls().get(position));
		intent.putExtra("bigimage", GardaTiaActivity.videoListParser.allVideos.getBigImageUrls().get(position));
		intent.putExtra("url", GardaTiaActivity.videoListParser.allVideos.getUrls().get(position));
		intent.putExtra("fullurl", GardaTiaActivity.videoListParser.allVideos.getFullUrls().get(position));
		intent.putExtra("release", GardaTiaActivity.videoListParser.allVideos.getReleases().get(position));
		// The price string is parsed with Float.valueOf, so "2.99" becomes 2.99f. A string that is
		// not a number throws NumberFormatException, and the screen is not opened.
		intent.putExtra("price", Float.valueOf(GardaTiaActivity.videoListParser.allVideos.getPrices().get(position)).floatValue());
		intent.putExtra("filesize", Long.valueOf(GardaTiaActivity.videoListParser.allVideos.getFileSizes().get(position)).longValue());
		intent.putExtra("mine", GardaTiaActivity.videoListParser.allVideos.getMines().get(position));
		intent.putExtra("downloads", Integer.valueOf(GardaTiaActivity.videoListParser.allVideos.getDownloads().get(position)).intValue());
		intent.putExtra("videolength", Integer.valueOf(GardaTiaActivity.videoListParser.allVideos.getVideoLengths().get(position)).intValue());
		// Tags are sent as the String[] that VideoCatalog split on commas, not as the joined text.
		intent.putExtra("tags", GardaTiaActivity.videoListParser.allVideos.getTags().get(position));
		activity.startActivity(intent);
	}
	
	final AllVideosActivity activity;
}
