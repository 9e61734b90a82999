/*
 * A two-step item picker. The first spinner lists item types read from the database. Choosing a
 * type refills the second spinner with that type's items, and the button opens itemResource for
 * the chosen item. Each spinner is backed by an ArrayList wrapped in an ArrayAdapter, so the
 * populate methods clear and refill the list, then notify the adapter. The database is opened only
 * around each load and closed straight after.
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
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Locale;

public class itemSearch extends Activity {

	/**
	 * The adapters hold these lists by reference, so clearing or adding here and then notifying is
	 * what updates the spinners.
	 */
	ArrayList<ItemType> ItemTypeList = new ArrayList<ItemType>();
	ArrayList<Item> ItemList = new ArrayList<Item>();
	
	MyDBAdapter dbAdapter;
	Cursor cursor, cursor2;



	Spinner sp, sp2;
	Button button;

	ArrayAdapter<ItemType> aaItemType;
	ArrayAdapter<Item> aaItem;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    /////////////////////////////////////////////////LANGUAGE CHANGING
		// Set locale to the one defined in the display language setting
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);   
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    /////////////////////////////////////////////LANGUAGE CHANGING

        setContentView(R.layout.itemsearch);
        
        sp = (Spinner) findViewById(R.id.Spinner01);
        sp2 = (Spinner) findViewById(R.id.Spinner02);
        button = (Button) findViewById(R.id.Button01);
        
        // The adapters must exist before populateItemTypeList runs, because addNewItemType
        // notifies aaItemType.
        aaItemType = new ArrayAdapter<ItemType>(this, android.R.layout.simple_spinner_item, ItemTypeList);
        aaItemType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        aaItem = new ArrayAdapter<Item>(this, android.R.layout.simple_spinner_item, ItemList);
        aaItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        
        dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
        populateItemTypeList();
        dbAdapter.close();
        
    	
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                AdapterView<?> adapterView, View view, int position, long id) {
 
            	// Resets the item spinner to position 0 before its list is replaced for the new
            	// type.
            	sp2.setSelection(0);
            	
            	// A fresh adapter is opened for each selection and closed once populateItemList
            	// has copied the rows into ItemList.
            	dbAdapter = new MyDBAdapter(getApplicationContext());
            	dbAdapter.open();

            	// Type IDs are kept as strings, so parseInt throws NumberFormatException if an ID
            	// is not numeric.
            	populateItemList(Integer.parseInt(((ItemType) adapterView.getItemAtPosition(position)).getID()));
            	
            	dbAdapter.close();
            }
 
            public void onNothingSelected(AdapterView<?> parent) {
            }});

        
        
        
        button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent mtype = new Intent(itemSearch.this, itemResource.class);
				// getSelectedItem returns null while the item list is empty, so this expects at
				// least one item in the chosen type.
				mtype.putExtra("selectedItemID", Integer.parseInt(((Item) sp2.getSelectedItem()).getID()));
				startActivity(mtype);
							
			}
				
		});
        
        
        
        // Attaching the adapter lets the type spinner report its initial selection, which fills
        // the item list for the first type.
        sp.setAdapter(aaItemType);
        sp2.setAdapter(aaItem);
        
    }
    
	
	/**
	 * Back finishes this activity and reports the key as handled; every other key falls through to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		
		switch (keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		break;
		}
		return result;
		}
	
	
	
	//ITEM ENTRY---------------------------------------------
	private void populateItemList(int _itemTypeID)
	{
		// Expects column 0 to hold the item ID and column 1 the name, both read as strings.
		cursor2 = dbAdapter.TBL_ITEM_getAllEntiesbyItemTypeID(_itemTypeID);
		startManagingCursor(cursor2);
		refreshItems();
		cursor2.close();
	}
	
	
	private void refreshItems()
	{
	

		cursor2.requery();
		// Clearing first stops items from the previously chosen type lingering in the spinner.
		ItemList.clear();
		
		if (cursor2.moveToFirst()) {
			do
			{
				
				String _ID = cursor2.getString(0);
				String _Name = cursor2.getString(1);
				
				Item _it = new Item(_ID, _Name);
				addNewItem(_it);
			}
	       while (cursor2.moveToNext());
			
			
		}
	
		
	}
	public void addNewItem(Item _it) {
		//Adds the item object to the array list controlling the spinner.

	    ItemList.add(_it);
	    // Notifies once per added row, so a type with n items triggers n refreshes.
	    aaItem.notifyDataSetChanged();
	}
	//-------------------------------------------------------
	
	
	
	
	//ITEM TYPE ENTRY----------------------------------------
	private void populateItemTypeList()
	{
		// Column 0 is the type ID and column 1 its display name.
		cursor = dbAdapter.TBL_ITEM_TYPE_getlAllEnties();
		startManagingCursor(cursor);
		refreshItemTypes();
		cursor.close();
	}
	
	
	private void refreshItemTypes()
	{
	

		cursor.requery();
		ItemTypeList.clear();
		
		if (cursor.moveToFirst()) {
			do
			{
				
				String _ID = cursor.getString(0);
				String _Name = cursor.getString(1);
				
				ItemType _it = new ItemType(_ID, _Name);
				addNewItemType(_it);
			}
	       while (cursor.moveToNext());
			
			
		}
	
		
	}
	
	public void addNewItemType(ItemType _it) {
		//Adds the item type object to the array list controlling the spinner.

		ItemTypeList.add(_it);
		aaItemType.notifyDataSetChanged();
	}
	//-------------------------------------------------------
}
