/*
 * Background service that, on each battery-changed broadcast, measures free RAM as a percent of
 * total and updates the main page's progress wheel when that view exists. It then runs a cleanup
 * if a stored deadline has passed, and posts a status notification. The schedule lives in default
 * shared preferences: automatic_Memory_Cleaning picks an interval, and time_milisecond holds the
 * next due time, rewritten after each cleanup. A cleanup frees storage through a PackageManager
 * method found by reflection and kills background processes of other packages. onStart must run
 * before any broadcast, since it sets up the preferences, editor and notification manager the
 * receiver uses; bound clients read the last percent and can remove the notification.
 */
package com.privilia.memory.cache;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.privilia.memory.cache.data.M_B_Constant_Data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class BatteryService extends Service {

	/**
	 * Notification id used for both posting and cancelling, so each broadcast replaces the
	 * previous notification.
	 */
	private int APP_ID = 10000;
	/**
	 * Set true in onStart and false in onDestroy; static so other classes can check it without a
	 * service reference.
	 */
	public static boolean isRunning;
	public static boolean plug_flag = false;

	private int currentPercent = 0;
	private NotificationManager mManager;
	/**
	 * Written only by memory_boosting; the receiver declares a local of the same name, so the
	 * notification text does not read this field.
	 */
	private long availableBytes;
	/**
	 * Total RAM in bytes from getTotalRAM; -1 when /proc/meminfo could not be read.
	 */
	private long total_ram;
	/**
	 * The byte count handed to freeStorage.
	 */
	private long CACHE_APP = Long.MAX_VALUE;

	/** Preferences */
	private SharedPreferences preferences;
	/**
	 * display_Style_Unit 1 shows percent text and any other value a byte count;
	 * automatic_Memory_Cleaning values 0 to 4 select an interval, and other values never trigger a
	 * cleanup.
	 */
	private int display_Style_Unit,automatic_Memory_Cleaning;
	private SharedPreferences.Editor editor;

	/**
	 * Epoch millis when the next cleanup is due; the preference default of 0 makes the first check
	 * due at once.
	 */
	private long time_milisecond;
	private long newtime;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStart.
		unregisterReceiver(mBatInfoReceiver);
		BatteryService.isRunning = false;
		removeServiceNotification();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The receiver depends on preferences and editor set here.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);

		Log.d("BATTERY_STAT", "battery service onCreate");
		BatteryService.isRunning = true;

		mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Battery-changed is a sticky broadcast, so the receiver runs right away with the current
		// state and then on each change.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-read on every broadcast; the percent below divides by it.
			total_ram = getTotalRAM();// initial_memory

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			long availableBytes = mi.availMem;

			Log.e("availableBytes", "" + availableBytes);

			display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
			
			automatic_Memory_Cleaning = preferences.getInt("automatic_Memory_Cleaning", 1);
			time_milisecond = preferences.getLong("time_milisecond", 0);
			// Example: 1.5 GB free of 3 GB total gives 50; the multiply is done in long arithmetic
			// before dividing.
			currentPercent = (int) ((availableBytes * 100) / total_ram);

			// Maps 0 to 100 percent onto 0 to 360 degrees for the wheel, so 50 percent gives 180.
			int progress_value = (currentPercent * 360) / 100;
			// pw_ram is a static view on the main page and is null while that page is not set up,
			// so the UI update is skipped then.
			if (M_B_Main_Page.pw_ram != null) {
				M_B_Main_Page.pw_ram.setProgress(progress_value);
				if (display_Style_Unit == 1)
					M_B_Main_Page.pw_ram.setText(currentPercent + " %");
				else
					M_B_Main_Page.pw_ram.setText(M_B_Constant_Data.humanReadableByteCount(availableBytes, true));
			}

			Log.e("System.currentTimeMillis()", "" + System.currentTimeMillis());
			Log.e("time_milisecond", "" + time_milisecond);

			// Only when the deadline has passed: each branch cleans, then stores now plus its
			// interval, so the next cleanup waits that long.
			if (System.currentTimeMillis() >= time_milisecond) {
			
				if (automatic_Memory_Cleaning == 0) {
					memory_boosting(context);
					newtime = 43200000;// 12 hour
					newtime = System.currentTimeMillis() + newtime;
				
					// commit writes synchronously, so the new deadline is stored before the
					// notification is posted.
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}else if (automatic_Memory_Cleaning == 1) {
					memory_boosting(context);
					newtime = 86400000;// 24 hour
					newtime = System.currentTimeMillis() + newtime;
					
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}else if (automatic_Memory_Cleaning == 2) {
					memory_boosting(context);
					newtime = 172800000;// 48 hour
					newtime = System.currentTimeMillis() + newtime;
					
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}else if (automatic_Memory_Cleaning == 3) {
					memory_boosting(context);
					newtime = 345600000;//4 days
					newtime = System.currentTimeMillis() + newtime;
					
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}else if (automatic_Memory_Cleaning == 4) {
					memory_boosting(context);
					newtime = 604800000;//7 days
					newtime = System.currentTimeMillis() + newtime;
					
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}
			}
			
		
			// The texts use currentPercent, which a cleanup just above may have refreshed, and the
			// free bytes read at the start of this call.
			Notification notification = new Notification(R.drawable.icon_32x32, context.getResources().getString(R.string.your_Memory_status), System.currentTimeMillis());
			// Tapping the notification also dismisses it.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent m_in = new Intent(context, M_B_Main_Page.class);

			// Tapping opens the main page; NEW_TASK is needed because the start comes from a
			// non-activity context.
			notification.setLatestEventInfo(
					context,
					context.getResources().getString(R.string.Memory_Status) + " "
							+ String.valueOf(currentPercent) + "%",
					context.getResources().getString(R.string.Free) + " "
							 + M_B_Constant_Data.humanReadableByteCount(availableBytes, true),

					PendingIntent.getActivity(context, 0, m_in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0));
			mManager.notify(APP_ID, notification);

		}

	};

	/**
	 * Stub returned from onBind. getPercent reports the last value set by the receiver or a
	 * cleanup, 0 before the first broadcast.
	 */
	private final Memory_Info.Stub binder = new Memory_Info.Stub() {

		@Override
		public int getPercent() {
			return BatteryService.this.getCurrentPercent();
		}

		@Override
		public void stopNotification() {
			removeServiceNotification();

		}
	};
	
	
	private int getCurrentPercent() {

		return currentPercent;

	}

	
	/**
	 * mManager is null until onStart runs, so this needs onStart first.
	 */
	public void removeServiceNotification() {
		mManager.cancel(APP_ID);
	}

	/**
	 * Parses the first line of /proc/meminfo and takes its second whitespace-separated token as
	 * kB; for example a line with 2048000 kB gives 2097152000 bytes.
	 */
	public long getTotalRAM() {
		String path = "/proc/meminfo";
		long initial_memory = -1;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 8192);
			String[] resultItems = br.readLine().split("\\s+");

			// value is in kB; multiply as long so large RAM sizes do not overflow
			initial_memory = (Long.valueOf(resultItems[1]) * 1024);
			Log.e("initial_memory", "" + initial_memory);
			br.close();
		} catch (IOException ex) {

		}
		return initial_memory;
	}

	/**
	 * Frees cache storage, kills other packages' background processes, then re-measures free
	 * memory and refreshes the wheel. The freeStorage lookup scans declared methods by name and
	 * invokes the match with CACHE_APP and a null second argument, ignoring any failure.
	 */
	public void memory_boosting(Context M_context) {

		ActivityManager activityManager = (ActivityManager) M_context.getSystemService(ACTIVITY_SERVICE);

		final PackageManager packageManager = getPackageManager();

		@SuppressWarnings("rawtypes")
		Class cls = packageManager.getClass();
		Method[] methods = cls.getDeclaredMethods();

		for (Method m : methods) {
			Log.e("methods", m.getName());
			if (m.getName().equals("freeStorage")) {
				try {
					m.invoke(packageManager, CACHE_APP, null);
				} catch (final Exception e) {
				}
				// Stops after the first method with that name, whether or not the call worked.
				break;
			}
		}

		// get a list of running processes.
		List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
		Log.e("procInfo.size()", "" + procInfo.size());

		for (int i = 0; i < procInfo.size(); i++) {
			ActivityManager.RunningAppProcessInfo process = procInfo.get(i);
			String processName = process.processName;
			// The part before any ':' is the package, so a process named pkg:remote and one named
			// pkg both map to pkg.
			String task_package_name = process.processName.split(":")[0];

			// Only a process named exactly com.privilia.memory.cache is skipped.
			if (!processName.equals("com.privilia.memory.cache")) {
				// Both calls take a package name, so every process of that package is targeted,
				// not just the one listed.
				activityManager.killBackgroundProcesses(task_package_name);
				activityManager.restartPackage(task_package_name);
			}
		}

		try {
			// Short pause before re-reading memory after the kills.
			Thread.sleep(10);// sleep
			availableBytes = available_mem(M_context);

			if (M_B_Main_Page.pw_ram != null)
				M_B_Main_Page.pw_ram.setVisibility(View.VISIBLE);
			total_ram = getTotalRAM();
			// Same percent and degree mapping as the receiver; this value is also what getPercent
			// reports afterwards.
			currentPercent = (int) ((availableBytes * 100) / total_ram);
			int progress_value = (currentPercent * 360) / 100;
			if (M_B_Main_Page.pw_ram != null) {
				M_B_Main_Page.pw_ram.setProgress(progress_value);

				if (display_Style_Unit == 1)
					M_B_Main_Page.pw_ram.setText(currentPercent + " %");
				else
					M_B_Main_Page.pw_ram.setText(M_B_Constant_Data.humanReadableByteCount(availableBytes, true));
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Static, so no service instance is needed. availMem is in bytes.
	 */
	public static long available_mem(Context context) {

		// Only reads availMem and logs it; no service state is touched.
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableBytes = mi.availMem;

		Log.e("availableBytes", "" + availableBytes);

		return availableBytes;
	}

	
	
	
}
