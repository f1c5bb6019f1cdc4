/*
 * Turns /proc/meminfo into one row per line, with the key as the label and the size in bytes as
 * the value.
 */
package com.privilia.memory.cache;

import com.privilia.memory.cache.data.M_B_Constant_Data;

/**
 * Screen listing every line of /proc/meminfo: its key, with its kB value shown in bytes.
 */
public class M_B_System_Memory_Details extends M_B_System_List_Info {

	@Override
	protected int title() {
		return R.string.Memory_Details;
	}

	@Override
	protected void addRows() {
		for (String line : readLines("/proc/meminfo")) {
			// e.g. "MemTotal:        3809284 kB"
			String[] parts = line.split(":?\\s+");
			if (parts.length >= 2) {
				addRow(parts[0], M_B_Constant_Data.humanReadableByteCount(Long.parseLong(parts[1]) * 1024, true));
			}
		}
	}
}
