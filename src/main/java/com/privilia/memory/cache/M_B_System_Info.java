/*
 * Shows a menu screen whose text entries each open a separate detail activity (device, platform,
 * JVM, sensors, network, SIM, CPU and memory). onCreate first reads a size flag from the default
 * SharedPreferences and picks the phone or tablet layout from it. It then loads a banner ad,
 * styles the entries, and attaches one listener per entry that starts the matching activity. The
 * back button and the system back key both end this screen.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_Info extends Activity{

	private ImageButton imgbtnback;
	private TextView txtinfoname,txtdeviceinfo,txtPlatform_Info,txtJVM_Info,txtSensor_Details,txtNetwork_Details,txtCPU_Details,txtSim_Details,txtMemory_Details;
	/**
	 * Read once in onCreate. It only decides which layout to inflate.
	 */
	private int devicesize_flag;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// An unset key yields 2, so without a stored flag the phone layout is used. This activity
		// only reads the key and never stores it.
		devicesize_flag=preferences.getInt("devicesize_flag", 2);
		Log.e("devicesize_flag", devicesize_flag+"");
		
		// Phone layout up to size flag 2, tablet layout above
		if(devicesize_flag<=2){
			 setContentView(R.layout.m_b_system_info);
		}else {
			setContentView(R.layout.m_b_system_info_tablet);
		}
         // Both layouts must define every id looked up from here on. A missing view would make its
         // setTypeface or setOnClickListener call throw.
         AdView mAdView = (AdView) findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
     			.addTestDevice("F3F6BB708AD5A0588B066916301CEFEC").build();
         mAdView.loadAd(adRequest);
         imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
         txtinfoname = (TextView)findViewById(R.id.txtinfoname);
         txtdeviceinfo= (TextView)findViewById(R.id.txtdeviceinfo);
         txtPlatform_Info= (TextView)findViewById(R.id.txtPlatform_Info);
         txtJVM_Info= (TextView)findViewById(R.id.txtJVM_Info);
         txtSensor_Details= (TextView)findViewById(R.id.txtSensor_Details);
         txtNetwork_Details= (TextView)findViewById(R.id.txtNetwork_Details);
         txtCPU_Details= (TextView)findViewById(R.id.txtCPU_Details);
         txtSim_Details= (TextView)findViewById(R.id.txtSim_Details);
         txtMemory_Details= (TextView)findViewById(R.id.txtMemory_Details);
         // Every entry and the title use the font_COPRGTB face, with this activity as font_style's
         // context.
         txtdeviceinfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtPlatform_Info.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtJVM_Info.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtSensor_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtNetwork_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtCPU_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtSim_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtMemory_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         txtinfoname.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this,M_B_Constant_Data.font_COPRGTB));
         // The title text comes from a string resource, so it follows the device language.
         txtinfoname.setText(getString(R.string.System_info));
         imgbtnback.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 onBackPressed();
                                                     
                 }
         });
         // Each entry starts its detail activity with an explicit intent. The application context
         // only supplies the package for the component, and startActivity is still called on this
         // activity.
         txtdeviceinfo.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 // Opens the device facts screen, which shows manufacturer, model, IDs,
                	 // versions and screen metrics.
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_Device_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtPlatform_Info.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_Platform_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtJVM_Info.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_JVM_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtSensor_Details.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_sensor_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtNetwork_Details.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_Network_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtSim_Details.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_SIM_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         // The CPU and SIM entries are wired in the opposite order to their layout lookups. Each
         // listener still targets only its own view.
         txtCPU_Details.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_CPU_Info.class);
          			startActivity(intent);
                                                     
                 }
         });
         txtMemory_Details.setOnClickListener(new View.OnClickListener()
         {
                 public void onClick(View v) {
                	 Intent intent = new Intent(M_B_System_Info.this.getApplicationContext(), M_B_System_Memory_Details.class);
          			startActivity(intent);
                                                     
                 }
         });
     }
     @Override
     protected void onResume() {
                // No state is reloaded on resume. The layout choice stays as made in onCreate
                // until the activity is created again.
                super.onResume();

     }
 	@Override
     public void onBackPressed() {
             // The on-screen back button routes here as well, so both paths call super and then
             // finish this screen.
             super.onBackPressed();
             finish();

     }
     
}
