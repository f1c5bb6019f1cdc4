package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	@Test
	public void startFillsTheWheelToTheFreeShareAndAsksForTheMemoryService() throws Exception {
		BatteryService.isRunning = false;
		Activity page = Start.launch();

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		long total = Start.meminfo("MemTotal");
		int percent = (int) (memoryInfo.availMem * 100 / total);
		assertEquals(percent * 360 / 100, M_B_Main_Page.pw_ram.getProgress());
		assertEquals("Available " + M_B_Main_Page.humanReadableByteCount(memoryInfo.availMem, true)
				+ " of total " + M_B_Main_Page.humanReadableByteCount(total, true),
				((TextView) page.findViewById(R.id.txt_free_spc)).getText().toString());
		assertEquals(BatteryService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
