/*
 * Shows the top-videos tab: onCreate fills a grid from
 * GardaTiaActivity.videoListParser.topVideos, so that shared parser must already exist when the
 * tab opens. Item clicks go to TopVideosItemClickListener, and the search key and three View
 * handlers open other screens.
 */
package com.gardatia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

public class TopVideosActivity extends Activity {
	
	com.google.android.apps.analytics.i tracker;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        tracker = com.google.android.apps.analytics.i.a();
		tracker.a("UA-XXXXXXXX-X", this);
		tracker.a("/Top_videos_screen");
        
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.topvideos);
                
        GridView topvideolist = (GridView) findViewById(R.id.TopVideoList);
        // Throws if videoListParser is still null, so this tab depends on a load having run first.
        VideoListAdapter topvideoadapter = new VideoListAdapter(TopVideosActivity.this, GardaTiaActivity.videoListParser.topVideos);
        
        topvideolist.setAdapter(topvideoadapter);
        topvideolist.setOnItemClickListener(new TopVideosItemClickListener(TopVideosActivity.this));
        
      
    }
    
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Search opens SearchActivity but still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			Intent animationIntent = new Intent(TopVideosActivity.this, SearchActivity.class);
			startActivity(animationIntent);
		} 
		return super.onKeyDown(keyCode, event); 
	}
	
	public void showAboutActivity (View target){
		Intent aboutIntent = new Intent(TopVideosActivity.this, AboutActivity.class);
		startActivity(aboutIntent); 
	}
    
    public void showHomeActivity (View target){
		Intent homeIntent = new Intent(TopVideosActivity.this, HomeActivity.class);
		startActivity(homeIntent); 
	}

	public void showSearchActivity (View target){
		Intent searchIntent = new Intent(TopVideosActivity.this,SearchActivity.class);
		startActivity(searchIntent); 
	}

   
}
