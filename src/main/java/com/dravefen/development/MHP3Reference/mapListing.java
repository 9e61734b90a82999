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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the normal maps. Tapping one opens mapPage with that map's ID and description.
 */
public class mapListing extends Activity {
    ListView questTypeView;
    
    ArrayList<Map> mapList = new ArrayList<Map>();
    ArrayAdapter<Map> aaMap;
    
  //This is all the database related stuff
    MyDBAdapter dbAdapter;
    
    //This is the cursor for the map list
    Cursor cursor;
    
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
	        // The language must be set before setContentView and getString(R.string.mapinfo) so
	        // both resolve in the saved language.
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, 
	        			getBaseContext().getResources().getDisplayMetrics());      		        		
	    //end of add the languages shit
            
     	//Load up the xml into this activity
        setContentView(R.layout.questtypelisting);
        //use the simple list item layout
        int layoutID=android.R.layout.simple_list_item_1;
        
        //Add instance of the allocated list
        aaMap=new ArrayAdapter<Map>(mapListing.this, layoutID, mapList);
        
        //Set the title
        TextView tv ;
        tv = (TextView)findViewById(R.id.questListTitle);
        // The title comes from resources, so it follows the language applied above.
        tv.setText(getString(R.string.mapinfo));

		//open database
        dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
        
		// All rows are copied into mapList here, while the database is open and before the close
		// below.
		populateMapList();
        
        //close database
		dbAdapter.close();
		
        questTypeView = (ListView) findViewById(R.id.questTypeView);
          questTypeView.setOnItemClickListener(new OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView _av, View _v, int _index, long _id) {    	     
                	 Intent mtype = new Intent(mapListing.this, mapPage.class);
                	 
                	 int iSelectedMapListID;
                     
                     // The map ID is stored as a string and parsed to int for mapPage. A
                     // non-numeric ID throws NumberFormatException.
                     iSelectedMapListID = Integer.parseInt(((Map) _av.getItemAtPosition(_index)).getID());

                 	 mtype.putExtra("selectedMapID", iSelectedMapListID);
                     // The description travels with the ID so mapPage can pass it on to its tabs
                     // without querying again.
                     mtype.putExtra("selectedMapDesc", ((Map) _av.getItemAtPosition(_index)).getDesc());
                     
                 	 startActivity(mtype);
                 }
            });
          questTypeView.setAdapter(aaMap);
    }
   
    @Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event) {
      boolean result;
       
      // Back is consumed and only finishes this activity.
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
    
    /**
     * The managed cursor follows this activity's lifecycle.
     */
    public void populateMapList() {
		cursor = dbAdapter.TBL_MAP_getAllNormalMap();
		
		startManagingCursor(cursor);
		refreshMaps();	
	}
	   
	    
    /**
     * Rebuilds mapList in cursor order after clearing it. No rows leaves the list empty.
     */
    public void refreshMaps() {
      //Refresh the map cursor
      cursor.requery();
    		  
      //Empty the map list
      mapList.clear();
      
     //Loop over all results in the cursor, copying the relevant
      //information to a new Map object which is added to the
      //map list.
      if (cursor.moveToFirst()) {
         do {
            String _ID = cursor.getString(cursor.getColumnIndex("mapID"));
            String _Name = cursor.getString(cursor.getColumnIndex("mapName"));
            // normalMap is read as an int, while ID and name are read as strings.
            int _normalMap = cursor.getInt(cursor.getColumnIndex("normalMap"));

            // Create a new Map object and add it to the list
            Map m = new Map(_ID, _Name, _normalMap);
            addNewMap(m);
         } while(cursor.moveToNext());
      }
    }

    public void addNewMap(Map _m) {
      mapList.add(_m);
      aaMap.notifyDataSetChanged();
    }   
}
