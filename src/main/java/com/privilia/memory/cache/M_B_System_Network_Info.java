/*
 * Lists the active connection from ConnectivityManager, then the details of the current Wi-Fi
 * connection from WifiManager, one row each.
 */
package com.privilia.memory.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/**
 * Screen listing the active connection's type and state, then the Wi-Fi SSID, IP address, MAC
 * address and link speed.
 */
public class M_B_System_Network_Info extends M_B_System_List_Info {

	@Override
	protected int title() {
		return R.string.Network_Details;
	}

	@Override
	protected void addRows() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active; both connection rows then show not_available.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		addRow("Connection Type", networkInfo == null ? null : networkInfo.getTypeName());
		addRow("Connected", networkInfo == null ? null : String.valueOf(networkInfo.isConnected()));

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		addRow("Wi-Fi SSID", wifiInfo.getSSID());
		// The address arrives as an int, which Formatter turns into dotted-quad text.
		addRow("IP Address", Formatter.formatIpAddress(wifiInfo.getIpAddress()));
		addRow("MAC Address", wifiInfo.getMacAddress());
		// The speed is a plain number with the unit constant appended, e.g. 72 Mbps.
		addRow("Link Speed", wifiInfo.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS);
	}
}
