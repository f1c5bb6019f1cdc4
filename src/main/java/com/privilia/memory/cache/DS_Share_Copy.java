/*
 * Shows one label and value passed in the starting Intent's extras inside a panel sized from the
 * screen width. It offers two one-shot actions: copy "label: value" to the clipboard, or share the
 * value through a send chooser. Either button finishes the activity after acting. The width comes
 * from a stored device size flag and the static M_B_Constant_Data.screenwidth, read as it stands.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilia.memory.cache.data.M_B_Constant_Data;

public class DS_Share_Copy extends Activity
{
	
	// Button
	private Button btn_Copy, btn_Share;
	// textview
	private TextView lbl_androiddata, txt_androiddata;

	private String str_lbl;
	private String str_data;
	private int new_width;
	/**
	 * Read from preferences with default 2; 1 or 2 allows the narrower margin on small screens.
	 */
	private int devicesize_flag;

	private SharedPreferences preferences;
	private LinearLayout ll_share_main;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ds_share_copy);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		devicesize_flag = preferences.getInt("devicesize_flag",
				2);

		// Example: a 400 px screen with flag 2 gives 350, a 720 px screen gives 620, and any other
		// flag always subtracts 100.
		if (devicesize_flag == 2
				|| devicesize_flag == 1) {
			if (M_B_Constant_Data.screenwidth < 480)
				new_width = M_B_Constant_Data.screenwidth - 50;
			else
				new_width = M_B_Constant_Data.screenwidth - 100;
		} else
			new_width = M_B_Constant_Data.screenwidth - 100;

		ll_share_main = (LinearLayout) findViewById(R.id.ll_share_main);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new_width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_share_main.setLayoutParams(params);

		btn_Copy = (Button) findViewById(R.id.btn_Copy);
		btn_Share = (Button) findViewById(R.id.btn_Share);

		Intent intdata = getIntent();
		// getExtras returns null for an Intent without extras, so this activity expects to be
		// started with them.
		Bundle bndledata = intdata.getExtras();
		str_data = bndledata.getString("str_data");
		str_lbl = bndledata.getString("str_lbl");

		lbl_androiddata = (TextView) findViewById(R.id.lbl_androiddata);
		txt_androiddata = (TextView) findViewById(R.id.txt_androiddata);

		lbl_androiddata.setTypeface(M_B_Constant_Data
				.font_style(this, M_B_Constant_Data.font_COPRGTB));
		txt_androiddata.setTypeface(M_B_Constant_Data
				.font_style(this, M_B_Constant_Data.font_COPRGTL));

		lbl_androiddata.setText(str_lbl);
		// A null value becomes a single space, so copy and share never produce the text null.
		if (str_data != null)
			txt_androiddata.setText(str_data);
		else {
			str_data = " ";
			txt_androiddata.setText(" ");
		}

		btn_Copy.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			public void onClick(View view)
			{
				try {
					// Uses the legacy text ClipboardManager; any failure shows a retry toast
					// instead.
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(str_lbl + ": " + str_data);

					Toast.makeText(
							DS_Share_Copy.this,
							getResources().getString(R.string.Copied) + " "+str_lbl + ": " + str_data +
									getResources().getString(R.string.to_clipboard), Toast.LENGTH_SHORT)
							.show();

				} catch (Exception e) {
					Toast.makeText(DS_Share_Copy.this,
							getResources().getString(R.string.not_copied_Try_again), Toast.LENGTH_SHORT).show();
				}

				// Finishes whether or not the copy succeeded.
				finish();
			}
		});

		btn_Share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{

				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/plain");
				email.putExtra(Intent.EXTRA_EMAIL, "");
				email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Subject is the label padded with spaces; the body carries only the value.
				email.putExtra(Intent.EXTRA_SUBJECT, " " + str_lbl + " ");
				email.putExtra(Intent.EXTRA_TEXT, str_data);

				try {
					startActivity(Intent.createChooser(email, "Send Message..."));
				} catch (ActivityNotFoundException ex) {
				}
				finish();
			}
		});

	}
}
