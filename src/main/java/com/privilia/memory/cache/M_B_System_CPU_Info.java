/*
 * Fills the shared label-and-value list with processor facts: the first name line of
 * /proc/cpuinfo, the core count the runtime reports, the ABIs joined with commas, and the clock
 * limits of cpu0 from its cpufreq files. Every value goes through addRow, so a null from a missing
 * file or an unmatched line shows as not_available.
 */
package com.privilia.memory.cache;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * Screen listing the processor's name, its number of cores, the supported ABIs and the highest
 * and lowest clock of the first core.
 */
public class M_B_System_CPU_Info extends M_B_System_List_Info {

	@Override
	protected int title() {
		return R.string.CPU_Details;
	}

	@Override
	protected void addRows() {
		addRow("Processor", processorName());
		addRow("Cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
		addRow("Supported ABIs", TextUtils.join(", ", Build.SUPPORTED_ABIS));
		addRow("Max Frequency", frequency("cpuinfo_max_freq"));
		addRow("Min Frequency", frequency("cpuinfo_min_freq"));
	}

	/** The value of the first "model name", "Processor" or "Hardware" line of /proc/cpuinfo. */
	private String processorName() {
		for (String line : readLines("/proc/cpuinfo")) {
			// The limit of 2 keeps a value that itself holds colons whole; a line with no colon
			// yields one element and is skipped by the length check.
			String[] pair = line.split(":", 2);
			String key = pair[0].trim();
			if (pair.length == 2 && (key.equals("model name") || key.equals("Processor") || key.equals("Hardware"))) {
				// The first matching line wins, so entries further down are never read.
				return pair[1].trim();
			}
		}
		return null;
	}

	/** A frequency file of cpu0 in kHz, shown in MHz; null when there is none. */
	private String frequency(String file) {
		List<String> lines = readLines("/sys/devices/system/cpu/cpu0/cpufreq/" + file);
		// The file holds kHz, so a first line of 1800000 becomes 1800 MHz by integer division; an
		// unreadable file gives no lines and so null.
		return lines.isEmpty() ? null : Long.parseLong(lines.get(0).trim()) / 1000 + " MHz";
	}
}
