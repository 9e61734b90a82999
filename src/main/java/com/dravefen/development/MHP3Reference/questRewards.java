/*
 * Lists the rewards of one quest in six tables, one per reward type 0 to 5, after applying the
 * saved display language. populateQuestRewards runs one query per type, hands each cursor to the
 * activity to manage, and passes it with its table to refreshQuestRewards. refreshQuestRewards
 * adds one row per record, and setTextView gives every cell the same text style plus a layout
 * weight.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class questRewards extends Activity {

	/**
	 * One cursor per reward type, numbered to match the type passed to its query.
	 */
	Cursor cursor0;
	Cursor cursor1;
	Cursor cursor2;
	Cursor cursor3;
	Cursor cursor4;
	Cursor cursor5;
	MyDBAdapter dbAdapter;

	/**
	 * Stays 0 if the intent carries no extras.
	 */
	int selectedQuestID;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String sDisplayLang = preferences.getString("displaylanguage","tc");

		Locale locale = new Locale(sDisplayLang);  
		Locale.setDefault(locale);  
		Configuration config = new Configuration();  
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.questrewards);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedQuestID = extras.getInt("selectedQuestID");
		}

		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		populateQuestRewards();
		dbAdapter.close();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public void populateQuestRewards() {
		cursor0 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,0);
		// startManagingCursor ties each cursor's deactivate, requery and close to the activity's
		// lifecycle.
		startManagingCursor(cursor0);
		cursor1 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,1);
		startManagingCursor(cursor1);
		cursor2 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,2);
		startManagingCursor(cursor2);
		cursor3 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,3);
		startManagingCursor(cursor3);
		cursor4 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,4);
		startManagingCursor(cursor4);
		cursor5 = dbAdapter.TBL_QUEST_ITEM_getEntriesByQuestIDType(selectedQuestID,5);
		startManagingCursor(cursor5);
		
		// The table IDs map type 0 to the base rewards and types 1 to 5 to the extra tables, in
		// order.
		refreshQuestRewards(cursor0,(TableLayout)findViewById(R.id.tblBaseRewards));
		refreshQuestRewards(cursor1,(TableLayout)findViewById(R.id.tblExrtaRewards1));
		refreshQuestRewards(cursor2,(TableLayout)findViewById(R.id.tblExrtaRewards2));
		refreshQuestRewards(cursor3,(TableLayout)findViewById(R.id.tblExrtaRewards3));
		refreshQuestRewards(cursor4,(TableLayout)findViewById(R.id.tblExrtaRewards4));
		refreshQuestRewards(cursor5,(TableLayout)findViewById(R.id.tblExrtaRewards5));
	}
	
	public void refreshQuestRewards(Cursor c, TableLayout tl) {
		c.requery();

		// An empty cursor leaves its table untouched; otherwise rows are appended after whatever
		// the table already holds.
		if (c.moveToFirst()) {
			do {

				TableRow tr = new TableRow(getBaseContext());
				TextView tv_item = new TextView(getBaseContext());
				TextView tv_percentage = new TextView(getBaseContext());
				
				// Weights 3 and 1 share the row's spare width 3:1 between the item cell and the
				// percentage cell.
				setTextView(tv_item,3);
				setTextView(tv_percentage,1);
				tv_percentage.setGravity(Gravity.RIGHT);				
				// Column 1 and column 2 are joined with "*", so the values "A" and "2" show as
				// "A*2"; column 4 gets a "%" suffix.
				tv_item.setText(c.getString(1) + "*" + c.getString(2));
				tv_percentage.setText(c.getString(4) + "%");
				
				tr.addView(tv_item);
				tr.addView(tv_percentage);

				tl.addView(tr,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			} while (c.moveToNext());
		}
	}
	
	 public void setTextView(TextView tv, int weighting) {
		    tv.setTextSize(14);
		    tv.setTextColor(Color.WHITE);
		    tv.setBackgroundColor(Color.BLACK);
		    // The weight only takes effect inside a TableRow, since these are TableRow layout
		    // params.
		    tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weighting));
		}
}
