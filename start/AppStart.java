import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatia.android.EncodedStrings;
import com.gardatia.android.SplashActivity;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host would (mvn -Pstart test): the launcher activity, its 3 seconds,
 * then the activity it asked for, whose load is let finish; prints what that screen shows. The
 * server stand-in of stubs/ answers, through the hosts file the JVM is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		try (FileWriter hosts = new FileWriter(System.getProperty("jdk.net.hosts.file"))) {
			hosts.write("127.0.0.1 " + new URL(EncodedStrings.decodeEncoded1()).getHost() + "\n");
		}
		standin.WebServer.start(new File("stubs/standin/data"), 80);

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The main looper clock moves only when told, so this is where the splash's 3-second delay
		// passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Background tasks post their results to the main looper, so it is idled between checks
		// until no task is running or queued.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		do {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty());

		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getMessage());
		}
	}

	/**
	 * Visibility is checked only on the TextView itself, so a TextView inside a hidden parent is
	 * still printed.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
