package tv.ixsario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import tv.ixsario.mahjongxcg.Main;

/** Plays Android's part under Robolectric: opens the activities that the app starts and hands back their results. */
public final class Phone {

	/** Opens the app as the launcher does. */
	public static Main launch() throws Exception {
		return (Main) open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	public static Activity open(Intent intent) throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(intent)).setup().get();
	}

	/**
	 * Waits for `from` to start an activity (or to finish), opens it, plays its part until it finishes and hands
	 * its result back to `from` if it was started for one.
	 */
	public static void handOn(Activity from) throws Exception {
		IntentForResult started;
		long end = System.currentTimeMillis() + 10000;
		while ((started = shadowOf(from).getNextStartedActivityForResult()) == null) {
			if (from.isFinishing()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(from + " started nothing");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Activity to = open(started.intent);
		while (!to.isFinishing()) {
			handOn(to);
		}
		if (started.requestCode >= 0) {
			shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		}
	}
}
