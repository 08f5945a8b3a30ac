package com.gardatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends AppTestSupport {

	@Test
	public void loadsTheSavedAccountsListIntoAllTopAndMy() {
		saveAccount("ann@example.com");
		GardaTiaActivity activity = loadList(null);
		VideoListParser parser = GardaTiaActivity.videoListParser;
		assertEquals(6, parser.allVideos.getCount());
		assertEquals(3, parser.topVideos.getCount());
		assertEquals(0, parser.myVideos.getCount());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}
}
