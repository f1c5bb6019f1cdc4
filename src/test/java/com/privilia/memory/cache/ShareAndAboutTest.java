/*
 * Robolectric tests for the share-or-copy dialog activity and the About preference screen.
 * shareCopy launches DS_Share_Copy with a label and an optional value, and the tests then click
 * its buttons and check the clipboard, toasts and started intents. About entries are triggered by
 * calling each preference's click listener directly. chosen unwraps the intent that a chooser
 * carries.
 */
package com.privilia.memory.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAndAboutTest {

	/**
	 * Builds DS_Share_Copy through create, start and resume. The label always goes under
	 * "str_lbl"; a null value leaves "str_data" out, so the activity sees a missing extra rather
	 * than a null one.
	 */
	private static Activity shareCopy(String label, String value) {
		Intent intent = new Intent().putExtra("str_lbl", label);
		if (value != null) {
			intent.putExtra("str_data", value);
		}
		return Robolectric.buildActivity(DS_Share_Copy.class, intent).setup().get();
	}

	/** The intent a chooser started by the activity offers. */
	private static Intent chosen(Activity activity) {
		// getNextStartedActivity consumes the intent, so consecutive calls to chosen take
		// consecutive intents. Checking ACTION_CHOOSER first makes a direct send fail at this
		// assertion instead of yielding a null EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void copyPutsLabelAndValueOnTheClipboard() {
		Activity dialog = shareCopy("Model", "SM-G900F");
		dialog.findViewById(R.id.btn_Copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard gets label and value joined by ": ", and the toast reuses that same joined
		// text.
		assertEquals("Model: SM-G900F", clipboard.getText().toString());
		assertEquals("Copied Model: SM-G900F to clipboard", ShadowToast.getTextOfLatestToast());
		// The dialog finishes itself once the copy is done.
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void shareSendsTheValueAndAMissingValueBecomesASpace() {
		Activity dialog = shareCopy("IMSI", null);
		// With "str_data" absent, the value view shows a single space, and that space is also what
		// gets shared.
		assertEquals(" ", ((TextView) dialog.findViewById(R.id.txt_androiddata)).getText().toString());
		dialog.findViewById(R.id.btn_Share).performClick();
		Intent send = chosen(dialog);
		assertEquals(" ", send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject is the label padded with one space on each side.
		assertEquals(" IMSI ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(dialog.isFinishing());
	}

	private static PreferenceActivity about() {
		return Robolectric.buildActivity(AboutUS.class).setup().get();
	}

	@SuppressWarnings("deprecation")
	private static void click(PreferenceActivity about, String key) {
		// Calling the listener with the preference skips list layout and touch handling.
		// findPreference is deprecated on PreferenceActivity, hence the suppression.
		about.findPreference(key).getOnPreferenceClickListener().onPreferenceClick(about.findPreference(key));
	}

	@Test
	public void aboutEntriesStartTheirIntents() {
		PreferenceActivity about = about();
		click(about, "contactus");
		Intent mail = chosen(about);
		assertEquals("Contact from - Memory Booster", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("contact@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		click(about, "RateThisapp");
		// Rating goes straight to the market URI with no chooser, so the next started activity is
		// that intent itself.
		assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());

		click(about, "MoreApps");
		Intent moreApps = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", moreApps.getDataString());
	}

	@Test
	public void shareAppSendsWhatTheFieldHoldsOnSend() {
		PreferenceActivity about = about();
		click(about, "shareapps");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = (EditText) dialog.findViewById(R.id.edtName);
		assertEquals("Try Memory Booster to keep your phone fast: https://play.google.com/store/apps/details?id="
				+ about.getPackageName() + " Enjoy!", field.getText().toString());

		// The field is edited after the dialog opens. The sent text must therefore be read from
		// the field when Send is pressed, not when the dialog is built.
		field.setText("Have a look at this app");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted by the button click, so the chooser has started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Have a look at this app", chosen(about).getStringExtra(Intent.EXTRA_TEXT));
	}
}
