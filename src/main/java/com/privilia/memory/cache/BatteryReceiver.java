/*
 * Receiver that, for any broadcast delivered to it, only hands its context to
 * M_B_Constant_Data.connectToBatteryService.
 */
package com.privilia.memory.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privilia.memory.cache.data.M_B_Constant_Data;

public class BatteryReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		M_B_Constant_Data.connectToBatteryService(context);

	}
}
