/*
 * Runs the app end to end on Robolectric. launch seeds the shadow ActivityManager with the host's
 * memory figures, builds the manifest's launcher activity, and waits until a service start is
 * requested. start then builds that service from the request, sends the battery broadcast, idles
 * the looper, and prints the visible texts depth-first. meminfo is also used by
 * SystemListScreensTest for its expected values.
 */
package com.privilia.memory.cache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilia.memory.cache.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The start: Robolectric plays the phone, and this class does the host's part. It gives the device
 * this machine's memory figures, launches the manifest's launcher activity, runs the main looper
 * past the main page's timer and wheel fill, starts the service the app asked for, hands it a
 * battery-changed broadcast and prints what the screen shows. The README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Activity page = launch();
		// launch only peeks at the request, so it is still queued here, and this call consumes it.
		Intent requested = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The service class comes from the request's component name by reflection. startCommand
		// passes flags 0 and startId 1.
		Robolectric.buildService(Class.forName(requested.getComponent().getClassName()).asSubclass(Service.class), requested)
				.create().startCommand(0, 1);
		page.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		print(page.getWindow().getDecorView());
	}

	/**
	 * Gives the device the memory figures of /proc/meminfo, sets up the launcher activity and runs
	 * it until it asks for a service after its wheel fill.
	 */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		memoryInfo.totalMem = meminfo("MemTotal");
		// Both keys must be in the host's /proc/meminfo, or meminfo throws and the run stops here.
		memoryInfo.availMem = meminfo("MemAvailable");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity page = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// Waits in real time before idling. The loop below then polls up to 200 times at 50 ms, at
		// most 10 s, and returns the page whether or not a service was requested.
		Thread.sleep(3200);
		shadowOf(Looper.getMainLooper()).idle();
		for (int wait = 0; wait < 200 && shadowOf(app).peekNextStartedService() == null; wait++) {
			Thread.sleep(50);
		}
		return page;
	}

	/** A /proc/meminfo value in bytes. */
	static long meminfo(String key) throws IOException {
		for (String line : M_B_System_List_Info.readLines("/proc/meminfo")) {
			// Matching on key plus ":" keeps "Active" from hitting "Active(anon):". For "MemTotal:
			// 16384000 kB", the split gives ["MemTotal:", "16384000", "kB"], and 16384000 × 1024 =
			// 16777216000 bytes.
			if (line.startsWith(key + ":")) {
				return Long.parseLong(line.split("\\s+")[1]) * 1024;
			}
		}
		throw new IOException(key + " not in /proc/meminfo");
	}

	private static void print(View view) {
		// Visibility is checked only for wheels and texts. A ViewGroup is walked even when hidden,
		// and any other view prints nothing.
		if (view instanceof ProgressWheel && view.getVisibility() == View.VISIBLE) {
			ProgressWheel wheel = (ProgressWheel) view;
			System.out.println("[wheel] " + wheel.getText() + " (" + wheel.getProgress() + " degrees)");
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
