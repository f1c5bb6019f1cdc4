/*
 * Shows the device's free RAM on a ring gauge and runs a one-tap cleanup that asks the package
 * manager to free cache storage, sums the cache size of each running process's package and kills
 * those background processes. onCreate reads display preferences, takes total RAM from
 * /proc/meminfo and available RAM from ActivityManager, and starts a timer whose first run, 3 s
 * later, posts gauge setup to the main-thread Handler and starts a worker thread that animates the
 * gauge. The boost button schedules a second timer task 7 s later that does the cleanup on the
 * timer's thread and then posts the results back for the text, a toast and the gauge. Fields such
 * as percentage, availableBytes, cacheSize, running and the static pw_ram are shared by the main
 * thread, the timer threads, the animation thread and the size callbacks. onResume reapplies the
 * saved colors and redraws the gauge once when a preference flag asks for it.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.privilia.memory.cache.data.ProgressWheel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class M_B_Main_Page extends Activity {

    /**
     * Passed as the first argument to the reflective freeStorage call during a boost;
     * Long.MAX_VALUE is the largest value a long can hold.
     */
    private static final long CACHE_APP = Long.MAX_VALUE;
    private ActivityManager activityManager;
    private ImageView imgcenter_img, imginfo, imgMemory_Status, imgTask_Killer, imgSystem_info, imgcenter_back_image, imgsetting;
    /**
     * Static, and set to null in onBackPressed, so many uses check it for null because timer and
     * worker tasks may still be running when that happens.
     */
    public static ProgressWheel pw_ram;
    /**
     * Counts passes of the gauge animation loop, from 0 up to 361; it is reset to 0 before each
     * new animation thread starts.
     */
    private int progress = 0;
    private Handler handler;
    /**
     * True while the animation thread's loop runs; the first timer task reads it to decide between
     * starting a new thread and setting the final gauge value directly.
     */
    private boolean running;
    private Timer timer_main_page, timer_main_page_boost;
    private TimerTask timerTask_main_page, timerTask_main_page_boost;
    private Animation animFadein_out, anim_cycle_anti;
    private TextView txtheadername, txtheadernameBooster, txtboost, txt_free_spc, txtMemory_Status, txtTask_Killer, txtsystem_info;
    private LinearLayout llMemory_Status, llSystem_info, llTask_Killer, llinfo;
    /**
     * percentage is available memory as a whole percent of total RAM; devicesize_flag picks the
     * phone or tablet layout; display_Style_Unit 1 shows the gauge text as a percent, any other
     * value as a byte amount.
     */
    private int percentage, devicesize_flag, display_Style_Unit;
    private boolean display_Style_flag;
    /**
     * released_bytes holds how much available memory rose across a boost; it is set only when the
     * new reading is larger than the old one.
     */
    private long total_ram, availableBytes, old_availableBytes, released_bytes;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private int used_Space_Color, free_Space_Color, used_color_code, free_color_code;
    /**
     * Sum of the cache bytes reported for running packages during one boost; it is zeroed on each
     * tap and added to from the package-size callbacks.
     */
    private long cacheSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get data
        preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Main_Page.this);
        editor = preferences.edit();

        free_color_code = getResources().getColor(R.color.bar_bg_color);
        used_color_code = getResources().getColor(R.color.rim_bg_color);

        // With the default of 2 the phone layout is used, because values up to 2 select
        // m_b_main_page; larger values select the tablet layout, which sets only one header text.
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);

        Log.e("devicesize_flag", "" + devicesize_flag);
        if (devicesize_flag <= 2) {
            setContentView(R.layout.m_b_main_page);

            //set text view
            txtheadername = (TextView) findViewById(R.id.txtheadername);
            txtheadernameBooster = (TextView) findViewById(R.id.txtheadernameBooster);
            txtheadername.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
            txtheadernameBooster.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
            txtheadername.setText(R.string.app_name);
            txtheadernameBooster.setText(R.string.Clean_Master);
        } else {
            setContentView(R.layout.m_b_main_page_tablet);

            //set text view
            txtheadername = (TextView) findViewById(R.id.txtheadername);
            txtheadername.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
            txtheadername.setText(R.string.Smart_Memory_Optimizer);
        }

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getTotalRAM returns -1 when /proc/meminfo cannot be read.
        total_ram = getTotalRAM();
        Log.e("total_ram", "" + humanReadableByteCount(total_ram, true));
        availableBytes = available_mem(M_B_Main_Page.this);
        Log.e("availableBytes", "" + humanReadableByteCount(availableBytes, true));

        // Multiplying by 100 before dividing keeps the whole-percent result in long arithmetic;
        // for example 1,500,000,000 available of 3,000,000,000 total gives 150,000,000,000 /
        // 3,000,000,000 = 50.
        percentage = (int) ((availableBytes * 100) / total_ram);

        //set imageview
        imgcenter_img = (ImageView) findViewById(R.id.imgcenter_img);
        imgcenter_back_image = (ImageView) findViewById(R.id.imgcenter_back_image);

        //set textview
        txtboost = (TextView) findViewById(R.id.txtboost);
        txt_free_spc = (TextView) findViewById(R.id.txt_free_spc);
        // Both amounts are shown in SI units, so 3,000,000,000 bytes appears as "3.00 GB".
        txt_free_spc.setText("Available " + humanReadableByteCount(availableBytes, true) + " of total " + humanReadableByteCount(total_ram, true));

        txtTask_Killer = (TextView) findViewById(R.id.txtTask_Killer);
        txtMemory_Status = (TextView) findViewById(R.id.txtMemory_Status);
        txtsystem_info = (TextView) findViewById(R.id.txtsystem_info);

        txtboost.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));

        txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        txtMemory_Status.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        txtsystem_info.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        //set progressbar

        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        // The bar takes the free-space color and the rim the used-space color; saved preferences
        // override the color resources read above.
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);
        pw_ram.setText("");

        //set linear layout
        llMemory_Status = (LinearLayout) findViewById(R.id.llMemory_Status);
        llSystem_info = (LinearLayout) findViewById(R.id.llSystem_info);
        llinfo = (LinearLayout) findViewById(R.id.llinfo);
        llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);

        //set drawer image
        imgMemory_Status = (ImageView) findViewById(R.id.imgMemory_Status);
        imgSystem_info = (ImageView) findViewById(R.id.imgSystem_info);
        imginfo = (ImageView) findViewById(R.id.imginfo);
        imgTask_Killer = (ImageView) findViewById(R.id.imgTask_Killer);

        //set animation
        animFadein_out = AnimationUtils.loadAnimation(M_B_Main_Page.this, R.anim.tween);
        imgcenter_img.startAnimation(animFadein_out);
        anim_cycle_anti = AnimationUtils.loadAnimation(M_B_Main_Page.this, R.anim.rotate);
        imgcenter_back_image.startAnimation(anim_cycle_anti);

        // Created on the main thread, so every runnable posted to it runs there and may touch
        // views.
        handler = new Handler();
        // Cancels any earlier timer before a new one is assigned below.
        if (timer_main_page != null) {
            timer_main_page.cancel();
        }

        // Run on its own thread: the loop makes 361 passes (progress 0 through 360), each calling
        // incrementProgress with percentage and sleeping 5 ms, so it lasts at least about 1.8 s,
        // and then the gauge is set to its final angle.
        final Runnable r = new Runnable() {
            @Override
            public void run() {

                running = true;
                while (progress < 360 + 1) {
                    if (pw_ram != null) {
                        pw_ram.incrementProgress(percentage);
                    }
                    progress++;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } // set the rate
                }

                // Converts the percent to degrees of the 360-degree ring with integer division; 50
                // gives 50 * 360 / 100 = 180, and 33 gives 11,880 / 100 = 118.
                int progress_value = percentage * 360 / 100;
                if (pw_ram != null) {
                    pw_ram.setProgress(progress_value);
                }
                M_B_Constant_Data.connectToBatteryService(M_B_Main_Page.this);

                running = false;
            }
        };

        // Scheduled with a 3000 ms delay and a 100 ms period, but it cancels its own timer on its
        // first run, so no further runs are scheduled after that.
        timerTask_main_page = new TimerTask() {
            @Override
            public void run() {
                if (timer_main_page != null) {
                    timer_main_page.cancel();
                }

                // Timer tasks run on the timer's background thread, so the view changes are handed
                // to the main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The boost button stays unclickable while the gauge is being set up and
                        // is made clickable again at the end of this same runnable.
                        txtboost.setClickable(false);

                        //set visibility
                        imgcenter_img.setImageResource(R.drawable.image_200x200);
                        imgcenter_back_image.setImageResource(R.drawable.image_300x300);
                        imgcenter_img.setVisibility(View.INVISIBLE);
                        imgcenter_back_image.setVisibility(View.INVISIBLE);
                        if (pw_ram != null) {
                            pw_ram.setVisibility(View.VISIBLE);
                        }

                        // When an earlier animation thread is still in its loop, no second thread
                        // is started; the gauge jumps straight to the final angle instead.
                        if (!running) {
                            progress = 0;
                            if (pw_ram != null) {
                                pw_ram.resetCount();
                            }
                            Thread s = new Thread(r);
                            s.start();
                        } else {
                            int progress_value = percentage * 360 / 100;

                            if (pw_ram != null) {
                                pw_ram.setProgress(progress_value);
                            }
                        }

                        txtboost.setClickable(true);
                    }
                });

            }
        };

        timer_main_page = new Timer();
        // First run after 3000 ms, then every 100 ms until the task cancels the timer.
        timer_main_page.schedule(timerTask_main_page, 3000, 100);

        txtboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Zeroed here so the total shown afterwards counts only this boost's packages.
                cacheSize = 0;
                txtboost.setClickable(false);

                // The gauge is hidden and the center images animated until the boost result is
                // posted back.
                pw_ram.setVisibility(View.INVISIBLE);
                imgcenter_img.setImageResource(R.drawable.center_img_200x200);
                imgcenter_back_image.setImageResource(R.drawable.center_img_200x200);
                imgcenter_img.setVisibility(View.VISIBLE);
                imgcenter_back_image.setVisibility(View.VISIBLE);
                imgcenter_img.startAnimation(animFadein_out);
                imgcenter_back_image.startAnimation(anim_cycle_anti);
                // Runs on timer_main_page_boost's thread, 7 s after the tap; it cancels its timer
                // first, so later periods do not run it again.
                timerTask_main_page_boost = new TimerTask() {
                    @Override
                    public void run() {

                        if (timer_main_page_boost != null) {
                            timer_main_page_boost.cancel();
                        }
                        // The size callbacks below arrive on the main thread, so the loop that waits
                        // for them runs here, on the timer's thread; only the views go through the
                        // handler.
                                PackageManager pm = getPackageManager();
                                // Looks for a method named freeStorage among the methods declared
                                // on the runtime PackageManager class, calls it with CACHE_APP and
                                // null, and stops after the first match; any exception is
                                // swallowed, so the boost carries on when the method is missing or
                                // the call fails.
                                for (Method m : pm.getClass().getDeclaredMethods()) {
                                    Log.e("methods", "" + m.getName());

                                    if (m.getName().equals("freeStorage")) {
                                        try {
                                            m.invoke(pm, CACHE_APP, null);
                                        } catch (Exception e) {
                                        }
                                        break;
                                    }
                                }

                                // Each entry's processName supplies both the name to measure and
                                // the package to kill below.
                                final List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
                                Log.e("procInfo.size()", "" + procInfo.size());
                                // One permit, returned by the size callback or, when the
                                // reflective call throws, by its catch, so each loop pass waits
                                // until the previous package's size result has been added to
                                // cacheSize. A callback that never comes is waited for 5 s.
                                final Semaphore codeSizeSemaphore = new Semaphore(1, true);

                                for (int i = 0; i < procInfo.size(); i++) {
                                    ActivityManager.RunningAppProcessInfo process = procInfo.get(i);
                                    String name = process.processName;
                                    // Secondary processes carry a ":suffix" after the package
                                    // name, so the text before the first colon is taken as the
                                    // package; "pkg.name:remote" gives "pkg.name".
                                    String packageName = process.processName.split(":")[0];

                                    try {
                                        // On the first pass the single initial permit is free, so
                                        // this returns at once.
                                        codeSizeSemaphore.tryAcquire(5, TimeUnit.SECONDS);
                                    } catch (InterruptedException e) {
                                        Log.e("InterruptedException", "" + e.toString());
                                    }

                                    try {
                                        // Looked up by reflection with a String and an
                                        // IPackageStatsObserver parameter; the result arrives
                                        // later through onGetStatsCompleted, not as a return
                                        // value.
                                        Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                                        getPackageSizeInfo.invoke(pm, name, new IPackageStatsObserver.Stub() {
                                            @Override
                                            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                                                // A failed query may bring no stats; it adds nothing.
                                                if (succeeded) {
                                                    Log.e("pStats.cacheSize", "" + pStats.cacheSize);
                                                    // Written from the callback while the loop on the
                                                    // timer thread waits on the semaphore; the acquire
                                                    // after the loop lets the last result land before
                                                    // the total is read.
                                                    cacheSize = cacheSize + (pStats.cacheSize);
                                                }
                                                Log.e("cacheSize", "" + (cacheSize));
                                                codeSizeSemaphore.release();
                                            }
                                        });
                                    } catch (Exception e) {
                                        Log.e("codeSize", "" + e.toString());
                                        codeSizeSemaphore.release();
                                    }

                                    // Only the process named exactly as this app's package is left
                                    // running. A process of the same package with a ":suffix" is
                                    // still killed.
                                    if (!name.equals(getPackageName())) {
                                        activityManager.killBackgroundProcesses(packageName);
                                        // restartPackage is called with the same package name
                                        // right after killBackgroundProcesses.
                                        activityManager.restartPackage(packageName);
                                    }
                                }
                                // The last package's size result is waited for before the total is
                                // shown.
                                try {
                                    codeSizeSemaphore.tryAcquire(5, TimeUnit.SECONDS);
                                } catch (InterruptedException e) {
                                    Log.e("InterruptedException", "" + e.toString());
                                }

                        // The results are shown from the main thread through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Sleeps 10 ms on the main thread before taking the new memory
                                    // reading.
                                    Thread.sleep(10);
                                    // The pre-boost reading is kept so the gain can be worked out
                                    // next.
                                    old_availableBytes = availableBytes;
                                    availableBytes = available_mem(M_B_Main_Page.this);

                                    // The released memory is shown only when available memory
                                    // rose; 1,200,000,000 before and 1,500,000,000 after gives
                                    // 300,000,000, shown as "300.00 MB". Otherwise the toast
                                    // reports only the cache total.
                                    if (availableBytes > old_availableBytes) {
                                        released_bytes = availableBytes - old_availableBytes;

                                        Log.e("availableBytes", "" + humanReadableByteCount(availableBytes, true));
                                        Log.e("old_availableBytes", "" + humanReadableByteCount(old_availableBytes, true));
                                        Log.e("released_bytes", "" + humanReadableByteCount(released_bytes, true));

                                        txt_free_spc.setText("Available " + humanReadableByteCount(availableBytes, true) + " of total " + humanReadableByteCount(total_ram, true) + " " + getString(R.string.released) + " " + humanReadableByteCount(cacheSize, true));

                                        Toast toast_mesage = Toast.makeText(getApplicationContext(),
                                                humanReadableByteCount(released_bytes, true) + " " + getString(R.string.Memory) + ", " + humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released), Toast.LENGTH_SHORT);
                                        toast_mesage.setGravity(Gravity.CENTER, 0, 0);
                                        toast_mesage.show();
                                    } else {
                                        Toast toast_mesage = Toast.makeText(getApplicationContext(),
                                                humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released), Toast.LENGTH_SHORT);
                                        toast_mesage.setGravity(Gravity.CENTER, 0, 0);
                                        toast_mesage.show();
                                    }

                                    // Restores the idle images, hides them and shows the gauge
                                    // again, matching the first timer task's setup.
                                    imgcenter_img.setImageResource(R.drawable.image_200x200);
                                    imgcenter_back_image.setImageResource(R.drawable.image_300x300);
                                    imgcenter_img.setVisibility(View.INVISIBLE);
                                    imgcenter_back_image.setVisibility(View.INVISIBLE);
                                    if (pw_ram != null) {
                                        pw_ram.setVisibility(View.VISIBLE);
                                    }

                                    // Recomputed from the new reading so the gauge angle and its
                                    // text reflect memory after the boost.
                                    percentage = (int) ((availableBytes * 100) / total_ram);

                                    int progress_value = percentage * 360 / 100;
                                    if (pw_ram != null) {
                                        pw_ram.setProgress(progress_value);
                                        // 1 shows a percent such as "50 %"; any other unit shows
                                        // the available bytes in SI form.
                                        if (display_Style_Unit == 1) {
                                            pw_ram.setText(percentage + " %");
                                        } else {
                                            pw_ram.setText(humanReadableByteCount(availableBytes, true));
                                        }
                                    }

                                } catch (InterruptedException ie) {
                                    ie.printStackTrace();
                                }

                                // Made clickable again only here, after the result is shown, so a
                                // second tap cannot start another boost while this one is pending.
                                txtboost.setClickable(true);

                            }
                        });
                    }
                };

                timer_main_page_boost = new Timer();
                // First run after 7000 ms; the 100 ms period has no effect because the task
                // cancels its timer on its first run.
                timer_main_page_boost.schedule(timerTask_main_page_boost, 7000, 100);
            }
        });

        // Each screen opens from both its row layout and its image (or, for the task killer, its
        // text), and each pair builds the same intent.
        llMemory_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //layout click
                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_Memory_Status.class);
                startActivity(mainIntent);
            }
        });

        imgMemory_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //image click
                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_Memory_Status.class);
                startActivity(mainIntent);
            }
        });

        llSystem_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //layout click
                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_System_Info.class);
                startActivity(mainIntent);
            }
        });

        imgSystem_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //image click
                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_System_Info.class);
                startActivity(mainIntent);
            }
        });

        // Only the info row layout has a listener; imginfo is looked up but given no click handler
        // here.
        llinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //layout click
                Intent mainIntent = new Intent(M_B_Main_Page.this, AboutUS.class);
                startActivity(mainIntent);
            }
        });

        txtTask_Killer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_Task_Killer.class);
                startActivity(mainIntent);
            }
        });
        llTask_Killer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(M_B_Main_Page.this, M_B_Task_Killer.class);
                startActivity(mainIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on each resume so settings changed in other screens, such as colors and the
        // display unit, take effect here.
        preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Main_Page.this);
        editor = preferences.edit();

        // These locals shadow the fields, so onResume leaves total_ram and availableBytes
        // unchanged.
        long total_ram = getTotalRAM();
        Log.e("onResume total_ram", "" + humanReadableByteCount(total_ram, true));
        long availableBytes = available_mem(M_B_Main_Page.this);
        Log.e("onResume availableBytes", "" + humanReadableByteCount(availableBytes, true));

        display_Style_flag = preferences.getBoolean("display_Style_flag", false);
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);

        Log.e("onResume free_Space_Color", "" + free_Space_Color);
        Log.e("onResume used_Space_Color", "" + used_Space_Color);

        // The static gauge is looked up again, so it is non-null after this even if it had been
        // cleared.
        if (pw_ram != null) {
            pw_ram = null;
        }
        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);

        // Computed from the local readings above, but it is stored in the percentage field, which
        // the boost code also reads.
        percentage = (int) ((availableBytes * 100) / total_ram);
        int progress_value = percentage * 360 / 100;

        // The gauge is redrawn only when another screen has set display_Style_flag; writing it
        // back as false with a synchronous commit makes this redraw happen once per change.
        if (display_Style_flag && pw_ram != null) {
            pw_ram.setProgress(progress_value);
            if (display_Style_Unit == 1) {
                pw_ram.setText(percentage + " %");
            } else {
                pw_ram.setText(humanReadableByteCount(availableBytes, true));
            }
            editor.putBoolean("display_Style_flag", false);
            editor.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cancelling a timer drops its scheduled runs; a task body that is already running
        // finishes on its own thread.
        if (timer_main_page != null) {
            timer_main_page.cancel();
            timer_main_page = null;
        }
        if (timer_main_page_boost != null) {
            timer_main_page_boost.cancel();
            timer_main_page_boost = null;
        }
        // Clearing the static gauge makes the guarded uses in still-running tasks skip their view
        // updates.
        if (pw_ram != null) {
            pw_ram = null;
        }
    }

    /**
     * Reads only the first line of /proc/meminfo, the MemTotal line in kilobytes, splits it on
     * whitespace and multiplies the second token by 1024; "MemTotal: 3900000 kB" gives
     * 3,993,600,000. Only an IOException is caught, which yields -1.
     */
    public static long getTotalRAM() {
        //compute total ram
        long initial_memory = -1;
        String path = "/proc/meminfo";
        try {
            FileReader localFileReader = new FileReader(path);
            // The 8192 is the reader's buffer size in characters; one line is read.
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
            initial_memory = Long.valueOf(arrayOfString[1]) * 1024;
            Log.e("initial_memory", "" + initial_memory);
            localBufferedReader.close();

        } catch (IOException e) {

            initial_memory = -1;
        }
        return initial_memory;
    }

    /**
     * Returns the first line of /proc/meminfo as text, or null on an IOException, and logs the
     * rest of the file in reads of up to 1024 bytes.
     */
    public static String getTotalRAM_old() {

        RandomAccessFile reader = null;
        String load = null;

        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();

            byte[] re = new byte[1024];
            while (reader.read(re) != -1) {
                Log.e("getTotalRAM_old", new String(re));
            }
            reader.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return load;
    }

    /**
     * Divides by 1024 up to three times with truncation, then groups digits with commas and
     * appends the unit with no space; 5,000,000 gives 4,882 then 4, so "4MB", and 1000 stays in
     * bytes and becomes "1,000" with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Commas go in every three digits counting from the right end; a four-digit string gets
        // one at offset 1.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * si selects base 1000 with prefixes k, M, G…, otherwise base 1024 with Ki, Mi, Gi…; any value
     * below the base, negatives such as -1 included, prints as plain bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the whole power of the base that fits, picking the prefix letter at exp - 1; with
        // si, 1,500,000,000 gives exp 3, "G", and 1.50 GB, while 2048 in binary gives 2.00 KiB.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Returns MemoryInfo.availMem, in bytes.
     */
    public static long available_mem(Context context) {

        //compute available memory
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // A fresh MemoryInfo is filled on each call, so every call takes a new reading; the
        // context is needed only to reach the activity service.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableBytes = mi.availMem;
        Log.e("availableBytes", "" + availableBytes);
        return availableBytes;
    }
}
