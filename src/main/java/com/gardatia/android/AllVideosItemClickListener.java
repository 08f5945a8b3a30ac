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
		
		intent.putExtra("title", (String) (GardaTiaActivity.videoListParser.allVideos.getTitles()).get(position));
		intent.putExtra("description", (String) (GardaTiaActivity.videoListParser.allVideos.getDescriptions()).get(position));
		intent.putExtra("image", (String) (GardaTiaActivity.videoListParser.allVideos.getImageUrls()).get(position));
		intent.putExtra("bigimage", (String) (GardaTiaActivity.videoListParser.allVideos.getBigImageUrls()).get(position));
		intent.putExtra("url", (String) (GardaTiaActivity.videoListParser.allVideos.getUrls()).get(position));
		intent.putExtra("fullurl", (String) (GardaTiaActivity.videoListParser.allVideos.getFullUrls()).get(position));
		intent.putExtra("release", (String) (GardaTiaActivity.videoListParser.allVideos.getReleases()).get(position));
		intent.putExtra("price", Float.valueOf((String) (GardaTiaActivity.videoListParser.allVideos.getPrices()).get(position)).floatValue());
		intent.putExtra("filesize", Long.valueOf((String) (GardaTiaActivity.videoListParser.allVideos.getFileSizes()).get(position)).longValue());
		intent.putExtra("mine", (String) (GardaTiaActivity.videoListParser.allVideos.getMines()).get(position));
		intent.putExtra("downloads", Integer.valueOf((String) (GardaTiaActivity.videoListParser.allVideos.getDownloads()).get(position)).intValue());
		intent.putExtra("videolength", Integer.valueOf((String) (GardaTiaActivity.videoListParser.allVideos.getVideoLengths()).get(position)).intValue());
		intent.putExtra("tags", (String[]) (GardaTiaActivity.videoListParser.allVideos.getTags()).get(position));
		activity.startActivity(intent);
	}
	
	final AllVideosActivity activity;
}
