/*
 * Shows the my-videos tab: onCreate fills a grid from
 * GardaTiaActivity.videoListParser.myVideos, so that shared parser must already exist when the
 * tab opens. Item clicks go to VideoItemClickListener.
 */
package com.gardatia.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

public class MyVideosActivity extends Activity {
	
	com.google.android.apps.analytics.i tracker;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        tracker = com.google.android.apps.analytics.i.a();
		tracker.a("UA-XXXXXXXX-X", this);
		tracker.a("/My_videos_screen");
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myvideos);
                
        GridView myvideolist = (GridView) findViewById(R.id.MyVideoList);
        myvideolist.setAdapter(new VideoListAdapter(MyVideosActivity.this, GardaTiaActivity.videoListParser.myVideos));
        myvideolist.setOnItemClickListener(new VideoItemClickListener(MyVideosActivity.this));
    }
}
