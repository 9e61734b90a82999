/*
 * Shows a heading and a list of farm facility names read from the database, after applying the
 * saved display language. refreshFunctions opens the adapter, copies column 1 of each row into
 * catQuestslist, closes both the cursor and the adapter, and notifies the ArrayAdapter. Tapping an
 * entry opens catQuestListing with an ID derived from the list position and the tapped text.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class catQuestLevelListing extends Activity {
	/**
	 * Facility names in cursor order; this list backs aaCatQuest.
	 */
	ArrayList<String> catQuestslist = new ArrayList<String>();
	ArrayAdapter<String> aaCatQuest;
	MyDBAdapter dbAdapter;
	Cursor cursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//[Multi-Language Consideration]
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String sDisplayLang = sharedPreferences.getString("displaylanguage","tc");
		//[/Multi-Language Consideration]
		
		//[Multi-Language Consideration]
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    //[/Multi-Language Consideration]
		
		//set main layout to vertical
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(mainLayout, 
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// add a TextView to your layout
		TextView label = new TextView(this);
		label.setTextSize(18);
		label.setText(getString(R.string.ieluQuest));
		
		//set ListView
		ListView listView = new ListView(this);

		//add TextView to main layout
		mainLayout.addView(label, 
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		//add ListView to main layout
		mainLayout.addView(listView, 
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		// The adapter is created before refreshFunctions because that method ends with
		// notifyDataSetChanged on it.
		aaCatQuest = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, catQuestslist);
		
		refreshFunctions();
		
		// when an item of the list is selected
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				Intent mtype = new Intent();
				mtype.setClass(catQuestLevelListing.this,catQuestListing.class);
				// The ID comes from the row position rather than from the cursor: position 0 sends
				// 11 and position 2 sends 13.
				mtype.putExtra("selectedFacilityID", position+11);
				// The cast holds because a simple_list_item_1 row is a single TextView.
				mtype.putExtra("selectedFacilityDesc", ((TextView) view).getText());
				startActivity(mtype);
			}
		});
		
		listView.setAdapter(aaCatQuest);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean bReturn = false;

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// close this screen as back button pressed
			finish();
			bReturn = true;
		}else
			bReturn = super.onKeyDown(keyCode, event);

		return bReturn;
	}
	
	/**
	 * Opens and closes its own database connection, so it can be called on its own.
	 */
	public void refreshFunctions() {
        //open db
		dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();

        cursor = dbAdapter.TBL_FARM_FACILITY_getAllEntries(2);
		startManagingCursor(cursor);

		//populate the functions list
		cursor.requery();
		if(cursor.moveToFirst()){
			do {
				// Only column 1 is read; column 0 of the cursor is not used here.
				String facilityTCName = cursor.getString(1);
				catQuestslist.add(facilityTCName);
			} while (cursor.moveToNext());
		}
		// The cursor is closed once its names are copied, ahead of the adapter close.
		cursor.close();
		dbAdapter.close();
		aaCatQuest.notifyDataSetChanged();
	}
}
