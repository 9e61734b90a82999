/*
 * Shows the armor levels for one armor type and opens the armor list for the level the user taps.
 * onCreate applies the saved display language and reads the selected type from the intent extras.
 * It then builds a header and a ListView in code. Next it opens the database just long enough to
 * fill armorLevelList from the rare table via populateArmorLevelList and refreshArmorLevels. The
 * tap handler forwards the type ID, the type description and the parsed level ID to armorListing.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class armorLevelListing extends Activity {

	ArrayList<ArmorLevel> armorLevelList = new ArrayList<ArmorLevel>();	
	ArrayAdapter<ArmorLevel> aaArmorLevel;

	MyDBAdapter dbAdapter;
	Cursor cursor;
	String selectedTypeDesc;
	int selectedTypeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    // Falls back to "tc" when no displaylanguage preference is saved. The locale is applied
	    // before any getString call below, so the header and labels use it.
	    String sDisplayLang = preferences.getString("displaylanguage", "tc");
	    
	    Locale locale = new Locale(sDisplayLang);
	    Locale.setDefault(locale);
	    
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	   	Bundle extras = getIntent().getExtras(); 
    	// Without extras, selectedTypeID stays 0 and selectedTypeDesc stays null. The header then
    	// reads the armorinfo text followed by >null, and 0 is forwarded on tap.
    	if(extras !=null)	{
    		selectedTypeID = extras.getInt("selectedTypeID");
    		selectedTypeDesc = extras.getString("selectedTypeDesc");
    	}

    	LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);  
        
        TextView tv = new TextView(this);
        tv.setTextSize(18);
        tv.setText( getString(R.string.armorinfo) + ">" + selectedTypeDesc) ;
        
        ListView lv = new ListView(this);
        ll.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.addView(lv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        
        int layoutID = android.R.layout.simple_list_item_1;
		// The adapter wraps armorLevelList itself, so later adds to that list appear once
		// notifyDataSetChanged runs.
		aaArmorLevel = new ArrayAdapter<ArmorLevel>(this,layoutID,armorLevelList);

		dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();

		populateArmorLevelList();
		
        dbAdapter.close();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView _av, View _v, int _index, long id){
            	Intent mtype = new Intent(armorLevelListing.this, armorListing.class);
			   	mtype.putExtra("selectedTypeID", selectedTypeID);
			   	mtype.putExtra("selectedTypeDesc", selectedTypeDesc);
			   	// Integer.parseInt throws NumberFormatException if the clicked level's ID is not a
			   	// decimal integer string.
			   	mtype.putExtra("selectedLevelID", Integer.parseInt(((ArmorLevel)_av.getItemAtPosition(_index)).getID()));
           	
            	startActivity(mtype);

        	}
        });
        lv.setAdapter(aaArmorLevel);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	handled = true;
	    	finish();
	    }
	    else {
	        handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}

	private void populateArmorLevelList(){
		cursor = dbAdapter.TBL_RARE_getAllEntries();
		// startManagingCursor ties the cursor's lifecycle to this activity.
		startManagingCursor(cursor);
		refreshArmorLevels();		
	}

	private void refreshArmorLevels(){

		cursor.requery();
		
		// Clearing before refilling keeps repeated calls from adding duplicates; an empty cursor
		// leaves the list empty.
		armorLevelList.clear();

		if (cursor.moveToFirst()) {			
			do{
				String _ID = cursor.getString(0);
				// Both the ID and the label come from column 0. A row whose first column is 3
				// gives ID 3 and the label of the rare string, a space, then 3.
				String _Name = getString(R.string.rare) + ' ' + cursor.getString(0);
								
				ArmorLevel _al = new ArmorLevel(_ID, _Name);
				addNewArmorLevel(_al);
				
			} while(cursor.moveToNext());
		}
	}	
	
	public void addNewArmorLevel(ArmorLevel _m) {
		armorLevelList.add(_m);
		aaArmorLevel.notifyDataSetChanged();
	}	


}
