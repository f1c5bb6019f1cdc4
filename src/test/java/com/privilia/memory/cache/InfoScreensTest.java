/*
 * Robolectric tests for the information screens reached from M_B_System_Info and for
 * M_B_Memory_Status. Each test fixes device values through shadows before building the activity,
 * then reads the text views. Several tests also check that tapping a row opens DS_Share_Copy with
 * that row's label and value. Memory status fills its wheels on other threads, so filled polls
 * until a wheel has text before its values are read.
 */
package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.privilia.memory.cache.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a row and checks that DS_Share_Copy opens with its label and value. */
	private static void assertTapShares(Activity screen, int row, String label, String value) {
		// If the tap starts nothing, getNextStartedActivity returns null and the check below
		// fails.
		screen.findViewById(row).performClick();
		assertOpenedShareCopy(screen, label, value);
	}

	static void assertOpenedShareCopy(Activity screen, String label, String value) {
		// Reading the next started activity consumes it, so each check needs a fresh tap.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DS_Share_Copy.class.getName(), next.getComponent().getClassName());
		assertEquals(label, next.getStringExtra("str_lbl"));
		assertEquals(value, next.getStringExtra("str_data"));
	}

	@Test
	public void systemInfoRowsOpenTheirScreensAndBackLeaves() {
		Activity menu = Robolectric.buildActivity(M_B_System_Info.class).setup().get();
		// rows and screens are parallel arrays: the i-th row must open the i-th screen.
		int[] rows = { R.id.txtdeviceinfo, R.id.txtPlatform_Info, R.id.txtJVM_Info, R.id.txtSensor_Details,
				R.id.txtNetwork_Details, R.id.txtCPU_Details, R.id.txtSim_Details, R.id.txtMemory_Details };
		Class<?>[] screens = { M_B_System_Device_Info.class, M_B_System_Platform_Info.class, M_B_System_JVM_Info.class,
				M_B_System_sensor_Info.class, M_B_System_Network_Info.class, M_B_System_CPU_Info.class,
				M_B_System_SIM_Info.class, M_B_System_Memory_Details.class };
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.imgbtnback).performClick();
		// The back button must finish the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void deviceInfoShowsTheDeviceValues() {
		// The manufacturer is set in lower case, and the screen must show it with a capital first
		// letter.
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		ShadowBuild.setVersionRelease("14");
		// No device id is set, so that row must show the not_available text, while the Android ID
		// set here must appear unchanged.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// The qualifiers give a 360 by 640 dp screen at xhdpi, density 2, so the screen must
		// report 720 x 1280 px and 320 dpi.
		Activity screen = Robolectric.buildActivity(M_B_System_Device_Info.class).setup().get();

		assertEquals("Samsung", text(screen, R.id.txtManufacturer));
		assertEquals("SM-G900F", text(screen, R.id.txtModel));
		assertEquals("Not available", text(screen, R.id.txtDevice_ID));
		assertEquals("9774d56d682e549c", text(screen, R.id.txtAndroid_ID));
		assertEquals("14", text(screen, R.id.txtOS_Version));
		assertEquals("35", text(screen, R.id.txtsdk_Version));
		assertEquals("720 x 1280 px", text(screen, R.id.txtScreen_Resolution));
		assertEquals("320 dpi", text(screen, R.id.txtScreen_Density));
		// Tapping the model row must share its label and the value shown.
		assertTapShares(screen, R.id.llModel, "Model", "SM-G900F");

		// A model that runs straight on from the manufacturer's name is shown whole.
		ShadowBuild.setModel("Samsung_A5");
		// A fresh activity is built so that the new model is read.
		screen = Robolectric.buildActivity(M_B_System_Device_Info.class).setup().get();
		assertEquals("Samsung", text(screen, R.id.txtManufacturer));
		assertEquals("Samsung_A5", text(screen, R.id.txtModel));
	}

	@Test
	public void jvmInfoShowsTheSystemProperties() {
		Activity screen = Robolectric.buildActivity(M_B_System_JVM_Info.class).setup().get();
		// Each row must show the matching system property of the JVM running the test, so the test
		// holds on any JVM.
		assertEquals(System.getProperty("java.version"), text(screen, R.id.txtJava_Version));
		assertEquals(System.getProperty("java.class.version"), text(screen, R.id.txtJava_Class_Version));
		assertEquals(System.getProperty("java.vendor"), text(screen, R.id.txtJava_Vendor));
		assertEquals(System.getProperty("java.home"), text(screen, R.id.txtJava_Home));
		assertEquals(System.getProperty("java.vm.version"), text(screen, R.id.txtJVM_Version));
		assertEquals(System.getProperty("java.vm.specification.name"), text(screen, R.id.txtJVM_Specification_Name));
		assertEquals(System.getProperty("java.vm.specification.version"), text(screen, R.id.txtJVM_Specification_Version));
		assertEquals(System.getProperty("java.vm.specification.vendor"), text(screen, R.id.txtJVM_Specification_Vendor));
		// The share carries the row's visible label and the property value.
		assertTapShares(screen, R.id.llJava_Home, "Java Home", System.getProperty("java.home"));
	}

	@Test
	public void simInfoShowsTheSimValues() {
		// The controller is built but not set up, so the telephony shadow can be filled before
		// onCreate reads it.
		ActivityController<M_B_System_SIM_Info> controller = Robolectric.buildActivity(M_B_System_SIM_Info.class);
		TelephonyManager telephonyManager = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephonyManager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		shadowOf(telephonyManager).setDeviceId("356938035643809");
		shadowOf(telephonyManager).setSimSerialNumber("8944110068256270054");
		shadowOf(telephonyManager).setSimCountryIso("gb");
		shadowOf(telephonyManager).setSimOperator("23415");
		shadowOf(telephonyManager).setSimOperatorName("Vodafone UK");
		shadowOf(telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
		Activity screen = controller.setup().get();

		// The GSM phone type shows as GSM and prefixes the device id in the IMEI row. No
		// subscriber id is set, so IMSI shows not_available, and SIM_STATE_READY shows as Ready.
		assertEquals("GSM", text(screen, R.id.txtPhone_type));
		assertEquals("GSM: IMEI=356938035643809", text(screen, R.id.txtIMEI_MEID_AESN));
		assertEquals("Not available", text(screen, R.id.txtIMSI));
		assertEquals("8944110068256270054", text(screen, R.id.txtSIM_Card_Serial_Number));
		assertEquals("gb", text(screen, R.id.txtSIM_card_country_ISO));
		assertEquals("23415", text(screen, R.id.txtSIM_card_operator_code));
		assertEquals("Vodafone UK", text(screen, R.id.txtSIM_card_operator_name));
		assertEquals("Ready", text(screen, R.id.txtSIM_card_state));
		assertTapShares(screen, R.id.llIMEI_MEID_AESN, "IMEI / MEID / ESN", "GSM: IMEI=356938035643809");
	}

	/** Waits for the wheel's fill thread to label it. */
	private static ProgressWheel filled(Activity screen, int id) throws InterruptedException {
		// Polls every 50 ms, up to 200 times or ten seconds, until the fill thread has set some
		// text. After that the wheel is returned as it is, so a slower thread makes the asserts
		// fail.
		ProgressWheel wheel = (ProgressWheel) screen.findViewById(id);
		for (int wait = 0; wait < 200 && wheel.getText().length() == 0; wait++) {
			Thread.sleep(50);
		}
		return wheel;
	}

	@Test
	public void memoryStatusShowsRamInternalAndExternalStorage() throws Exception {
		long total = Start.meminfo("MemTotal");
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// A third of total is free, so the RAM percent is about 33 and the arc 33 * 360 / 100 =
		// 118 degrees.
		memoryInfo.availMem = total / 3;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setMemoryInfo(memoryInfo);
		// ShadowStatFs uses 4096-byte blocks: 1000 blocks give 4,096,000 bytes and the 250
		// available blocks give 1,024,000, which is 25 percent. The 400 free blocks play no part,
		// because storageBytes uses available blocks.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 2000 blocks give 8,192,000 bytes and 600 available blocks give 2,457,600, which is 30
		// percent.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 800, 600);
		Activity screen = Robolectric.buildActivity(M_B_Memory_Status.class).setup().get();

		int ramPercent = (int) (memoryInfo.availMem * 100 / total);
		assertEquals("Total " + M_B_Main_Page.humanReadableByteCount(total, true), text(screen, R.id.txtram_total));
		assertEquals("Free " + M_B_Main_Page.humanReadableByteCount(memoryInfo.availMem, true), text(screen, R.id.txtram_free));
		assertEquals("Used " + M_B_Main_Page.humanReadableByteCount(total - memoryInfo.availMem, true), text(screen, R.id.txtram_used));
		// The wheel's text is the free percentage followed by a space and %.
		assertEquals(ramPercent + " %", filled(screen, R.id.progressBar_ram).getText());
		assertEquals(ramPercent * 360 / 100, filled(screen, R.id.progressBar_ram).getProgress());

		// 4,096,000 bytes show as 4.10 MB in SI units; used is total minus available, 3,072,000
		// bytes or 3.07 MB.
		assertEquals("Total 4.10 MB", text(screen, R.id.txtinternal_total));
		assertEquals("Free 1.02 MB", text(screen, R.id.txtinternal_free));
		assertEquals("Used 3.07 MB", text(screen, R.id.txtinternal_used));
		// 25 percent of 360 degrees is 90.
		assertEquals(90, filled(screen, R.id.progressBar_intarnal).getProgress());
		assertEquals("25 %", filled(screen, R.id.progressBar_intarnal).getText());

		assertEquals("Total 8.19 MB", text(screen, R.id.txtexternal_total));
		assertEquals("Free 2.46 MB", text(screen, R.id.txtexternal_free));
		assertEquals("Used 5.73 MB", text(screen, R.id.txtexternal_used));
		// 30 percent gives 30 * 360 / 100 = 108 degrees.
		assertEquals(108, filled(screen, R.id.progressBar_external).getProgress());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llExternal_Memory).getVisibility());
	}

	@Test
	public void memoryStatusHidesTheExternalCardWithoutExternalStorage() {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
		// Any state other than mounted counts as no external storage, so its card must be
		// INVISIBLE.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity screen = Robolectric.buildActivity(M_B_Memory_Status.class).setup().get();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.llExternal_Memory).getVisibility());
	}
}
