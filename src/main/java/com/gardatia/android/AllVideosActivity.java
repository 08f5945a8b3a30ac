/*
 * Shows the all-videos tab: onCreate fills a grid from
 * GardaTiaActivity.videoListParser.allVideos, so that shared parser must already exist when the
 * tab opens. Item clicks go to AllVideosItemClickListener.
 */
package com.gardatia.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

public class AllVideosActivity extends Activity {
	
	com.google.android.apps.analytics.i tracker;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        tracker = com.google.android.apps.analytics.i.a();
		tracker.a("UA-XXXXXXXX-X", this);
		tracker.a("/All_videos_screen");
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.allvideos);
                
        GridView allvideolist = (GridView) findViewById(R.id.AllVideoList);
        allvideolist.setAdapter(new VideoListAdapter(AllVideosActivity.this, GardaTiaActivity.videoListParser.allVideos));
        allvideolist.setOnItemClickListener(new AllVideosItemClickListener(AllVideosActivity.this));
    }
}
