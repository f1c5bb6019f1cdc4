/*
 * Fills one screen with facts about the running device (manufacturer, model, Android release, SDK
 * level, the secure Android ID, the telephony device ID, and screen size and density) and lets the
 * user tap each row to pass its value on. onCreate does everything in a fixed order: it inflates
 * the layout, loads a banner ad, looks up and styles the views, fills each value in its own try
 * block, and then attaches one click listener per row. getDevice_MANUFACTURER, getDevice_MODEL and
 * capitalize build the manufacturer name and a model string from Build. onCreate then trims the
 * model so the model row doesn't repeat the manufacturer. Each row's listener reads the displayed
 * text at tap time and hands it, with its label, to DS_Share_Copy.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_Device_Info extends Activity{

	private ImageButton imgbtnback;
	/**
	 * Value views (txt…) and label views (lbl…) pair up by name, and each ll row container below
	 * is wired to one such pair. Adding a row means adding all three views plus a listener.
	 */
	private TextView txtManufacturer,txtModel,txtDevice_ID,txtAndroid_ID,txtOS_Version,txtScreen_Resolution,txtScreen_Density,txtinfoname,txtsdk_Version;
	/**
	 * Obtained in onCreate before the device ID lookup that uses it.
	 */
	private TelephonyManager telephonyManager;
	private LinearLayout llDevice_ID,llAndroid_ID,llManufacturer,llModel,llOS_Version,llScreen_Resolution,llScreen_Density,llsdk_Version;
	private TextView lblDevice_ID,lblAndroid_ID,lblManufacturer,lblModel,lblOS_Version,lblScreen_Resolution,lblScreen_Density,lblsdk_Version;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                 // Must come before every findViewById below. Until a layout is set the lookups
                 // return null, and the first setTypeface call would throw.
                 setContentView(R.layout.m_b_system_device_info);
                 AdView mAdView = (AdView) findViewById(R.id.adView);
                 // Requests from the emulator and from the one listed test device are marked as
                 // test requests. Every other device sends an ordinary ad request.
                 AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
             			.addTestDevice("F3F6BB708AD5A0588B066916301CEFEC").build();
                 mAdView.loadAd(adRequest);
                 imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
                 txtinfoname = (TextView)findViewById(R.id.txtinfoname);
                 txtManufacturer = (TextView)findViewById(R.id.txtManufacturer);
                 txtModel = (TextView)findViewById(R.id.txtModel);
                 txtDevice_ID = (TextView)findViewById(R.id.txtDevice_ID);
                 txtAndroid_ID = (TextView)findViewById(R.id.txtAndroid_ID);
                 txtOS_Version = (TextView)findViewById(R.id.txtOS_Version);
                 txtsdk_Version = (TextView)findViewById(R.id.txtsdk_Version);
                 txtScreen_Resolution = (TextView)findViewById(R.id.txtScreen_Resolution);
                 txtScreen_Density = (TextView)findViewById(R.id.txtScreen_Density);
                 
                 // Values get the font_COPRGTL face, while labels and the title get font_COPRGTB.
                 // Each call passes this activity to font_style as its context.
                 txtManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtModel.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtDevice_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtAndroid_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtOS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtsdk_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtScreen_Resolution.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtScreen_Density.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 txtManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTL));
                 lblAndroid_ID= (TextView)findViewById(R.id.lblAndroid_ID);
                 lblDevice_ID= (TextView)findViewById(R.id.lblDevice_ID);
                 lblManufacturer = (TextView)findViewById(R.id.lblManufacturer);
                 lblModel= (TextView)findViewById(R.id.lblModel);
                 lblOS_Version= (TextView)findViewById(R.id.lblOS_Version);
                 lblsdk_Version= (TextView)findViewById(R.id.lblsdk_Version);
                 lblScreen_Resolution= (TextView)findViewById(R.id.lblScreen_Resolution);
                 lblScreen_Density= (TextView)findViewById(R.id.lblScreen_Density);
                 lblAndroid_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblDevice_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblModel.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblOS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblsdk_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblScreen_Resolution.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 lblScreen_Density.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 txtinfoname.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this,M_B_Constant_Data.font_COPRGTB));
                 llAndroid_ID= (LinearLayout)findViewById(R.id.llAndroid_ID);
                 llDevice_ID= (LinearLayout)findViewById(R.id.llDevice_ID);
                 llManufacturer = (LinearLayout)findViewById(R.id.llManufacturer);
                 llModel= (LinearLayout)findViewById(R.id.llModel);
                 llOS_Version= (LinearLayout)findViewById(R.id.llOS_Version);
                 llsdk_Version= (LinearLayout)findViewById(R.id.llsdk_Version);
                 llScreen_Resolution= (LinearLayout)findViewById(R.id.llScreen_Resolution);
                 llScreen_Density= (LinearLayout)findViewById(R.id.llScreen_Density);
                 // The screen title comes from a string resource, so it follows the device
                 // language.
                 txtinfoname.setText(getString(R.string.Device_Info));
                 imgbtnback.setOnClickListener(new View.OnClickListener()
                 {
                         public void onClick(View v) {
                        	 onBackPressed();    
                         }
                 });
                 
                 // Fetched here so the device ID step below can query it.
                 telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
               

                 // Each value is filled inside its own try block. An exception in one lookup is
                 // logged and leaves only that row at the text the layout gave it, while the later
                 // rows still fill.
                 try{
             		
                	 // Worked example: Build.MANUFACTURER "LGE" and Build.MODEL "LG-H815" give
                	 // "LGE" here. Since the model doesn't start with "LGE", getDevice_MODEL
                	 // returns "LGE LG-H815". Splitting on "LGE " yields ["", "LG-H815"], so the
                	 // model row shows "LG-H815".
                	 String str_manufacturer = getDevice_MANUFACTURER();
                 	if(str_manufacturer!=null){
                 		String str_MODEL = getDevice_MODEL();
                 		int str_len = str_MODEL.length();
                 		  // The model's length is the split limit, so the result never has more
                 		  // pieces than the model has characters. When the manufacturer and a
                 		  // space lead the string, piece 1 is the model text after them.
                 		  String[] str_ary  = str_MODEL.split(str_manufacturer+" ",str_len);
                 		// A model that runs straight on from the manufacturer, such as
                 		// "Samsung_A5", holds no "Manufacturer " match and is shown whole.
                 		String model_new = str_ary.length > 1 ? str_ary[1] : str_MODEL;
                 		txtManufacturer.setText(str_manufacturer);
                 		if(model_new!=null)
                 		{
                 			txtModel.setText(model_new);
                 		}
                 		else
                 		{
                 			txtModel.setText(getResources().getString(R.string.not_available));
                 		}
                 	}else{
                 		txtManufacturer.setText(getResources().getString(R.string.not_available));
                 	}
             		
             	}catch(Exception e){
             		Log.e("str_manufacturer", ""+e.toString());
             	}
                 try{
                		
                	 // RELEASE is the user-visible version string, such as "4.4.2", and is shown
                	 // as is.
                	 String myVersion = Build.VERSION.RELEASE;
                 	if(myVersion!=null){
                 		Log.e("myVersion", myVersion+"");
                 		txtOS_Version.setText(myVersion);
                 	}else{
                 		txtOS_Version.setText(getResources().getString(R.string.not_available));
                 	}
             		
             	}catch(Exception e){
             		Log.e("myVersion", ""+e.toString());
             	}
                 try{
             		
                	 // SDK_INT is the API level as an int, for example 19, which is shown as "19".
                	 // A value of 0 is treated as unknown and shown as not_available.
                	 int sdkVersion = Build.VERSION.SDK_INT;
                 	if(sdkVersion!=0){
                 		Log.e("DeviceSoftwareVersion", sdkVersion+"");
                 		txtsdk_Version.setText(sdkVersion+"");
                 	}else{
                 		txtsdk_Version.setText(getResources().getString(R.string.not_available));
                 	}
             		
             	}catch(Exception e){
             		Log.e("sdkVersion", ""+e.toString());
             	}
                 try{
                		
                	 // ANDROID_ID is read from the secure settings provider through the base
                	 // context's content resolver. A null result falls back to not_available.
                	 String strandroidid = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID); 
                 	if(strandroidid!=null){
                 		Log.e("android_id", strandroidid);
                 		txtAndroid_ID.setText(strandroidid);
                 	}else{
                 		txtAndroid_ID.setText(getResources().getString(R.string.not_available));
                 	}
             		
             	}catch(Exception e){
             		Log.e("ANDROID_ID", ""+e.toString());
             	}
             	try{
             		
                   	 // getDeviceId requires the phone-state permission. If it throws, the catch
                   	 // logs the message and the row keeps its layout text. A device without
                   	 // telephony can return null, which shows not_available.
                   	 String device_id = telephonyManager.getDeviceId();
                    	if(device_id!=null){
                    		Log.e("device_id", device_id+"");
                    		txtDevice_ID.setText(device_id);
                    	}else{
                    		txtDevice_ID.setText(getResources().getString(R.string.not_available));
                    	}
                		
                	}catch(Exception e){
                		Log.e("device_id", ""+e.toString());
                	}
             	try{
                		
             			DisplayMetrics displaymetrics = new DisplayMetrics();
             			// getMetrics fills the new DisplayMetrics in place. Width and height
             			// follow the current orientation, so one phone might show 1080 x 1920 px
             			// in portrait and 1920 x 1080 px in landscape.
             			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    	 int height = displaymetrics.heightPixels;
                         int width = displaymetrics.widthPixels;
                         // densityDpi is an int bucket such as 480, which is shown as "480 dpi".
                         int dens=displaymetrics.densityDpi;

             		 Log.e("height", height+"");
                     Log.e("width", width+"");
                     Log.e("dens", dens+"");
          
                     txtScreen_Resolution.setText(width + " x " +height+ " px");
                     txtScreen_Density.setText(dens + " dpi");
                 		
                	}catch(Exception e){
                		Log.e("txtScreen_Resolution", ""+e.toString());
                	}
             	
             	// Each row listener reads its value and label text when tapped, not when
             	// registered. It therefore passes whatever the fill-in steps above left there,
             	// including not_available or the layout's default text after a failed lookup.
             	llAndroid_ID.setOnClickListener(new View.OnClickListener()         
             	{
                         public void onClick(View v)
                         {
                                 String str_data = txtAndroid_ID.getText().toString();
                                 String str_lbl = lblAndroid_ID.getText().toString();
                                 // The fallback makes the extra a String in every case, with an
                                 // empty value in place of null.
                                 if(str_data==null)
                                 {
                                 	str_data = "";
                                 }
                             	
                                 // An explicit intent to DS_Share_Copy carries the value under
                                 // str_data and the label under str_lbl, both in one Bundle.
                                 Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                 Bundle bndledata = new Bundle();
                         		bndledata.putString("str_data", str_data);
                         		bndledata.putString("str_lbl", str_lbl);
                         		intdata.putExtras(bndledata);
                         		startActivity(intdata);
                                 
                         }
                 });
             	
             	// Same hand-off as the Android ID row, using the device ID value and label pair.
             	llDevice_ID.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtDevice_ID.getText().toString();
                                   String str_lbl = lblDevice_ID.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	// The remaining listeners repeat the same hand-off with their own pairs. A row
               	// whose ll container is wired to the wrong txt or lbl view would share another
               	// row's text.
               	llManufacturer.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtManufacturer.getText().toString();
                                   String str_lbl = lblManufacturer.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	llModel.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtModel.getText().toString();
                                   String str_lbl = lblModel.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	llOS_Version.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtOS_Version.getText().toString();
                                   String str_lbl = lblOS_Version.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	llsdk_Version.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtsdk_Version.getText().toString();
                                   String str_lbl = lblsdk_Version.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	llScreen_Resolution.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtScreen_Resolution.getText().toString();
                                   String str_lbl = lblScreen_Resolution.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
               	
               	// Last row: it hands on the density text, such as "480 dpi", with its label.
               	llScreen_Density.setOnClickListener(new View.OnClickListener()         
               	{
                           public void onClick(View v)
                           {
                                   String str_data = txtScreen_Density.getText().toString();
                                   String str_lbl = lblScreen_Density.getText().toString();
                                   if(str_data==null)
                                   {
                                   	str_data = "";
                                   }
                               	
                                   Intent intdata = new Intent(M_B_System_Device_Info.this,DS_Share_Copy.class);
                                   Bundle bndledata = new Bundle();
                           		bndledata.putString("str_data", str_data);
                           		bndledata.putString("str_lbl", str_lbl);
                           		intdata.putExtras(bndledata);
                           		startActivity(intdata);
                                   
                           }
                   });
     }
     @Override
     protected void onResume() {
                // Nothing is refreshed on resume: the values shown stay as onCreate read them.
                super.onResume();

     }
 	@Override
     public void onBackPressed() {
             // The on-screen back button routes here too, so both paths call super and then finish
             // this screen.
             super.onBackPressed();
             finish();
     }
 	
 	/**
 	 * Returns Build.MANUFACTURER with a capitalized first letter. Because capitalize maps null or
 	 * empty to "", the result is a String even when the field is unset.
 	 */
 	public String getDevice_MANUFACTURER()
 	{
 	    String manufacturer = Build.MANUFACTURER;
 	    return capitalize(manufacturer);
 	}
 	/**
 	 * Worked example: manufacturer "samsung" becomes "Samsung". A model "SM-G900F" doesn't start
 	 * with it, so the result is "Samsung SM-G900F". The check is case-sensitive against the
 	 * capitalized manufacturer, so a model "samsung x" gives "Samsung samsung x". After onCreate's
 	 * split, that still shows as "samsung x".
 	 */
 	public String getDevice_MODEL()
 	{
 	    String manufacturer = Build.MANUFACTURER;
 	    String model = Build.MODEL;
 	    if (model.startsWith(getDevice_MANUFACTURER()))
 	    {
 	        return capitalize(model);
 	    }
 	    else
 	    {
 	        return capitalize(manufacturer) + " " + model;
 	    }
 	}
 	/**
 	 * Returns "" for null or empty input. It returns the input unchanged when its first char is
 	 * already uppercase, and otherwise uppercases that char and keeps the rest. So "htc" gives
 	 * "Htc", "HTC" stays "HTC", and "1plus" stays "1plus" because toUpperCase leaves a digit as it
 	 * is.
 	 */
 	private String capitalize(String s) 
 	{
 	    if (s == null || s.length() == 0) 
 	    {
 	        return "";
 	    }
 	    char first = s.charAt(0);
 	    if (Character.isUpperCase(first)) 
 	    {
 	        return s;
 	    }
 	    else
 	    {
 	        // Adding the char to the substring concatenates rather than adding numbers, because
 	        // the right operand is a String.
 	        return Character.toUpperCase(first) + s.substring(1);
 	    }
 	}
     
}
