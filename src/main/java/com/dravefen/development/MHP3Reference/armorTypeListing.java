/*
 * Shows a heading and a list of armor types read from the database, after applying the saved
 * display language. Each ArmorType built from a cursor row is added to armorTypeList, which backs
 * the ArrayAdapter. Tapping an entry opens armorLevelListing with the type's ID, parsed to an int,
 * and its name.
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

public class armorTypeListing extends Activity {
	/**
	 * Backing list for aaArmorType; refreshArmorTypes clears and refills it.
	 */
	ArrayList<ArmorType> armorTypeList = new ArrayList<ArmorType>();
	ArrayAdapter<ArmorType> aaArmorType;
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
		label.setText(getString(R.string.armorinfo));
		
		//set ListView
		ListView listView = new ListView(this);

		//add TextView to main layout
		mainLayout.addView(label, 
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		//add ListView to main layout
		mainLayout.addView(listView, 
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		// The adapter must exist before populateArmorTypeList runs, because addNewArmorType calls
		// notifyDataSetChanged on it.
		aaArmorType = new ArrayAdapter<ArmorType>(this, android.R.layout.simple_list_item_1, armorTypeList);
		
		//open db
		dbAdapter = new MyDBAdapter(this);
        // All cursor reads happen in populateArmorTypeList, between this open and the close below.
        dbAdapter.open();
        
        populateArmorTypeList();
        
		//close db when done
		dbAdapter.close();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {

				Intent mtype = new Intent();
				mtype.setClass(armorTypeListing.this,armorLevelListing.class);
				// getID returns a String that is parsed here; a non-numeric ID throws
				// NumberFormatException.
				mtype.putExtra("selectedTypeID", Integer.parseInt(((ArmorType)parent.getItemAtPosition(position)).getID()));
				mtype.putExtra("selectedTypeDesc", ((ArmorType)parent.getItemAtPosition(position)).getName());
				startActivity(mtype);
			}
		});
		
		listView.setAdapter(aaArmorType);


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
	 * Fetches every armor type, lets the activity manage the cursor, and fills the list.
	 */
	private void populateArmorTypeList() {
		cursor = dbAdapter.TBL_ARMOR_TYPE_getAllEntries();
		startManagingCursor(cursor);
		refreshArmorTypes();
	}
	
	/**
	 * Requeries, clears the list, then adds one ArmorType per row, taking the ID from column 0 and
	 * the name from column 1. An empty cursor leaves the list empty.
	 */
	private void refreshArmorTypes() {
		cursor.requery();
		armorTypeList.clear();
		if(cursor.moveToFirst()){
			do {
				String _ID = cursor.getString(0);
				String _Name = cursor.getString(1);
				ArmorType armorType = new ArmorType(_ID, _Name);
				addNewArmorType(armorType);
		    } while(cursor.moveToNext());
		}
	}
	
	/**
	 * Notifies the adapter after every single add so the list view reflects the new entry.
	 */
	public void addNewArmorType(ArmorType armorType) {
		armorTypeList.add(armorType);
		aaArmorType.notifyDataSetChanged();
	}
}
