/*
 * Shows every item-combination record from the database as rows of a table, after switching the
 * app's resources to the language saved in preferences. onCreate sets the locale, inflates the
 * layout, opens the adapter and calls populateCombineItemList. That method fetches a cursor and
 * hands it to refreshCombineItemList, which builds one TableRow per record; the adapter is closed
 * once the rows exist. Both list methods share the cursor field, so populate must run before
 * refresh.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class itemCombineListing extends Activity {

	Cursor cursor;
	MyDBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The locale must be applied before setContentView and getString, or the layout and title
		// would resolve in the device language; with no saved preference it falls back to "tc".
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.itemcombine);

		TextView tv = (TextView) findViewById(R.id.combineTitle);
		tv.setText(getString(R.string.iteminfo) + ">"
				+ getString(R.string.combineinfo));
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		populateCombineItemList();
		dbAdapter.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and reports the key as handled; every other key goes to the
		// default Activity handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;

		}
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}

	public void populateCombineItemList() {
		cursor = dbAdapter.TBL_ITEM_COMBINE_getALLEntry();
		// Handing the cursor to the activity ties its lifetime to the activity lifecycle.
		startManagingCursor(cursor);
		refreshCombineItemList();
	}

	public void refreshCombineItemList() {
		// Rows are appended to the table from the layout, so each run adds one row per record; an
		// empty cursor leaves only what the layout itself holds.
		cursor.requery();

		TableLayout tl = (TableLayout) findViewById(R.id.table1);
		if (cursor.moveToFirst()) {
			do {
				TableRow tr = new TableRow(getBaseContext());
				TextView tvNo = new TextView(getBaseContext());
				TextView tvResultItem = new TextView(getBaseContext());
				TextView tvRaw1 = new TextView(getBaseContext());
				TextView tvRaw2 = new TextView(getBaseContext());
				TextView tvRate = new TextView(getBaseContext());
				setTextView(tvNo);
				setTextView(tvResultItem);
				setTextView(tvRaw1);
				setTextView(tvRaw2);
				setTextView(tvRate);
				tvNo.setMinWidth(60);
				tvNo.setText(cursor.getString(0));
				tvResultItem.setText(cursor.getString(1));
				tvRaw1.setText(cursor.getString(2));
				tvRaw2.setText(cursor.getString(3));
				// Column 4 is read as text here and again as an int for the colour test below: 85
				// shows white, 80 is not above 80 so it turns orange, and 60 drops to red.
				tvRate.setText(cursor.getString(4));

				// Colour the success rate: white above 80, orange above 60, red otherwise
				if (cursor.getInt(4) > 80) {
					tvRate.setTextColor(Color.WHITE);
				} else if (cursor.getInt(4) > 60) {
					tvRate.setTextColor(this.getResources()
							.getColor(R.color.orange));
				} else
					tvRate.setTextColor(this.getResources().getColor(
							R.color.red));

				tr.addView(tvNo);
				tr.addView(tvResultItem);
				tr.addView(tvRaw1);
				tr.addView(tvRaw2);
				tr.addView(tvRate);
				tl.addView(
						tr,
						new TableLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
			} while (cursor.moveToNext());

		}

	}

	/**
	 * Weight 1 on every cell lets the five columns split spare row width evenly; tvNo is also held
	 * to at least 60 pixels.
	 */
	public void setTextView(TextView tv) {
		tv.setTextSize(12);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.BLACK);
		tv.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

	}

}
