/*
 * Static helpers the screens share: loading asset fonts, the display width, and byte sizes for RAM
 * and storage. RAM size and byte formatting are passed on to M_B_Main_Page. The storage getters
 * all go through storageBytes, which multiplies a StatFs block count by the block size.
 * connectToBatteryService checks BatteryService's isRunning flag before starting the service.
 */
package com.privilia.memory.cache.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;

import com.privilia.memory.cache.BatteryService;
import com.privilia.memory.cache.M_B_Main_Page;

import java.io.File;

/**
 * Values and helpers shared by the screens: fonts, the display width, memory and storage sizes,
 * and the start of the memory service.
 */
public class M_B_Constant_Data {

	/** Width of the display in pixels. */
	public static int screenwidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static final String font_COPRGTB = "fonts/COPRGTB.TTF";
	public static final String font_COPRGTL = "fonts/COPRGTL.TTF";

	/**
	 * Creates a new Typeface from the assets on each call; pass font_COPRGTB or font_COPRGTL as
	 * the asset path.
	 */
	public static Typeface font_style(Context context, String font) {
		return Typeface.createFromAsset(context.getAssets(), font);
	}

	/** Starts BatteryService unless it already runs. */
	public static void connectToBatteryService(Context context) {
		// Depends on BatteryService keeping isRunning up to date; a start is requested only while
		// the flag is false.
		if (!BatteryService.isRunning) {
			context.startService(new Intent(context, BatteryService.class));
		}
	}

	public static String humanReadableByteCount(long bytes, boolean si) {
		return M_B_Main_Page.humanReadableByteCount(bytes, si);
	}

	public static long getTotalRAM() {
		return M_B_Main_Page.getTotalRAM();
	}

	/** Internal storage size in bytes. */
	public static long getTotalMemory() {
		// The data directory stands for internal storage here.
		return storageBytes(Environment.getDataDirectory(), false);
	}

	/** Internal storage available to the app, in bytes. */
	public static long getFreeMemory() {
		return storageBytes(Environment.getDataDirectory(), true);
	}

	public static boolean externalMemoryAvailable() {
		// Only MEDIA_MOUNTED counts as available, so read-only or removed storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getTotalExternalMemorySize() {
		return storageBytes(Environment.getExternalStorageDirectory(), false);
	}

	public static long getAvailableExternalMemorySize() {
		return storageBytes(Environment.getExternalStorageDirectory(), true);
	}

	private static long storageBytes(File dir, boolean available) {
		StatFs stat = new StatFs(dir.getPath());
		// The cast widens the block count to long before multiplying, so 1,000,000 blocks of 4096
		// bytes give 4,096,000,000 instead of overflowing int. available chooses the blocks open
		// to the app over all blocks.
		return (long) (available ? stat.getAvailableBlocks() : stat.getBlockCount()) * stat.getBlockSize();
	}
}
