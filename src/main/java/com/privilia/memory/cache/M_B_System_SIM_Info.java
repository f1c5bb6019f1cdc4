/*
 * Shows SIM and telephony details for the device as eight rows, each a label and a value text
 * view, all filled from one TelephonyManager in onCreate. onCreate inflates the layout, loads a
 * banner ad, wires the back button, applies fonts, reads each value in its own try/catch, and then
 * attaches a click listener to each row. A row click passes the row's label and current value text
 * to DS_Share_Copy in a Bundle. getIMEI_id builds the device id text used by one row. Back, from
 * the button or the system key, ends in onBackPressed, which also calls finish.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Views come in triples that share a suffix: an ll* row container that takes clicks, an lbl* title
 * and a txt* value, and each click handler reads only the lbl/txt pair matching its own row.
 */
public class M_B_System_SIM_Info extends Activity {
	// ImageButton
	private ImageButton imgbtnback;
	// TextView
	private TextView txtinfoname;
	// TelephonyManager
	private TelephonyManager telephonyManager;
	// LinearLayout
	private LinearLayout llPhone_type,llIMEI_MEID_AESN,llIMSI,
	llSIM_Card_Serial_Number,llSIM_card_country_ISO,llSIM_card_operator_code,
	llSIM_card_operator_name,llSIM_card_state;
	
	// TextView
	private TextView lblPhone_type,lblIMEI_MEID_AESN,lblIMSI,
	lblSIM_Card_Serial_Number,lblSIM_card_country_ISO,lblSIM_card_operator_code,
	lblSIM_card_operator_name,lblSIM_card_state;
	// TextView
	private TextView txtPhone_type,txtIMEI_MEID_AESN,txtIMSI,
	txtSIM_Card_Serial_Number,txtSIM_card_country_ISO,txtSIM_card_operator_code,
	txtSIM_card_operator_name,txtSIM_card_state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null
		// and the later setText and setTypeface calls throw.
		setContentView(R.layout.m_b_system_sim_info);
		// Ad Place
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The request marks the emulator and one listed device as test devices so they get test
		// ads; the built request is handed to loadAd on the next line.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("F3F6BB708AD5A0588B066916301CEFEC").build(); 
		mAdView.loadAd(adRequest);
		// ImageButton
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		// TextView
		txtinfoname= (TextView) findViewById(R.id.txtinfoname);
		
		// Set text
		txtinfoname.setText(getString(R.string.SIM_Details));
		
		// Set clicklistner on ImageButton
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // The button goes through onBackPressed, so the on-screen button and the system
				   // back key take the same path and both finish this activity.
				   onBackPressed();
				
			}
		});
		
		
		// getting TelephonyManager
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// LinearLayout
		llPhone_type= (LinearLayout) findViewById(R.id.llPhone_type);
		llIMEI_MEID_AESN= (LinearLayout) findViewById(R.id.llIMEI_MEID_AESN);
		llIMSI= (LinearLayout) findViewById(R.id.llIMSI);
		llSIM_Card_Serial_Number= (LinearLayout) findViewById(R.id.llSIM_Card_Serial_Number);
		llSIM_card_country_ISO= (LinearLayout) findViewById(R.id.llSIM_card_country_ISO);
		llSIM_card_operator_code= (LinearLayout) findViewById(R.id.llSIM_card_operator_code);
		llSIM_card_operator_name= (LinearLayout) findViewById(R.id.llSIM_card_operator_name);
		llSIM_card_state= (LinearLayout) findViewById(R.id.llSIM_card_state);
		
		// TextView
		lblPhone_type= (TextView) findViewById(R.id.lblPhone_type);
		lblIMEI_MEID_AESN= (TextView) findViewById(R.id.lblIMEI_MEID_AESN);
		lblIMSI= (TextView) findViewById(R.id.lblIMSI);
		lblSIM_Card_Serial_Number= (TextView) findViewById(R.id.lblSIM_Card_Serial_Number);
		lblSIM_card_country_ISO= (TextView) findViewById(R.id.lblSIM_card_country_ISO);
		lblSIM_card_operator_code= (TextView) findViewById(R.id.lblSIM_card_operator_code);
		lblSIM_card_operator_name= (TextView) findViewById(R.id.lblSIM_card_operator_name);
		lblSIM_card_state= (TextView) findViewById(R.id.lblSIM_card_state);
		
		// Labels and the title use the font_COPRGTB typeface while value views use font_COPRGTL;
		// font_style is given this activity as context for each call.
		lblPhone_type.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
			M_B_Constant_Data.font_COPRGTB));
		lblIMEI_MEID_AESN.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblIMSI.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_Card_Serial_Number.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_country_ISO.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_operator_code.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_operator_name.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_state.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		
		txtinfoname.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
			M_B_Constant_Data.font_COPRGTB));
		

		// TextView
		txtPhone_type= (TextView) findViewById(R.id.txtPhone_type);
		txtIMEI_MEID_AESN= (TextView) findViewById(R.id.txtIMEI_MEID_AESN);
		txtIMSI= (TextView) findViewById(R.id.txtIMSI);
		txtSIM_Card_Serial_Number= (TextView) findViewById(R.id.txtSIM_Card_Serial_Number);
		txtSIM_card_country_ISO= (TextView) findViewById(R.id.txtSIM_card_country_ISO);
		txtSIM_card_operator_code= (TextView) findViewById(R.id.txtSIM_card_operator_code);
		txtSIM_card_operator_name= (TextView) findViewById(R.id.txtSIM_card_operator_name);
		txtSIM_card_state= (TextView) findViewById(R.id.txtSIM_card_state);
		
						
		// Value views get the second typeface so values and labels look different in every row.
		txtPhone_type.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
			M_B_Constant_Data.font_COPRGTL));
		txtIMEI_MEID_AESN.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		
		txtIMSI.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL)); 
		
		txtSIM_Card_Serial_Number.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_country_ISO.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_operator_code.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_operator_name.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_state.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		
		  // Each read sits in its own try so an exception in one is only logged and leaves that
		  // value view with its layout text, while the reads after it still run.
		  try {
			String sim_country_ISO=telephonyManager.getSimCountryIso();
			Log.e("sim_country_ISO", ""+sim_country_ISO);
			// An empty result shows the not_available string; any other result is shown as
			// returned, e.g. a two-letter code such as "fr" is displayed unchanged.
			if (sim_country_ISO.equalsIgnoreCase("")) {
				txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));
			} else if(sim_country_ISO!=null){
				txtSIM_card_country_ISO.setText(sim_country_ISO);
			}else{
				txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("getSimCountryIso", ""+e.toString());
		}
		 
		 try {
				// The operator code is the MCC plus MNC digit string for the SIM, usually five or
				// six digits, shown as returned or replaced by not_available when empty.
				String sim_getSimOperator=telephonyManager.getSimOperator();
					Log.e("getSimOperator", ""+sim_getSimOperator);
					if (sim_getSimOperator.equalsIgnoreCase("")) {
						txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));
					} else if(sim_getSimOperator!=null){
						txtSIM_card_operator_code.setText(sim_getSimOperator);
					}else{
						txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));
					}
			} catch (Exception e) {
				Log.e("getSimOperator", ""+e.toString());
			}
		 
			try {
				// Same empty-string rule as the two reads above, applied to the operator name
				// shown to the user.
				String sim_getSimOperatorName=telephonyManager.getSimOperatorName();
				Log.e("sim_getSimOperatorName", ""+sim_getSimOperatorName);
				if (sim_getSimOperatorName.equalsIgnoreCase("")) {
					txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));
				} else if(sim_getSimOperatorName!=null){
					txtSIM_card_operator_name.setText(sim_getSimOperatorName);
				}else{
					txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));
				}
			} catch (Exception e) {
				Log.e("sim_getSimOperatorName", ""+e.toString());
			}
		 
		 // For Current PHONE_TYPE
		 try {
				// Only four phone types are mapped to text; any other value from getPhoneType
				// matches no case, so txtPhone_type keeps its layout text.
				int sim_getPhoneType=telephonyManager.getPhoneType();
				Log.e("sim_getPhoneType", ""+sim_getPhoneType);
				switch (sim_getPhoneType) {
	            case TelephonyManager.PHONE_TYPE_CDMA:
	                txtPhone_type.setText("CDMA");
	                break;
	            case TelephonyManager.PHONE_TYPE_SIP:
	                txtPhone_type.setText("SIP");
	                break;
	            case TelephonyManager.PHONE_TYPE_GSM:
	                txtPhone_type.setText("GSM");
	                break;
	            case TelephonyManager.PHONE_TYPE_NONE:
	                txtPhone_type.setText("No phone");
	                break;
	           }
			} catch (Exception e) {
				Log.e("sim_getPhoneType", ""+e.toString());
			}
		 // for Current Sim state
		   try {
				// Six SIM states get a text, e.g. SIM_STATE_READY shows "Ready"; a state not
				// listed here matches no case and leaves txtSIM_card_state unchanged.
				int sim_getSimState=telephonyManager.getSimState();
				Log.e("sim_getSimState", ""+sim_getSimState);
				switch (sim_getSimState) {
		            case TelephonyManager.SIM_STATE_UNKNOWN:
		                txtSIM_card_state.setText("Unknown");
		                break;
		            case TelephonyManager.SIM_STATE_ABSENT:
		                txtSIM_card_state.setText("no SIM card is available in the device");
		                break;
		            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		                txtSIM_card_state.setText(" Locked: requires the user's SIM PIN to unlock ");
		                break;
		            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		            	txtSIM_card_state.setText("Locked: requires the user's SIM PUK to unlock ");
		                break;
		            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		            	txtSIM_card_state.setText("Locked: requries a network PIN to unlock ");
		                break;
		            case TelephonyManager.SIM_STATE_READY:
		            	txtSIM_card_state.setText("Ready");
		                 break;
		           }
			} catch (Exception e) {
				Log.e("sim_getSimState", ""+e.toString());
			}
		   
		   try {
				
				// getIMEI_id returns the id with a radio-type prefix, e.g. "GSM: IMEI=" followed
				// by the id on a GSM phone.
				String IMEI_id=getIMEI_id(telephonyManager);
				
				if (IMEI_id != null) {
					txtIMEI_MEID_AESN.setText(IMEI_id);
				} else {
					txtIMEI_MEID_AESN.setText(getResources().getString(R.string.not_available));
				}
			} catch (Exception e) {
				Log.e("IMEI_id", e.toString());
			}
		   
		   
		   try {
				
				// A null subscriber id is shown as not_available; otherwise the id is shown as
				// returned.
				String imsi = telephonyManager.getSubscriberId();
				
				if (imsi!= null) {
					txtIMSI.setText(imsi);
				} else {
					txtIMSI.setText(getResources().getString(R.string.not_available));
				}
			} catch (Exception e) {
				Log.e("imsi", e.toString());
			}
		   
		   try {
				
				// A null serial number is shown as not_available; otherwise the serial is shown as
				// returned.
				String getSimSerialNumber = telephonyManager.getSimSerialNumber();
				
				if (getSimSerialNumber!= null) {
					txtSIM_Card_Serial_Number.setText(getSimSerialNumber);
				} else {
					txtSIM_Card_Serial_Number.setText(getResources().getString(R.string.not_available));
				}
			} catch (Exception e) {
				Log.e("getSimSerialNumber", e.toString());
			}
		   
		   // The row click reads the label and value text at click time, so it passes whatever the
		   // reads above left in the views, including not_available or the layout text.
		   llPhone_type.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtPhone_type.getText().toString();
					String str_lbl=lblPhone_type.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					// The value goes under the key str_data and the label under str_lbl; every row
					// below uses the same two keys, so a rename must be made in all eight
					// handlers.
					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   
		   // Same hand-off as the phone type row, using the device id value, which keeps its
		   // radio-type prefix.
		   llIMEI_MEID_AESN.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtIMEI_MEID_AESN.getText().toString();
					String str_lbl=lblIMEI_MEID_AESN.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the subscriber id text and its label to DS_Share_Copy.
		   llIMSI.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtIMSI.getText().toString();
					String str_lbl=lblIMSI.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the SIM serial text and its label to DS_Share_Copy.
		   llSIM_Card_Serial_Number.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtSIM_Card_Serial_Number.getText().toString();
					String str_lbl=lblSIM_Card_Serial_Number.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the country code text and its label to DS_Share_Copy.
		   llSIM_card_country_ISO.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtSIM_card_country_ISO.getText().toString();
					String str_lbl=lblSIM_card_country_ISO.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the operator code text and its label to DS_Share_Copy.
		   llSIM_card_operator_code.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtSIM_card_operator_code.getText().toString();
					String str_lbl=lblSIM_card_operator_code.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the operator name text and its label to DS_Share_Copy.
		   llSIM_card_operator_name.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtSIM_card_operator_name.getText().toString();
					String str_lbl=lblSIM_card_operator_name.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   // Passes the SIM state text, e.g. "Ready", and its label to DS_Share_Copy.
		   llSIM_card_state.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String str_data=txtSIM_card_state.getText().toString();
					String str_lbl=lblSIM_card_state.getText().toString();
					if (str_data == null) {
						str_data = "";
					}

					Intent intdata = new Intent(M_B_System_SIM_Info.this,
							DS_Share_Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);
					bndledata.putString("str_lbl", str_lbl);
					intdata.putExtras(bndledata);
					startActivity(intdata);
					
				}
			});
		   
	}
	// Builds the device id text prefixed with the radio type (IMEI for GSM, MEID/ESN for CDMA)
	String getIMEI_id(TelephonyManager telephonyManager) {
		String phoneName = "";
		// A null id is replaced by the not_available string before the prefix is added, so the
		// returned text is always prefix plus some id text.
		String id = telephonyManager.getDeviceId();
		if (id == null) {
			id = getResources().getString(R.string.not_available);
		}
		int phoneType = telephonyManager.getPhoneType();
		// The prefix is chosen by phone type: GSM gives "GSM: IMEI=", CDMA gives "CDMA:
		// MEID/ESN=", PHONE_TYPE_NONE uses the NONE string resource, and any other type, such as
		// SIP, falls to the UNKNOWN_ID resource.
		switch (phoneType) {
		case TelephonyManager.PHONE_TYPE_NONE:
			phoneName = getResources().getString(R.string.NONE) + id;

			break;
		case TelephonyManager.PHONE_TYPE_GSM:
			phoneName = "GSM: IMEI=" + id;
			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			phoneName = "CDMA: MEID/ESN=" + id;
			break;
		default:
			phoneName = getResources().getString(R.string.UNKNOWN_ID) + id;

			break;
		}

		// The result is built by concatenation on every path, so it is never null.
		return phoneName;
	}
	
	
	/**
	 * Only defers to the framework; the values are read once in onCreate and are not refreshed
	 * when the activity resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	   @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	        // finish is called after the framework's back handling, so the activity closes whether
	        // back comes from the system key or from the on-screen back button.
	        finish();
	       
	    }
}
