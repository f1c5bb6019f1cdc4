/*
 * Base of the information screens. onCreate lays out the header, back button and ad view and sets
 * the title from title(). It then calls the subclass's addRows, which fills rows through addRow
 * before the adapter is built on that same list. Each row is a two-element array of label then
 * value, drawn into the two text views of the platform's two-line item. Taps go to onItemClick,
 * which subclasses may override, and readLines is the shared helper for small system text files.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen with the usual header and ad view and a list of label and value rows, filled by
 * addRows(). Tapping a row opens DS_Share_Copy with that row's label and value.
 */
public abstract class M_B_System_List_Info extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Each entry is { label, value }. The list backs the adapter, so a subclass that changes it
	 * afterwards must call adapter.notifyDataSetChanged.
	 */
	protected final List<String[]> rows = new ArrayList<String[]>();
	/**
	 * Set only at the end of onCreate, so it is still null while addRows runs.
	 */
	protected ArrayAdapter<String[]> adapter;

	/** String resource of the screen's title. */
	protected abstract int title();

	protected abstract void addRows();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_list_info);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("F3F6BB708AD5A0588B066916301CEFEC").build();
		mAdView.loadAd(adRequest);
		ImageButton imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		TextView txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
		txtinfoname.setText(getString(title()));
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Must run before the adapter is created so the list shows every row from the start; rows
		// added later would need a notifyDataSetChanged.
		addRows();
		adapter = new ArrayAdapter<String[]>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base view puts the array's toString into text1, so both text views are
				// overwritten here with the label and the value.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
				((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
				return row;
			}
		};
		ListView lstinfo = (ListView) findViewById(R.id.lstinfo);
		lstinfo.setAdapter(adapter);
		lstinfo.setOnItemClickListener(this);
	}

	/** Adds a row; a missing or empty value shows not_available. */
	protected void addRow(String label, String value) {
		// Covers both a null from a missing source and an empty string, such as an unset build
		// field.
		if (value == null || value.length() == 0) {
			value = getString(R.string.not_available);
		}
		rows.add(new String[] { label, value });
	}

	/** The lines of a text file such as /proc/meminfo; none when it cannot be read. */
	protected static List<String> readLines(String path) {
		List<String> lines = new ArrayList<String>();
		try {
			// When the file cannot be opened, the empty catch below leaves the list empty; a
			// failure part way through keeps the lines read so far.
			BufferedReader reader = new BufferedReader(new FileReader(path));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				// Closed in finally so the file is released even when readLine throws.
				reader.close();
			}
		} catch (IOException e) {
		}
		return lines;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intdata = new Intent(this, DS_Share_Copy.class);
		Bundle bndledata = new Bundle();
		// The list position equals the index in rows, because the adapter shows rows in order with
		// nothing added in front.
		bndledata.putString("str_data", rows.get(position)[1]);
		bndledata.putString("str_lbl", rows.get(position)[0]);
		intdata.putExtras(bndledata);
		startActivity(intdata);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
