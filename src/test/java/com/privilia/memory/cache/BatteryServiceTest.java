/*
 * Robolectric tests for BatteryService. Each test starts the service, sends a battery-changed
 * broadcast and idles the main looper. Through shadows it then checks whether a process was
 * killed, the next cleaning time stored, the notification posted and the binder's answers. Setup
 * makes a third of total memory free and lists one other process beside the app's own, which must
 * never be killed. Whether cleaning runs depends on the stored time_milisecond deadline.
 */
package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
	private final ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
	private int percent;

	@Before
	public void device() throws Exception {
		// The total comes from Start.meminfo and a third of it is free, so percent is about 33
		// after integer truncation.
		long total = Start.meminfo("MemTotal");
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		memoryInfo.availMem = total / 3;
		percent = (int) (memoryInfo.availMem * 100 / total);
		shadowOf(activityManager).setMemoryInfo(memoryInfo);
		// Only com.example.mail may be killed; the app's own process must be passed over.
		shadowOf(activityManager).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.example.mail", 2, null),
				new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null)));
	}

	private BatteryService startAndSendBatteryChanged() {
		BatteryService service = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1).get();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		// Robolectric delivers the broadcast on the main looper, so idling it runs the receiver
		// before this method returns.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	@Test
	public void batteryChangedPastTheDeadlineCleansSchedulesNotifiesAndBinds() throws Exception {
		// With automatic_Memory_Cleaning at 0 and no time_milisecond stored, the deadline is
		// already past, so cleaning must run.
		preferences.edit().putInt("automatic_Memory_Cleaning", 0).commit();
		long before = System.currentTimeMillis();
		BatteryService service = startAndSendBatteryChanged();

		assertEquals("com.example.mail", shadowOf(activityManager).getBackgroundPackage());
		long next = preferences.getLong("time_milisecond", 0);
		// The next deadline must lie 43200000 ms, twelve hours, after some moment between the
		// start of the test and now.
		assertTrue(next >= before + 43200000L && next <= System.currentTimeMillis() + 43200000L);
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 10000 is the id the service posts its notification under.
		Notification notification = shadowOf(notificationManager).getNotification(10000);
		assertEquals("Memory Status " + percent + "%", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		// Binding yields the Memory_Info binder. Its percent must equal the share computed in
		// setup, and stopNotification must remove notification 10000.
		Memory_Info memoryInfo = Memory_Info.Stub.asInterface(service.onBind(new Intent(app, BatteryService.class)));
		assertEquals(percent, memoryInfo.getPercent());
		memoryInfo.stopNotification();
		assertNull(shadowOf(notificationManager).getNotification(10000));
	}

	@Test
	public void batteryChangedBeforeTheDeadlineCleansNothing() {
		// With a deadline an hour ahead, no process may be killed and the stored deadline must
		// stay as it was.
		long deadline = System.currentTimeMillis() + 3600000L;
		preferences.edit().putLong("time_milisecond", deadline).commit();
		startAndSendBatteryChanged();

		assertNull(shadowOf(activityManager).getBackgroundPackage());
		assertEquals(deadline, preferences.getLong("time_milisecond", 0));
	}

	@Test
	public void bootCompletedStartsTheService() {
		// Cleared so that the boot broadcast cannot be skipped because an earlier test left the
		// flag set.
		BatteryService.isRunning = false;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
