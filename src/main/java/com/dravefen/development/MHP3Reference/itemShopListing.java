/*
 * Shows a six-tab shop screen in which every tab embeds an itemShopItemListing activity, told what
 * to list by a shopID and typeID pair passed as intent extras. onCreate first applies the saved
 * display language to the base context's resources. It then inflates the tab layout, builds one
 * intent per tab and attaches each intent to a tab whose label comes from string resources. The
 * back key closes the screen.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import java.util.Locale;

public class itemShopListing extends TabActivity {
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {          
        super.onCreate(savedInstanceState);
    	
        //This is to add the languages shit
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);	    	
	        
			//Get current Display Language from option menu
			String sDisplayLang = prefs.getString("displaylanguage", "tc");
	        
	        //Add entry into arrays for more languages
	        Locale locale = new Locale(sDisplayLang);
	        // The locale has to be applied before setContentView and the getString calls below, or
	        // the tab labels resolve in the previous language; an unset preference falls back to
	        // "tc".
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, 
	        			getBaseContext().getResources().getDisplayMetrics());      		        		
    	//end of add the languages shit
        
        
        setContentView(R.layout.simpletabpage);

        // simpletabpage must contain a TabHost with the framework tabhost id, which TabActivity
        // looks up.
        TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);

	    TabSpec tspecA = tabHost.newTabSpec("tid1"); 
	    TabSpec tspecB1 = tabHost.newTabSpec("tid2");
	    TabSpec tspecB2 = tabHost.newTabSpec("tid3");
	    TabSpec tspecB3 = tabHost.newTabSpec("tid4");
	    TabSpec tspecB4 = tabHost.newTabSpec("tid5");	    
	    TabSpec tspecC = tabHost.newTabSpec("tid6");
	    
	    //We need to find the shop item listing based on shopID and itemTypeID
	    Intent m1 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    // Shop 1 gets one tab with typeID 1; shop 2 is split over four tabs with typeID 1 to 4
	    // (m21 to m24); shop 3 gets one tab with typeID 1.
	    m1.putExtra("shopID", 1);
	    m1.putExtra("typeID", 1);
	    m1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    Intent m21 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    m21.putExtra("shopID", 2);
	    m21.putExtra("typeID", 1);
	    m21.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    Intent m22 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    m22.putExtra("shopID", 2);
	    m22.putExtra("typeID", 2);
	    m22.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    Intent m23 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    m23.putExtra("shopID", 2);
	    m23.putExtra("typeID", 3);
	    m23.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    Intent m24 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    m24.putExtra("shopID", 2);
	    m24.putExtra("typeID", 4);
	    m24.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	    
	    Intent m3 = new Intent(getApplicationContext(), itemShopItemListing.class);
	    m3.putExtra("shopID", 3);
	    m3.putExtra("typeID", 1);
	    m3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    // Each tab pairs a resource label with the intent of the activity it embeds; the "tidN"
	    // tags given to newTabSpec only identify the tabs.
	    tspecA.setIndicator(getString(R.string.shopa)).setContent(m1);
	    tspecB1.setIndicator(getString(R.string.shopb1)).setContent(m21);
	    tspecB2.setIndicator(getString(R.string.shopb2)).setContent(m22);
	    tspecB3.setIndicator(getString(R.string.shopb3)).setContent(m23);
	    tspecB4.setIndicator(getString(R.string.shopb4)).setContent(m24);
	    tspecC.setIndicator(getString(R.string.shopc)).setContent(m3);
	           
	    // Tabs appear in the order they are added: shop A first, the four shop B tabs next, shop C
	    // last.
	    tabHost.addTab(tspecA);
	    tabHost.addTab(tspecB1);
	    tabHost.addTab(tspecB2);
	    tabHost.addTab(tspecB3);	    
	    tabHost.addTab(tspecB4);
	    tabHost.addTab(tspecC);
    }
           
    @Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event) {
      boolean result;
       
      // Back finishes the activity and reports the key as handled; every other key gets the
      // default handling.
      if (_keyCode == KeyEvent.KEYCODE_BACK) {    	  
    	  //The back button closes this activity
    	  finish();
    	  result = true;
      }
      else {
        result = super.onKeyDown(_keyCode, _event);
      }

      return result;
    }
}
