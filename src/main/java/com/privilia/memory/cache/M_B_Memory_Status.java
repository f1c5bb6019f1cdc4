/*
 * Shows RAM, internal storage and external storage as three progress wheels, each with total, free
 * and used text. onCreate reads the layout choice and wheel colours from default shared
 * preferences and fills in the figures. For each wheel it works out the free percentage and starts
 * a background thread that steps the wheel 361 times, then sets the final angle and a percent
 * label. The running flags and step counters are fields shared between onCreate and those threads.
 * The external section is hidden unless its figures differ from the internal ones.
 */
package com.privilia.memory.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.privilia.memory.cache.data.ProgressWheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_Memory_Status extends Activity {
	/**
	 * Each percentage field holds the free share, from 0 to 100, of its memory. Each progress
	 * counter counts the animation steps that its thread has taken.
	 */
	private int 				 	percentage_ram = 0,percentage_phone_Memory = 0,progress = 0,progress_internal = 0,progress_external = 0,percentage_external_Memory = 0;
	/**
	 * A thread sets its flag to true while it animates. onCreate reads the flag to decide whether
	 * to start a new thread or only set the wheel angle.
	 */
	protected boolean 			running,running_internal,running_external;
	private int                 devicesize_flag;
	private ProgressWheel       progressBar_ram,progressBar_internal,progressBar_external;
	private SharedPreferences   preferences;
	private SharedPreferences.Editor editor;
	/**
	 * The free colour is used for the wheel bar and the used colour for the rim. The *_code fields
	 * are the resource defaults used when no preference is stored.
	 */
	private int         free_Space_Color,used_Space_Color,free_color_code,used_color_code;
	private TextView            txtinfoname,txtram_total,txtram_used,txtram_free,
			                    txtinternal_total,txtinternal_free,txtinternal_used,
			                    txtexternal_total,txtexternal_free,txtexternal_used,lblram_total,lblInternal_Memory,lblExternal_Memory;
	private ImageView           imgbtnback;
	private LinearLayout        llExternal_Memory;
	/**
	 * The external_* fields stay 0 when no external memory is reported, so the external check
	 * later fails and the section is hidden.
	 */
	private long                phone_getFreeMemory,phone_getTotalMemory,external_total_memory,external_free_memory,external_used_memory,used_phone_Memory;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Memory_Status.this);
		editor      = preferences.edit();
		// The value defaults to 2 when none is stored. Values up to 2 pick the phone layout and
		// larger values pick the tablet layout.
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		free_color_code = M_B_Memory_Status.this.getResources().getColor(R.color.bar_bg_color);
		used_color_code = M_B_Memory_Status.this.getResources().getColor(R.color.rim_bg_color);
		free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
		
		Log.e("devicesize_flag", devicesize_flag+"");
		// The layout must be set before any findViewById call, because every view below is looked
		// up in it. Both layouts therefore need all of the ids used here.
		if(devicesize_flag<=2){
			setContentView(R.layout.m_b_status);
		}else{
			setContentView(R.layout.m_b_status_tablet);
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		// The request marks the emulator and one listed device as test devices before the banner
		// loads.
		AdRequest adRequest = new AdRequest.Builder()
				//test devices
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("F3F6BB708AD5A0588B066916301CEFEC")
				.build();
		adView.loadAd(adRequest);
		
		/**Initialize prams**/
		imgbtnback                   = (ImageView)findViewById(R.id.imgbtnback);
		txtinfoname                  = (TextView)findViewById(R.id.txtinfoname);
				
		llExternal_Memory            = (LinearLayout)findViewById(R.id.llExternal_Memory);
		
		lblram_total                 = (TextView)findViewById(R.id.lblram_total);
		lblInternal_Memory           = (TextView)findViewById(R.id.lblInternal_Memory);
		lblExternal_Memory           = (TextView)findViewById(R.id.lblExternal_Memory);
		
		txtram_total                 = (TextView)findViewById(R.id.txtram_total);
		txtram_used                  = (TextView)findViewById(R.id.txtram_used);
		txtram_free                  = (TextView)findViewById(R.id.txtram_free);
		
		txtinternal_total            = (TextView)findViewById(R.id.txtinternal_total);
		txtinternal_free             = (TextView)findViewById(R.id.txtinternal_free);
		txtinternal_used             = (TextView)findViewById(R.id.txtinternal_used);
		
		txtexternal_total            = (TextView)findViewById(R.id.txtexternal_total);
		txtexternal_free             = (TextView)findViewById(R.id.txtexternal_free);
		txtexternal_used             = (TextView)findViewById(R.id.txtexternal_used);
		
		lblram_total.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTB));
		lblInternal_Memory.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTB));
		lblExternal_Memory.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTB));
		
		txtram_total.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtram_used.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtram_free.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		
		txtinternal_total.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtinternal_free.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtinternal_used.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		
		txtexternal_total.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtexternal_free.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		txtexternal_used.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTL));
		
		txtinfoname.setTypeface(M_B_Constant_Data.font_style(M_B_Memory_Status.this, M_B_Constant_Data.font_COPRGTB));
		txtinfoname.setText(getString(R.string.Memory_Info));
		
		/**on Click events**/
		imgbtnback.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		

		progressBar_ram              = (ProgressWheel) findViewById(R.id.progressBar_ram);
		progressBar_internal         = (ProgressWheel) findViewById(R.id.progressBar_intarnal);
		progressBar_external         = (ProgressWheel) findViewById(R.id.progressBar_external);
		
		// The bar takes the free colour because each wheel is driven by the free percentage, not
		// the used one.
		progressBar_ram.setBarColor(free_Space_Color);
		progressBar_ram.setRimColor(used_Space_Color);
		
		progressBar_internal.setBarColor(free_Space_Color);
		progressBar_internal.setRimColor(used_Space_Color);
		
		progressBar_external.setBarColor(free_Space_Color);
		progressBar_external.setRimColor(used_Space_Color);
		
		//Ram Size
		long total_ram = M_B_Constant_Data.getTotalRAM();
		Log.e("total_ram", M_B_Constant_Data.humanReadableByteCount(total_ram, true)+"");
		// available_mem asks ActivityManager for MemoryInfo.availMem, in bytes.
		long availableBytes = M_B_Memory_Status.available_mem(M_B_Memory_Status.this);
		Log.e("availableBytes", M_B_Constant_Data.humanReadableByteCount(availableBytes, true)+"");
		// Used RAM is derived as total minus available rather than read directly.
		long used_ram = total_ram-availableBytes;
		txtram_total.setText(getString(R.string.Total)+" "+M_B_Constant_Data.humanReadableByteCount(total_ram, true));
		txtram_free.setText(getString(R.string.Free)+" "+M_B_Constant_Data.humanReadableByteCount(availableBytes, true));
		txtram_used.setText(getString(R.string.Used)+" "+M_B_Constant_Data.humanReadableByteCount(used_ram, true));
		// This is integer maths, so the result is truncated, and total_ram must be non-zero or the
		// division throws ArithmeticException. For example, 1,500,000,000 available of
		// 4,000,000,000 gives 150,000,000,000 / 4,000,000,000 = 37.
		percentage_ram = (int) (((availableBytes*100)/total_ram));
		// The percentage is turned into degrees of a full circle. For example, 37 * 360 / 100 =
		// 13320 / 100 = 133.
		int progress_value_ram = (percentage_ram*360)/100;
		progressBar_ram.setProgress(progress_value_ram);

		Runnable r_ram = new Runnable() {
			@Override
			public void run() {
				running = true;
				// The loop runs 361 times, while progress goes from 0 to 360, and sleeps 5 ms each
				// time, so the animation takes at least about 1.8 s. The percentage is passed to
				// the wheel on every step.
				while (progress < 361) {
					progressBar_ram.incrementProgress(percentage_ram);
					progress++;

					try {
						Thread.sleep(5);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				// After the loop the wheel is set to the exact angle from the formula used before
				// the thread started, and it gets a label such as "37 %".
				int progress_value = (percentage_ram*360)/100;
				progressBar_ram.setProgress(progress_value);
				progressBar_ram.setText(percentage_ram+" %");
				
				running = false;
			}
		};
		
		// The counter and the wheel count are reset before the thread starts, so the loop begins
		// from zero. A new activity instance starts with running false, so it takes this branch.
		if (!running) {
			 progress=0;
			 progressBar_ram.resetCount();
			 Thread s = new Thread(r_ram);
			 s.start();
			
		}else{
			// This branch is taken only while an animation is marked as running. It sets the angle
			// directly and starts no second thread.
			int progress_value = (percentage_ram*360)/100;
			progressBar_ram.setProgress(progress_value);
		}

		// Internal storage figures come from M_B_Constant_Data, in bytes, and are kept in fields
		// so the external check can compare against them.
		phone_getFreeMemory = M_B_Constant_Data.getFreeMemory();
		phone_getTotalMemory = M_B_Constant_Data.getTotalMemory();
		
		Log.e("phone_getFreeMemory", M_B_Constant_Data.humanReadableByteCount(phone_getFreeMemory, true)+"");
		Log.e("phone_getTotalMemory", M_B_Constant_Data.humanReadableByteCount(phone_getTotalMemory, true)+"");
		used_phone_Memory = phone_getTotalMemory-phone_getFreeMemory;
		txtinternal_total.setText(getString(R.string.Total)+" "+M_B_Constant_Data.humanReadableByteCount(phone_getTotalMemory, true));
		txtinternal_free.setText(getString(R.string.Free)+" "+M_B_Constant_Data.humanReadableByteCount(phone_getFreeMemory, true));
		txtinternal_used.setText(getString(R.string.Used)+" "+M_B_Constant_Data.humanReadableByteCount(used_phone_Memory, true));
		// The free percentage uses the same truncating formula as RAM, so phone_getTotalMemory
		// must be non-zero.
		percentage_phone_Memory = (int) (((phone_getFreeMemory*100)/phone_getTotalMemory));
		int progress_value_phone_Memory = (percentage_phone_Memory*360)/100;
		progressBar_internal.setProgress(progress_value_phone_Memory);

		// This thread follows the same step, sleep and finish sequence as the RAM thread, using
		// the internal counter and flag.
		Runnable r_internal = new Runnable() {
			@Override
			public void run() {
				running_internal = true;
				while (progress_internal < 361) {
					progressBar_internal.incrementProgress(percentage_phone_Memory);
					progress_internal++;

					try {
						Thread.sleep(5);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				int progress_value = (percentage_phone_Memory*360)/100;
				progressBar_internal.setProgress(progress_value);
				progressBar_internal.setText(percentage_phone_Memory+" %");
				running_internal = false;	
			}
		};
		
		if (!running_internal) {
			 progress_internal=0;
			 progressBar_internal.resetCount();
			 Thread s = new Thread(r_internal);
			 s.start();
			
		}else{
			int progress_value = (percentage_phone_Memory*360)/100;
			progressBar_internal.setProgress(progress_value);
		}
		
		//External SDcard
		if(M_B_Constant_Data.externalMemoryAvailable()){
			external_total_memory = M_B_Constant_Data.getTotalExternalMemorySize();
			external_free_memory = M_B_Constant_Data.getAvailableExternalMemorySize();
			external_used_memory = external_total_memory-external_free_memory;
			Log.e("external_total_memory", M_B_Constant_Data.humanReadableByteCount(external_total_memory, true)+"");
			Log.e("external_free_memory", M_B_Constant_Data.humanReadableByteCount(external_free_memory, true)+"");
			Log.e("external_used_memory", M_B_Constant_Data.humanReadableByteCount(external_used_memory, true)+"");	
		}
		//check external memory is available or not
		if(external_total_memory > 0 && external_total_memory != phone_getTotalMemory && external_free_memory != phone_getFreeMemory && external_used_memory != used_phone_Memory){ 
			txtexternal_total.setText(getString(R.string.Total)+" "+M_B_Constant_Data.humanReadableByteCount(external_total_memory, true));
			txtexternal_free.setText(getString(R.string.Free)+" "+M_B_Constant_Data.humanReadableByteCount(external_free_memory, true));
			txtexternal_used.setText(getString(R.string.Used)+" "+M_B_Constant_Data.humanReadableByteCount(external_used_memory, true));
			// The external total is known to be positive here, so the division is defined. For
			// example, 8 of 32 units free gives 25 %, which is 90 degrees.
			percentage_external_Memory = (int) (((external_free_memory*100)/external_total_memory));
			int progress_value_external_Memory = (percentage_external_Memory*360)/100;
			progressBar_external.setProgress(progress_value_external_Memory);

			// This thread is created only inside this branch, so no animation runs when the
			// external section is hidden.
			Runnable r_external = new Runnable() {
				@Override
				public void run() {
					running_external = true;
					while (progress_external < 361) {
						progressBar_external.incrementProgress(percentage_external_Memory);
						progress_external++;

						try {
							Thread.sleep(5);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					int progress_value = (percentage_external_Memory*360)/100;
					progressBar_external.setProgress(progress_value);
					progressBar_external.setText(percentage_external_Memory+" %");
					running_external = false;
				}
			};
			
			if (!running_external) {
				 progress_external=0;
				 progressBar_external.resetCount();
				 Thread s = new Thread(r_external);
				 s.start();

			}else{
				int progress_value = (percentage_external_Memory*360)/100;
				progressBar_external.setProgress(progress_value);
			}
		}else{
			// INVISIBLE hides the section but keeps its space in the layout, unlike GONE.
			llExternal_Memory.setVisibility(View.INVISIBLE);
		}
	}
	
	/**Calculate ram**/
	public static long available_mem(Context context) {
	    // The method is static and takes any Context, so it does not depend on this activity's
	    // state. It fills a fresh MemoryInfo from the ACTIVITY_SERVICE system service.
	    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
	    activityManager.getMemoryInfo(mi);
	    // availMem is the number of bytes the system reports as available. This is the figure
	    // shown as free RAM and used for the RAM percentage.
	    long availableBytes = mi.availMem ;
	    Log.e("availableBytes", availableBytes+"");
	    
	    return availableBytes; 
	  }
		
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The super call runs the platform back handling first, and finish() is then called on
		// this activity directly.
		M_B_Memory_Status.this.finish();
	}
}
