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
		GardaTiaActivity.dialog.dismiss();
		final Intent intent = new Intent(activity, VideoDetailsActivity.class);
		
		intent.putExtra("title", (String) (GardaTiaActivity.videoData.allVideos.getDescriptions()).get(position));
		intent.putExtra("description", (String) (GardaTiaActivity.videoData.allVideos.getPrices()).get(position));
		intent.putExtra("image", (String) (GardaTiaActivity.videoData.allVideos.getImageUrls()).get(position));
		intent.putExtra("bigimage", (String) (GardaTiaActivity.videoData.allVideos.getBigImageUrls()).get(position));
		intent.putExtra("url", (String) (GardaTiaActivity.videoData.allVideos.getUrls()).get(position));
		intent.putExtra("fullurl", (String) (GardaTiaActivity.videoData.allVideos.getFullUrls()).get(position));
		intent.putExtra("release", (String) (GardaTiaActivity.videoData.allVideos.getReleases()).get(position));
		intent.putExtra("price", Float.valueOf((String) (GardaTiaActivity.videoData.allVideos.getVideoLengths()).get(position)).floatValue());
		intent.putExtra("filesize", Long.valueOf((String) (GardaTiaActivity.videoData.allVideos.getFileSizes()).get(position)).longValue());
		intent.putExtra("mine", (String) (GardaTiaActivity.videoData.allVideos.getMines()).get(position));
		intent.putExtra("downloads", Integer.valueOf((String) (GardaTiaActivity.videoData.allVideos.getDownloads()).get(position)).intValue());
		intent.putExtra("videolength", Integer.valueOf((String) (GardaTiaActivity.videoData.allVideos.getTitles()).get(position)).intValue());
		intent.putExtra("tags", (String[]) (GardaTiaActivity.videoData.allVideos.getTags()).get(position));
		activity.startActivity(intent);
	}
	
	final AllVideosActivity activity;
}
