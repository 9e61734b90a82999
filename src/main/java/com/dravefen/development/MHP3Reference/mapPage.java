/*
 * Presents one map as a two-tab screen: the first tab embeds mapPhoto and the second embeds
 * mapMain. Both receive the map id and description that this activity got in its own intent
 * extras. The display language is applied before the layout is inflated and the tab labels are
 * read.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import java.util.Locale;

public class mapPage extends TabActivity{
    //intent variable
    int selectedMapID;
    String selectedMapDesc;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {          
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);	    	
		
		//Get current Display Language from option menu
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
        
        //Add entry into arrays for more languages
        Locale locale = new Locale(sDisplayLang);
        // The locale must be set before setContentView and getString so that the tab labels use
        // the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
        			getBaseContext().getResources().getDisplayMetrics());      		        		
    	//end of add the languages shit
	    setContentView(R.layout.simpletabpage);

		//get intent variable
		Bundle extras = getIntent().getExtras(); 
		// Without extras the id stays 0 and the description null, and those values are forwarded
		// unchanged to both tabs.
		if (extras != null) {
			selectedMapID = extras.getInt("selectedMapID");
			selectedMapDesc = extras.getString("selectedMapDesc");
		}

        //starts tab stuff
        TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
 
	    TabSpec tspec1 = tabHost.newTabSpec("tid1");
	    TabSpec tspec2 = tabHost.newTabSpec("tid2");
	    
	    // Both child intents carry the same two extras under the keys mapMain reads, so both tabs
	    // refer to the same map.
	    Intent m1 = new Intent(getApplicationContext(), mapPhoto.class);
	    m1.putExtra("selectedMapID", selectedMapID);
	    m1.putExtra("selectedMapDesc", selectedMapDesc);
	    
	    Intent m2 = new Intent(getApplicationContext(), mapMain.class);
	    m2.putExtra("selectedMapID", selectedMapID);
	    m2.putExtra("selectedMapDesc", selectedMapDesc);
	    
	    tspec1.setIndicator(getString(R.string.map)).setContent(m1);
	    tspec2.setIndicator(getString(R.string.rawmaterial)).setContent(m2);	    

	    // The map image tab is added first, so it is the tab shown when the screen opens.
	    tabHost.addTab(tspec1);
	    tabHost.addTab(tspec2);

	    //ends tab stuff
    }
}
