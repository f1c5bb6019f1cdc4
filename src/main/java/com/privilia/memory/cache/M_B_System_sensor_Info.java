/*
 * Adds one row per sensor the platform reports, with the sensor's name as the label and its vendor
 * as the value.
 */
package com.privilia.memory.cache;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Screen listing every sensor of the device: its name, with its vendor as the value.
 */
public class M_B_System_sensor_Info extends M_B_System_List_Info {

	@Override
	protected int title() {
		return R.string.Sensor_Details;
	}

	@Override
	protected void addRows() {
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ALL returns every sensor. Two sensors with the same name still give two rows, and
		// an empty list leaves the screen empty.
		for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
			addRow(sensor.getName(), sensor.getVendor());
		}
	}
}
