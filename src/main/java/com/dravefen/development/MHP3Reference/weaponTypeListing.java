/*
 * Shows the weapon types read from the database and opens a detail screen for the tapped type. The
 * "selectedFunction" extra sets the title and decides whether a tap opens weaponUserGuideMain or
 * weaponSearch. onCreate builds the adapter over weaponList and fills the list through
 * populateWeaponList, refreshWeapons and addNewWeapon while the database is open. It then attaches
 * the adapter to the ListView. The back key finishes the activity.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class weaponTypeListing extends Activity {

	ArrayList<WeaponType> weaponList = new ArrayList<WeaponType>();
	ArrayAdapter<WeaponType> aaWeapon;
	ListView questTypeView;
	MyDBAdapter dbAdapter;
	Cursor cursor;
	String selectedFunction;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = pref.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.questtypelisting);
        
        // The adapter must exist before populateWeaponList runs, because addNewWeapon calls
        // notifyDataSetChanged on it for each row.
        aaWeapon = new ArrayAdapter<WeaponType>(this, android.R.layout.simple_list_item_1, weaponList);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null){
        	selectedFunction = extras.getString("selectedFunction");
        	// Only a case-insensitive match of "weaponuserguide" selects the user-guide title; any
        	// other value shows the weapon info title.
        	if (selectedFunction.equalsIgnoreCase("weaponuserguide")){
        		TextView tv = (TextView) findViewById(R.id.questListTitle);
                tv.setText(getString(R.string.weaponuserguide));
        	}
        	else{
        		TextView tv = (TextView) findViewById(R.id.questListTitle);
                tv.setText(getString(R.string.weaponinfo));
        	}
        }
        	
        
        dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
        populateWeaponList();
        dbAdapter.close();
        
        questTypeView = (ListView) findViewById(R.id.questTypeView);
        questTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
        public void onItemClick(AdapterView _av, View _v,
                int _index, long arg3) {
        		// Both branches pass the tapped type's ID and name under the same extra keys; only
        		// the target activity differs.
        		if (selectedFunction.equalsIgnoreCase("weaponuserguide")){
        			Intent intent = new Intent(weaponTypeListing.this, weaponUserGuideMain.class);
        	    	// The type ID is held as a String in WeaponType and parsed here, so a
        	    	// non-numeric ID would throw NumberFormatException.
        	    	intent.putExtra("selectedWeaponID", Integer.parseInt(((WeaponType)_av.getItemAtPosition(_index)).getID()));
        	    	intent.putExtra("selectedWeaponName", ((WeaponType)_av.getItemAtPosition(_index)).getName());
        	        startActivity(intent);
        		}
        		else{
        	        Intent intent = new Intent(weaponTypeListing.this, weaponSearch.class);
        	    	intent.putExtra("selectedWeaponID", Integer.parseInt(((WeaponType)_av.getItemAtPosition(_index)).getID()));
        	    	intent.putExtra("selectedWeaponName", ((WeaponType)_av.getItemAtPosition(_index)).getName());
        	        startActivity(intent);
        		}
              
            }});

        questTypeView.setAdapter(aaWeapon);
    }
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtnVal;

		switch (keyCode) {
		// Back is consumed by finishing this activity and returning true; other keys get the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			rtnVal = true;
			break;
		default:
			rtnVal = super.onKeyDown(keyCode, event);
		}
		return rtnVal;
	}
	
	public void populateWeaponList() {
		// startManagingCursor ties the cursor to this activity's lifecycle, so the activity
		// deactivates and requeries it along with itself.
		cursor = dbAdapter.TBL_WEAPON_TYPE_getAllEntries();
		startManagingCursor(cursor);
		refreshWeapons();
	}
	
	public void refreshWeapons() {
		cursor.requery();
		// The list is cleared before reading, so calling this again replaces the entries instead
		// of duplicating them; an empty cursor leaves the list empty because moveToFirst returns
		// false.
		weaponList.clear();
		
		if (cursor.moveToFirst())
	    	do { 
	    		// The ID and name are read by column position, so they depend on the column order
	    		// of the query's result.
	    		String _ID = cursor.getString(0);
	    		String _Name = cursor.getString(1);
	      
	    		WeaponType weapon = new WeaponType(_ID,_Name);
	    		addNewWeapon(weapon);	    			    		    		
	    	}while(cursor.moveToNext());
	}
	
	public void addNewWeapon(WeaponType _w) {
		weaponList.add(_w);
		aaWeapon.notifyDataSetChanged();
	}
}
