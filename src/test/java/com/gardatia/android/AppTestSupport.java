package com.gardatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import net.robotmedia.billing.TestStore;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up of the app's tests: the server stand-in of stubs/ on 127.0.0.1:80, reached
 * through the hosts file that the JVM reads (-Djdk.net.hosts.file), a mounted card with room,
 * a Wi-Fi connection, and AsyncTasks run at once so a test only idles the main looper.
 */
public abstract class AppTestSupport {

	static final File DATA = new File("stubs/standin/data");
	static HttpServer server;

	static void startServer(File dataDir) throws Exception {
		stopServer();
		String host = new URL(EncodedStrings.decodeEncoded1()).getHost();
		try (FileWriter hosts = new FileWriter(System.getProperty("jdk.net.hosts.file"))) {
			hosts.write("127.0.0.1 localhost\n127.0.0.1 " + host + "\n");
		}
		server = standin.WebServer.start(dataDir, 80);
	}

	static void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	@Before
	public void setUpDevice() throws Exception {
		startServer(DATA);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TestStore.reset();
		GardaTiaActivity.videoListParser = null;
		GardaTiaActivity.videosLoaded = false;
		HomeActivity.messageCancelled = false;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		setOnline(true);
	}

	@After
	public void tearDownServer() {
		stopServer();
	}

	static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(manager).setActiveNetworkInfo(online ? wifi : null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void saveAccount(String account) {
		RuntimeEnvironment.getApplication().getSharedPreferences("GardaTiaPrefsFile", 0).edit().putString("user_account", account).commit();
	}

	/** Opens the list screen as the app does and lets its load finish. */
	static GardaTiaActivity loadList(Intent intent) {
		GardaTiaActivity activity = Robolectric.buildActivity(GardaTiaActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	/** The details intent that tapping the given row of the ALL tab starts. */
	static Intent detailsIntentFromAll(int position) {
		loadList(null);
		AllVideosActivity all = Robolectric.buildActivity(AllVideosActivity.class).setup().get();
		GridView grid = (GridView) all.findViewById(R.id.AllVideoList);
		lastStarted();
		grid.performItemClick(null, position, 0);
		return lastStarted();
	}

	/** The activity started last, after clearing the record of started activities. */
	static Intent lastStarted() {
		Intent last = null;
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			last = next;
		}
		return last;
	}

	static void assertStarted(Class<?> activity, Intent intent) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
	}

	/** Job 16 on a screen: feedback and bug report mail choosers, credits, and no mail app. */
	static void assertOptionsMenu(Activity activity) {
		ShadowActivity shadow = shadowOf(activity);
		lastStarted();
		shadow.clickMenuItem(R.id.cmenu_sendfeedback);
		Intent feedback = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", feedback.getType());
		assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback"));
		shadow.clickMenuItem(R.id.cmenu_bugreport);
		Intent bugReport = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(bugReport.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Bugreport"));
		shadow.clickMenuItem(R.id.cmenu_credits);
		AlertDialog credits = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(credits.isShowing());
		assertEquals("Credits", shadowOf(credits).getTitle());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadow.clickMenuItem(R.id.cmenu_bugreport);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	/** Job 17 on a screen: the first tip shows on the first run only; each tap shows the next. */
	static void assertTips(Activity first, Activity second, int... tips) {
		View tip1 = first.findViewById(tips[0]), tip2 = first.findViewById(tips[1]), tip3 = first.findViewById(tips[2]);
		assertEquals(View.VISIBLE, tip1.getVisibility());
		tip1.performClick();
		assertEquals(View.GONE, tip1.getVisibility());
		assertEquals(View.VISIBLE, tip2.getVisibility());
		tip2.performClick();
		assertEquals(View.GONE, tip2.getVisibility());
		assertEquals(View.VISIBLE, tip3.getVisibility());
		tip3.performClick();
		assertEquals(View.GONE, tip3.getVisibility());
		assertEquals(View.GONE, second.findViewById(tips[0]).getVisibility());
	}

	/** Job 15 on a screen: offline on resume opens the no-connection screen. */
	static void assertOfflineOpensError(ActivityController<?> controller) {
		lastStarted();
		setOnline(false);
		controller.pause().resume();
		Intent error = lastStarted();
		assertStarted(ErrorActivity.class, error);
		assertEquals("No connection", error.getStringExtra("title"));
		assertEquals(ErrorMessages.noConnectionMessage, error.getStringExtra("message"));
	}
}
