/*
 * Builds one tab per farm facility of the type passed in the intent, each tab hosting
 * farmFacilityItem for that facility. onCreate applies the display language before inflating the
 * tab layout and queries the facilities of the requested type. For each row it adds a tab labelled
 * with column 1, whose content intent carries the facility ID from column 0. The cursor and
 * database adapter are closed once every tab has been added, since each tab keeps its own intent.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import java.util.Locale;

public class farmFacility extends TabActivity {
	MyDBAdapter dbAdapter;	
	Cursor cursor;
	int facilityType;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // set default language
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());
    	
    	// Inflated after the locale update so the layout's strings come from the chosen language.
    	setContentView(R.layout.simpletabpage);
        
    	// retrieve the extra from the previous activity
        Bundle extras = getIntent().getExtras();
        
        if ( extras != null )  {
		     // A missing extra leaves facilityType at 0.
		     facilityType = extras.getInt("facilityType");
        }
        
        // The activity TabHost
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        
        //Tab Spec
        TabSpec s_TabSpec;
        
        //Intent to represent Tab Content
        Intent intent;
       
        //db stuff
        dbAdapter=new MyDBAdapter(this);
        dbAdapter.open();
        cursor = dbAdapter.TBL_FARM_FACILITY_getAllEntries(facilityType);
        startManagingCursor(cursor);
        cursor.requery();
        
        if(cursor.moveToFirst()) {
	        do {		        	
	        	// Each tab needs its own tag; prefixing the facility ID gives "tid5" for ID 5.
	        	s_TabSpec = tabHost.newTabSpec("tid" + cursor.getInt(0));
	            intent = new Intent(getApplicationContext(), farmFacilityItem.class);			
	            intent.putExtra("facilityID", cursor.getInt(0));   
	            // Each tab's content activity is started from its own intent, which carries only
	            // facilityID.
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    		 
	            // Create Tab View 
    	        s_TabSpec.setIndicator(cursor.getString(1)).setContent(intent);		
	            tabHost.addTab(s_TabSpec);
	
	        } while(cursor.moveToNext());	
        }
        
        cursor.close();
        dbAdapter.close();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isHandled = false;
    	
    	switch(keyCode) {
	    	case KeyEvent.KEYCODE_BACK:
	    		// Back closes this screen and is reported as handled; any other key goes to the
	    		// default handling.
	    		finish();
	    		isHandled = true;
	            break;        		
    	}
    	if(!isHandled){
    		isHandled = super.onKeyDown(keyCode, event);
    	}        
        return isHandled;
    }  
}
