/*
 * Shows nine fields of android.os.Build as rows in a fixed order.
 */
package com.privilia.memory.cache;

import android.os.Build;

/**
 * Screen listing the platform's build values: brand, board, hardware, bootloader, build id,
 * display, fingerprint, type and tags.
 */
public class M_B_System_Platform_Info extends M_B_System_List_Info {

	@Override
	protected int title() {
		return R.string.Platform_Info;
	}

	@Override
	protected void addRows() {
		// Any field that is null or empty on the device shows as not_available through addRow.
		addRow("Brand", Build.BRAND);
		addRow("Board", Build.BOARD);
		addRow("Hardware", Build.HARDWARE);
		addRow("Bootloader", Build.BOOTLOADER);
		addRow("Build ID", Build.ID);
		addRow("Display", Build.DISPLAY);
		addRow("Fingerprint", Build.FINGERPRINT);
		addRow("Type", Build.TYPE);
		addRow("Tags", Build.TAGS);
	}
}
