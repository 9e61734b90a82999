package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the large monsters of one monster type, boss or non-boss as chosen by the caller. Tapping
 * a monster opens monsterTabHost for it.
 */
public class largeMonsterListing extends  Activity {
	ArrayList<Monster> monsterList = new ArrayList<Monster>();
	//ListView that holds the monster list
    ListView largeMonsterListView;
    // This is the list adapter for MONSTERLIST
    ArrayAdapter<Monster> aaMonsterList;
    
    //This is all the database related stuff
    MyDBAdapter dbAdapter;
    
    //This is the cursor for MONSTER
    Cursor cursor;
    
    //intent variable
    int selectedMonsterType;
    Boolean bIsBoss;
    String selectedMonsterTypeDesc;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {          
	    super.onCreate(savedInstanceState);
        
    	//This is to add the languages shit
    	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);	    	
		
		//Get current Display Language from option menu
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
        
        //Add entry into arrays for more languages
        Locale locale = new Locale(sDisplayLang);
        // The language has to be applied before setContentView so the layout's strings resolve in
        // the saved language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
        			getBaseContext().getResources().getDisplayMetrics());      		        		
	    //end of add the languages shit
     
	    	//Load up the xml into this activity
	    setContentView(R.layout.lmonsterlisting);
	    //use the simple list item layout
	    int layoutID=android.R.layout.simple_list_item_1;
	    
	    //get intent variable
		Bundle extras = getIntent().getExtras(); 
		// Without extras, the type stays 0, the title stays null and bIsBoss stays null.
		// populateMonsterList unboxes bIsBoss, so callers are expected to pass IsBoss.
		if (extras != null) {
			selectedMonsterType = extras.getInt("selectedMonsterType");
			selectedMonsterTypeDesc = extras.getString("selectedMonsterTypeDesc");
			bIsBoss = extras.getBoolean("IsBoss");
		}
	    
	    // The adapter is backed by monsterList itself. Rows appear by adding to that list and
	    // notifying, so the adapter must exist before populating.
	    aaMonsterList=new ArrayAdapter<Monster>(largeMonsterListing.this, layoutID, monsterList);
	    
			//open database
	    dbAdapter = new MyDBAdapter(this);
	    dbAdapter.open();
	    
    	// This reads every cursor row into monsterList while the database is still open, before
    	// the close below.
    	populateMonsterList();

		//close database
		dbAdapter.close();

	    //Set the title
	    TextView tv ;
	    tv = (TextView)findViewById(R.id.LargeMonsterTitle);
	    tv.setText(selectedMonsterTypeDesc);
	    
	    largeMonsterListView = (ListView) findViewById(R.id.LargeMonsterListView);
	    largeMonsterListView.setOnItemClickListener(new OnItemClickListener() {
	         @Override
	         public void onItemClick(AdapterView _av, View _v, int _index, long _id) {    	     
	        	 Intent mtype = new Intent(getApplicationContext(), monsterTabHost.class);

		         // The ID is kept as a string and parsed for the extra. A non-numeric ID throws
		         // NumberFormatException.
		         mtype.putExtra("selectedMonsterID", Integer.parseInt(((Monster) _av.getItemAtPosition(_index)).getID()));
		         
	        	 startActivity(mtype);
	         }
	    });
	    largeMonsterListView.setAdapter(aaMonsterList);
	 }

	private void populateMonsterList() {
	    if (bIsBoss) {
		    cursor = dbAdapter.TBL_MONSTER_getAllEntries_byMonsterTypeID_BOSS(selectedMonsterType);
	    } else {
		    cursor = dbAdapter.TBL_MONSTER_getAllEntries_byMonsterTypeID_NONBOSS(selectedMonsterType);
	    };
	    
	    // startManagingCursor ties the cursor to this activity's lifecycle.
	    startManagingCursor(cursor);
	    refreshMonsters();
	}
	    
	   
	    /**
	     * Rebuilds the list from scratch: requery, clear, then one Monster per row in cursor
	     * order. An empty result leaves the list empty.
	     */
	    public void refreshMonsters() {
	      //Refresh the monster cursor
	      cursor.requery();
	    		  
	      //Empty the monster list
	      aaMonsterList.clear();
	      
	     //Loop over all results in the cursor, copying the relevant
	      //information to a new Monster object which is added to the
	      //monster list.
	      if (cursor.moveToFirst()) {
	         do {
	             // Columns are looked up by name, so their order in the query does not matter
	             // here.
	             String monsterID = cursor.getString(cursor.getColumnIndex("monsterID"));
	             String monsterTypeID = cursor.getString(cursor.getColumnIndex("monsterTypeID"));
	             String monsterNameJ = cursor.getString(cursor.getColumnIndex("monsterNameJ"));
	             String monsterNameC = cursor.getString(cursor.getColumnIndex("monsterNameC"));

	            // Create a new Monster object and add it to the list
	            Monster m = new Monster(monsterID, monsterNameJ, monsterNameC, monsterTypeID);
	            addNewMonster(m);
	         } while(cursor.moveToNext());
	      }
	    }

	    public void addNewMonster(Monster _m) {
	      monsterList.add(_m);
	      // The adapter is notified after each addition, so the ListView reflects the list as it
	      // grows.
	      aaMonsterList.notifyDataSetChanged();
	    }
}
