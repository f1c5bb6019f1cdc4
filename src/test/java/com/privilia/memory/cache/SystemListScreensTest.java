/*
 * Tests the info screens that list label and value rows in ListView R.id.lstinfo. Each test seeds
 * Robolectric shadows (Build, sensors, connectivity, Wi-Fi, processes) before opening a screen,
 * because the screen reads them while it is set up. row asks the adapter for a view at a fixed
 * position. assertTapShares compares the opened DS_Share_Copy against the text of the tapped row,
 * using InfoScreensTest's check.
 */
package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SystemListScreensTest {

	/**
	 * The application context; the services fetched from it here are the ones seeded before each
	 * screen opens.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Label and value as row position of the screen's list shows them. */
	private static String[] row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.lstinfo);
		// Passing a null convertView makes the adapter inflate a fresh row. Positions that are off
		// screen or not yet laid out can therefore still be read.
		View row = list.getAdapter().getView(position, null, list);
		return new String[] { ((TextView) row.findViewById(android.R.id.text1)).getText().toString(),
				((TextView) row.findViewById(android.R.id.text2)).getText().toString() };
	}

	private static int rowCount(Activity screen) {
		return ((ListView) screen.findViewById(R.id.lstinfo)).getAdapter().getCount();
	}

	private static void tap(Activity screen, int position) {
		((ListView) screen.findViewById(R.id.lstinfo)).performItemClick(null, position, 0);
	}

	/** Taps the row and checks that DS_Share_Copy opens with the row's label and value. */
	private static void assertTapShares(Activity screen, int position) {
		// The row is read before the tap, so the expected extras are exactly what was displayed.
		String[] shown = row(screen, position);
		tap(screen, position);
		InfoScreensTest.assertOpenedShareCopy(screen, shown[0], shown[1]);
	}

	@Test
	public void platformInfoShowsTheBuildValues() {
		ShadowBuild.setBrand("acme");
		ShadowBuild.setFingerprint("acme/phone:15/AB12");
		Activity screen = open(M_B_System_Platform_Info.class);
		assertEquals("Platform Info", ((TextView) screen.findViewById(R.id.txtinfoname)).getText().toString());
		assertEquals(Arrays.asList("Brand", "acme"), Arrays.asList(row(screen, 0)));
		// Rows sit at fixed positions: Brand is first and Fingerprint is row 6.
		assertEquals(Arrays.asList("Fingerprint", "acme/phone:15/AB12"), Arrays.asList(row(screen, 6)));
		assertTapShares(screen, 6);
	}

	@Test
	public void sensorDetailsListEachSensorWithItsVendor() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensor).setName("Accel 3D");
		// The vendor is written straight into the sensor's field; the screen shows it as the row's
		// second line.
		ReflectionHelpers.setField(sensor, "mVendor", "Acme Sensors");
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		Activity screen = open(M_B_System_sensor_Info.class);
		// Only one sensor is registered, so the list has exactly one row, named by the sensor.
		assertEquals(1, rowCount(screen));
		assertEquals(Arrays.asList("Accel 3D", "Acme Sensors"), Arrays.asList(row(screen, 0)));
		assertTapShares(screen, 0);
	}

	@Test
	public void networkDetailsShowTheConnectionAndWifi() throws Exception {
		NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(networkInfo, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(networkInfo);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setSSID("HomeNet");
		shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] { (byte) 192, (byte) 168, 1, 23 }));
		shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
		shadowOf(wifiInfo).setLinkSpeed(72);
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

		Activity screen = open(M_B_System_Network_Info.class);
		assertEquals("WIFI", row(screen, 0)[1]);
		assertEquals("true", row(screen, 1)[1]);
		assertEquals("\"HomeNet\"", row(screen, 2)[1]);
		assertEquals("192.168.1.23", row(screen, 3)[1]);
		assertEquals("02:11:22:33:44:55", row(screen, 4)[1]);
		// A link speed of 72 is shown with " Mbps" appended.
		assertEquals("72 Mbps", row(screen, 5)[1]);
		assertTapShares(screen, 3);
	}

	@Test
	public void cpuDetailsShowCoresAndAbis() {
		ShadowBuild.setSupportedAbis(new String[] { "arm64-v8a", "armeabi-v7a" });
		Activity screen = open(M_B_System_CPU_Info.class);
		// The expected core count is the host JVM's processor count, so this value changes with
		// the machine running the test.
		assertEquals(Arrays.asList("Cores", String.valueOf(Runtime.getRuntime().availableProcessors())),
				Arrays.asList(row(screen, 1)));
		// ABIs are joined with ", " in the order Build reports them.
		assertEquals("arm64-v8a, armeabi-v7a", row(screen, 2)[1]);
		assertTapShares(screen, 2);
	}

	@Test
	public void memoryDetailsShowEachMeminfoLineInBytes() throws Exception {
		Activity screen = open(M_B_System_Memory_Details.class);
		// The expected value comes from the same /proc/meminfo reader and byte formatter, so this
		// holds on any host whose first meminfo line is MemTotal.
		assertEquals(Arrays.asList("MemTotal", M_B_Main_Page.humanReadableByteCount(Start.meminfo("MemTotal"), true)),
				Arrays.asList(row(screen, 0)));
		assertTapShares(screen, 0);
	}

	@Test
	public void listShowsItsRowsAboveTheAdViewWithReadableLabels() {
		ListView list = (ListView) open(M_B_System_Memory_Details.class).findViewById(R.id.lstinfo);
		// Idling lets layout run. Only after layout does the list have a height and a child at
		// index 0 to read the label colour from.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getHeight() > 0);
		TextView label = (TextView) list.getChildAt(0).findViewById(android.R.id.text1);
		assertEquals("MemTotal", label.getText().toString());
		assertNotEquals(Color.WHITE, label.getCurrentTextColor());
	}

	@Test
	public void taskKillerListsOtherProcessesAndKillsTheTappedOne() {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null),
				new ActivityManager.RunningAppProcessInfo("com.example.mail", 2, null),
				new ActivityManager.RunningAppProcessInfo("com.example.music:player", 3, null)));
		Activity screen = open(M_B_Task_Killer.class);
		// Three processes are seeded but only two rows appear, because the app's own package is
		// left out.
		assertEquals(2, rowCount(screen));
		assertEquals("com.example.mail", row(screen, 0)[0]);

		// Position 1 is "com.example.music:player". The kill goes to the package with the
		// ":player" suffix cut off, while the toast names the full process. The row is removed
		// from the list, and no share dialog opens.
		tap(screen, 1);
		assertEquals("com.example.music", shadowOf(activityManager).getBackgroundPackage());
		assertEquals(1, rowCount(screen));
		assertEquals("com.example.mail", row(screen, 0)[0]);
		assertEquals("com.example.music:player killed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
