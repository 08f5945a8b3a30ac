/*
 * Opens VideoDetailsActivity for a tapped cell of the top-videos grid, reading every field from
 * GardaTiaActivity.videoListParser.topVideos at the tapped position. Every list of that catalog
 * must hold an entry at that position, or ArrayList.get throws IndexOutOfBoundsException. The
 * extra keys are the same ones AllVideosItemClickListener sends, so the detail screen reads both
 * the same way.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicked listener for the video grid view of the TopVideosActivity.
 *
 */
final class TopVideosItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * @param a the top videos activity
	 */
	TopVideosItemClickListener(TopVideosActivity a) {
		activity = a;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// The shared loading dialog from GardaTiaActivity is closed before the details screen is
		// launched.
		GardaTiaActivity.loadingDialog.dismiss();
		final Intent intent = new Intent(activity, VideoDetailsActivity.class);
		
		intent.putExtra("title", GardaTiaActivity.videoListParser.topVideos.getTitles().get(position));
		intent.putExtra("description", GardaTiaActivity.videoListParser.topVideos.getDescriptions().get(position));
		intent.putExtra("image", GardaTiaActivity.videoListParser.topVideos.getImageUrls().get(position));
		intent.putExtra("bigimage", GardaTiaActivity.videoListParser.topVideos.getBigImageUrls().get(position));
		intent.putExtra("url", GardaTiaActivity.videoListParser.topVideos.getUrls().get(position));
		intent.putExtra("fullurl", GardaTiaActivity.videoListParser.topVideos.getFullUrls().get(position));
		intent.putExtra("release", GardaTiaActivity.videoListParser.topVideos.getReleases().get(position));
		intent.putExtra("price", Float.valueOf(GardaTiaActivity.videoListParser.topVideos.getPrices().get(position)).floatValue());
		// The size is parsed as a long, and downloads and length as ints, so "1048576" becomes
		// 1048576L. Text that is not a number throws NumberFormatException before startActivity is
		// reached.
		intent.putExtra("filesize", Long.valueOf(GardaTiaActivity.videoListParser.topVideos.getFileSizes().get(position)).longValue());
		intent.putExtra("mine", GardaTiaActivity.videoListParser.topVideos.getMines().get(position));
		intent.putExtra("downloads", Integer.valueOf(GardaTiaActivity.videoListParser.topVideos.getDownloads().get(position)).intValue());
		intent.putExtra("videolength", Integer.valueOf(GardaTiaActivity.videoListParser.topVideos.getVideoLengths().get(position)).intValue());
		// The tags extra is the comma-split String[] kept by VideoCatalog.
		intent.putExtra("tags", GardaTiaActivity.videoListParser.topVideos.getTags().get(position));
		activity.startActivity(intent);
	}
	
	final TopVideosActivity activity;
}
