/*
 * Lists the item exchanges for one map as a two-column table, with the map chosen by the "mapID"
 * intent extra. DrawUI applies the saved display language, reloads the layout, reads the extra,
 * and fills the table through populateExchangeItemList and refreshExchangeItemList, which share
 * the cursor field. It runs from both onCreate and onStart. Each run replaces the content view, so
 * the table is rebuilt from a fresh layout rather than growing.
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

public class itemExchange extends Activity {

	/**
	 * Static, so the value is shared by every instance of this activity; when an intent carries no
	 * extras the last map seen is reused, starting at 0.
	 */
	private static int mapID = 0;
	Cursor cursor;
	MyDBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrawUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
		DrawUI();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	private void DrawUI() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		String sDisplayLang = prefs.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		// Reinflating the layout here gives refreshExchangeItemList a table with no rows left from
		// an earlier DrawUI run.
		setContentView(R.layout.itemexchange);

		Bundle extra = this.getIntent().getExtras();
		if (extra != null) {
			mapID = extra.getInt("mapID");
		}

		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		populateExchangeItemList();
		dbAdapter.close();
	}

	private void populateExchangeItemList() {
		cursor = dbAdapter.TBL_ITEM_EXCHANGE_getEntriesByMapID(mapID);
		startManagingCursor(cursor);

		refreshExchangeItemList();
	}

	private void refreshExchangeItemList() {
		cursor.requery();

		TableLayout tl = (TableLayout) findViewById(R.id.table1);
		if (cursor.moveToFirst()) {
			do {
				TableRow tr = new TableRow(getBaseContext());
				TextView tvfromItem = new TextView(getBaseContext());
				TextView tvtoItem = new TextView(getBaseContext());
				setTextView(tvfromItem, 1);
				setTextView(tvtoItem, 1);
				// Column 0 is not shown; column 1 fills the left cell and column 2 the right.
				tvfromItem.setText(cursor.getString(1));
				tvtoItem.setText(cursor.getString(2));
				tr.addView(tvfromItem);
				tr.addView(tvtoItem);
				tl.addView(
						tr,
						new TableLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
			} while (cursor.moveToNext());
		}
	}

	/**
	 * The weighting argument is the TableRow layout weight; both callers pass 1, so the two cells
	 * share spare width equally.
	 */
	public void setTextView(TextView tv, int weighting) {
		tv.setTextSize(12);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.BLACK);
		tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, weighting));

	}

}
