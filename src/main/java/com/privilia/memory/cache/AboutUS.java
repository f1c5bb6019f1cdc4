/*
 * Builds a preferences screen from a resource and turns four of its entries into actions. The
 * actions are opening the developer's store page, composing a contact email, sharing an editable
 * promo text, and opening the app's store listing. Each click listener builds an Intent and starts
 * it. The share entry first shows a dialog whose text field is prefilled from string resources and
 * the store link computed in onCreate. Every listener returns false, so the click is not reported
 * as handled.
 */
package com.privilia.memory.cache;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class AboutUS extends PreferenceActivity {
	/**
	 * Store web link for this package, set in onCreate before any listener can fire; the share
	 * dialog embeds it in its prefilled text.
	 */
	private String APP_LINK;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must run before the findPreference calls, which look up entries by key in this resource;
	    // a key missing from it gives null and the following setOnPreferenceClickListener call
	    // would throw.
	    addPreferencesFromResource(R.xml.preference);
	
		APP_LINK = "https://play.google.com/store/apps/details?id="+getPackageName();

	    Preference mailTo = findPreference("contactus");
	    Preference shareapps = findPreference("shareapps");
		Preference RateThisapp = findPreference("RateThisapp");
		
		Preference MoreApps = findPreference("MoreApps");
		MoreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {
					// Any failure to start the viewer, such as no app that handles the link, is
					// swallowed, so the click just does nothing.
					try {
						 Uri marketUri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
						 Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
						 startActivity(marketIntent);
					} catch (Exception e) {
					}

					return false;
				}
		});
	    mailTo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				
				 // A send Intent with one fixed recipient and a subject naming the app; the
				 // chooser lets the user pick a mail app. This start is not wrapped in a try,
				 // unlike the store links.
				 final Intent _Intent = new Intent(Intent.ACTION_SEND);
				    _Intent.setType("text/html");
				    final String[] aEmailList = { "contact@app.example" };
				    _Intent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
				    _Intent.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name));

				    final String aEmailBody = "";
				    _Intent.putExtra(Intent.EXTRA_TEXT, aEmailBody);
				    startActivity(Intent.createChooser(_Intent, "Send email..."));

				return false;
			}
		});
	    shareapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				LayoutInflater li = LayoutInflater.from(AboutUS.this);
				// Inflated with no parent because the dialog becomes its container through setView
				// below.
				View promptsView = li.inflate(R.layout.edit, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AboutUS.this);

				alertDialogBuilder.setTitle(getString(R.string.app_name)); 
				alertDialogBuilder.setView(promptsView);

				final EditText edtText = (EditText) promptsView.findViewById(R.id.edtName);
				// Prefill is top text, app name, middle text, link and bottom text joined by
				// single spaces; the user may edit it before sending.
				String shareBody = getString(R.string.Share_App_Body_top)+" "+getString(R.string.app_name)+" "+getString(R.string.Share_App_Body_middle)+" "+APP_LINK+" "+getString(R.string.Share_App_Body_bottom);
				edtText.setText(shareBody);
				// Not cancelable, so the dialog closes only through Send or Cancel.
				alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.Send),
				  new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int id) {
					    	// Read at click time, so whatever the user typed is what gets sent.
					    	String finalString = edtText.getText().toString(); 	
							Intent email = new Intent(Intent.ACTION_SEND);
							email.setType("text/plain");
							email.putExtra(Intent.EXTRA_EMAIL, "" );
							email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    
						    email.putExtra(Intent.EXTRA_SUBJECT, " "+ getString(R.string.app_name)+ " "+getString(R.string.Share_Andoird)+getString(R.string.Share_Application));
						    email.putExtra(Intent.EXTRA_TEXT, finalString);
							  
						    try {
						    	startActivity(Intent.createChooser(email, "Send Message..."));
					     	 } catch (ActivityNotFoundException ex) {
					         
					           }
					    	}
						    })
							.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog,int id) {
							            dialog.cancel();
							            }
					    });
	 
     			AlertDialog alertDialog = alertDialogBuilder.create();
	 			alertDialog.show();
				
				return false;
				
			}
		});
	    RateThisapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				try {
					 // The market: scheme targets an installed store app directly; if nothing
					 // handles it the exception is swallowed.
					 Uri marketUri = Uri.parse(String.format("market://details?id=%s",getPackageName()));
					 Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
					 startActivity(marketIntent);
				} catch (Exception e) {
				}

				return false;
			}
		});
	}

}
