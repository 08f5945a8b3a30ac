package com.gardatia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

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
		grid.performItemClick(null, position, 0);
		return shadowOf(all).getNextStartedActivity();
	}

	static int indexOfUrl(VideoCatalog catalog, String url) {
		return catalog.getUrls().indexOf(url);
	}
}
