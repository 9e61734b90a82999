/*
 * Shows a fixed three-entry farm menu and starts the screen that matches the tapped entry.
 * onCreate applies the display language, builds a caption over a ListView, fills the list from
 * string resources and sets up the click handler. Entries map by position: 0 opens farmFacility
 * with facilityType 0, 1 opens farmFacility with facilityType 1, and 2 opens catQuestLevelListing.
 * The order in refreshFunctions must therefore match the switch.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class farmMenuListing extends Activity {
	/**
	 * Backing list for aaFunctions; it is filled once, in onCreate.
	 */
	ArrayList<String> functionslist = new ArrayList<String>();
	ArrayAdapter<String> aaFunctions;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	//set default language
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	// Must run before the getString calls below so the caption and the entries come from the
    	// chosen language's resources.
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());   	
      
        //create layout
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        
        TextView tv = new TextView(this);        
        tv.setTextSize(18F);
        tv.setText(getString(R.string.farm));	
        
        ListView lv = new ListView(this);
        ll.addView(tv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ll.addView(lv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        setContentView(ll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        int layoutID = android.R.layout.simple_list_item_1;
        
        // assign the list adapter
        aaFunctions = new ArrayAdapter<String>(this, layoutID, functionslist);
        
        //add menu structure
        refreshFunctions();
        
		lv.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				
				// Positions other than 0 to 2 do nothing; the list holds only three entries.
				switch(position){
				case 0:
					Intent mtype = new Intent(farmMenuListing.this, farmFacility.class);
		            mtype.putExtra("facilityType", 0);
		            startActivity(mtype);
					break;
				case 1:
					Intent mtype2 = new Intent(farmMenuListing.this, farmFacility.class);
			        mtype2.putExtra("facilityType", 1);
			        startActivity(mtype2);
					break;
				case 2:
					Intent mtype3 = new Intent(farmMenuListing.this, catQuestLevelListing.class);
			        startActivity(mtype3);
					break;
				}
			}
		});
		
		// assign the list adapter
        lv.setAdapter(aaFunctions);
    }
	
	/**
	 * Appends the three localized entries in menu order, which the click switch relies on; each
	 * call appends again rather than replacing them.
	 */
	public void refreshFunctions() {			
		functionslist.add(getString(R.string.facility));
		functionslist.add(getString(R.string.ielu));
		functionslist.add(getString(R.string.ieluQuest));
		aaFunctions.notifyDataSetChanged();
	}
}
