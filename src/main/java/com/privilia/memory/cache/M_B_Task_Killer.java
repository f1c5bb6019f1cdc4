/*
 * Lists running processes and kills one per tap. addRows keeps the ActivityManager and fills rows
 * with each process name and the package part of that name. The overridden onItemClick uses that
 * package to kill, then drops the row and refreshes the list instead of opening the share screen.
 */
package com.privilia.memory.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Screen listing the running app processes but this app's own. Tapping a row kills that package
 * as Boost does and drops the row.
 */
public class M_B_Task_Killer extends M_B_System_List_Info {

	private ActivityManager activityManager;

	@Override
	protected int title() {
		return R.string.Task_Killer;
	}

	@Override
	protected void addRows() {
		// Kept in the field because onItemClick needs it; addRows runs in onCreate, before any tap
		// can arrive.
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			if (!process.processName.equals(getPackageName())) {
				// A process name like com.example.mail:sync gives the value com.example.mail,
				// which is the package the kill calls receive.
				addRow(process.processName, process.processName.split(":")[0]);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Removing from rows first and notifying afterwards keeps the list and the adapter in
		// step; the removed array still supplies the label and the package.
		String[] row = rows.remove(position);
		activityManager.killBackgroundProcesses(row[1]);
		activityManager.restartPackage(row[1]);
		adapter.notifyDataSetChanged();
		Toast.makeText(this, row[0] + " " + getString(R.string.killed), Toast.LENGTH_SHORT).show();
	}
}
