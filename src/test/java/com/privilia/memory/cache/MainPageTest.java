/*
 * Robolectric tests for M_B_Main_Page: the RAM wheel and caption after start, the request for
 * BatteryService, the Boost run and the tiles. Boost runs on a timer and reports its result as a
 * toast, so boost() waits out the timer and then idles the main looper until a toast appears.
 * Package caches are installed through the package manager shadow and running processes through
 * the activity manager shadow. The cache total in the toast counts every listed package, the app's
 * own included.
 */
package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	/** Other tests leave the service marked as running; the main page asks for it only when it is not. */
	@Before
	public void serviceNotRunning() {
		BatteryService.isRunning = false;
	}

	@Test
	public void startFillsTheWheelToTheFreeShareAndAsksForTheMemoryService() throws Exception {
		Activity page = Start.launch();

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		long total = Start.meminfo("MemTotal");
		int percent = (int) (memoryInfo.availMem * 100 / total);
		assertEquals(percent * 360 / 100, M_B_Main_Page.pw_ram.getProgress());
		assertEquals("Available " + M_B_Main_Page.humanReadableByteCount(memoryInfo.availMem, true)
				+ " of total " + M_B_Main_Page.humanReadableByteCount(total, true),
				((TextView) page.findViewById(R.id.txt_free_spc)).getText().toString());
		// isRunning was cleared before the test, so starting the page must request BatteryService.
		assertEquals(BatteryService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	/** Installs a package whose cache holds the given bytes. */
	private static void install(PackageInfo packageInfo, long cacheSize) {
		PackageStats stats = new PackageStats(packageInfo.packageName);
		stats.cacheSize = cacheSize;
		// The PackageStats carries the cache size that the page's size query is to report for this
		// package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(packageInfo, stats);
	}

	private static PackageInfo packageInfo(String packageName) {
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.applicationInfo = new ApplicationInfo();
		packageInfo.applicationInfo.packageName = packageName;
		return packageInfo;
	}

	/** Taps Boost and returns the toast it shows once its timer has run. */
	private static String boost(Activity page) throws InterruptedException {
		page.findViewById(R.id.txtboost).performClick();
		// Sleeps past the Boost timer, then spends up to 100 rounds of 50 ms idling the main
		// looper so posted work can show the toast; null comes back if none appeared.
		Thread.sleep(7200);
		for (int wait = 0; wait < 100 && ShadowToast.getTextOfLatestToast() == null; wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void boostReleasesCacheKillsTheOtherProcessesAndShowsTheNewFreeShare() throws Exception {
		Activity page = Start.launch();
		String own = page.getPackageName();
		ActivityManager activityManager = (ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.example.mail", 2, null),
				new ActivityManager.RunningAppProcessInfo("com.example.music", 3, null),
				new ActivityManager.RunningAppProcessInfo(own, 1, null)));
		// Caches of 1,500,000, 2,500,000 and 500,000 bytes, the last for the app's own package,
		// sum to 4,500,000, so the own cache counts even though its process is not killed.
		install(packageInfo("com.example.mail"), 1500000);
		install(packageInfo("com.example.music"), 2500000);
		install(page.getPackageManager().getPackageInfo(own, PackageManager.GET_ACTIVITIES), 500000);
		ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(before);
		long total = Start.meminfo("MemTotal");
		ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
		// Free memory after Boost is set halfway between the earlier free amount and the total,
		// and the toast must report the difference as memory released.
		after.availMem = (before.availMem + total) / 2;

		// Set before the tap so that the page reads the higher value when Boost ends.
		shadowOf(activityManager).setMemoryInfo(after);

		assertEquals(M_B_Main_Page.humanReadableByteCount(after.availMem - before.availMem, true) + " Memory, "
				+ M_B_Main_Page.humanReadableByteCount(4500000, true) + " Cache released", boost(page));
		int percent = (int) (after.availMem * 100 / total);
		assertEquals(percent * 360 / 100, M_B_Main_Page.pw_ram.getProgress());
		assertEquals(percent + " %", M_B_Main_Page.pw_ram.getText());
		// The shadow keeps the last package passed to killBackgroundProcesses: music, listed after
		// mail, must come last, and the own package never.
		assertEquals("com.example.music", shadowOf(activityManager).getBackgroundPackage());
	}

	@Test
	public void boostFinishesWhenAPackageReportsNoSize() throws Exception {
		Activity page = Start.launch();
		ActivityManager activityManager = (ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.example.gone", 2, null),
				new ActivityManager.RunningAppProcessInfo("com.example.mail", 3, null)));
		install(packageInfo("com.example.mail"), 1500000);

		// Free memory does not change in this test, and the toast must carry only the cache part.
		assertEquals(M_B_Main_Page.humanReadableByteCount(1500000, true) + " Cache released", boost(page));
		assertEquals("com.example.mail", shadowOf(activityManager).getBackgroundPackage());
	}

	/** Plays a platform that refuses the hidden size query, as Android 8 and later do. */
	@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
	public static class ShadowSizeQueryRefused extends ShadowApplicationPackageManager {
		/**
		 * Throwing from the size query leaves every package's cache unknown, so Boost must still
		 * end and report 0 B.
		 */
		@Implementation
		@Override
		protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
			throw new UnsupportedOperationException();
		}
	}

	@Test
	@Config(shadows = ShadowSizeQueryRefused.class)
	public void boostFinishesWhenThePlatformRefusesTheSizeQuery() throws Exception {
		Activity page = Start.launch();
		shadowOf((ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.example.mail", 2, null),
				new ActivityManager.RunningAppProcessInfo("com.example.music", 3, null),
				new ActivityManager.RunningAppProcessInfo("com.example.maps", 4, null)));

		assertEquals("0 B Cache released", boost(page));
	}

	@Test
	public void tilesOpenTheirScreens() {
		Activity page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
		// tiles and screens are parallel arrays: each tile must open the screen at the same index.
		int[] tiles = { R.id.llMemory_Status, R.id.llSystem_info, R.id.llinfo, R.id.llTask_Killer };
		Class<?>[] screens = { M_B_Memory_Status.class, M_B_System_Info.class, AboutUS.class, M_B_Task_Killer.class };
		for (int i = 0; i < tiles.length; i++) {
			page.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
		// Leaving stops the page's timer, so it posts nothing into later tests.
		page.onBackPressed();
	}
}
