/*
 * Shows the cat quests of one facility as a tappable list and opens the reward screen for the
 * chosen quest. onCreate applies the saved display language and reads the facility ID and caption
 * from the launching intent. It then builds a caption over a ListView and loads rows while the
 * database adapter is open. populateCatQuestList fetches a cursor for the facility and hands it to
 * refreshQuests, which rebuilds catQuestslist; the shared ArrayAdapter shows that list. Each tap
 * starts catQuestRewards with the quest's ID and displayed name.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class catQuestListing extends Activity {
	MyDBAdapter dbAdapter;
	/**
	 * Backing list for aaCatQuest; the adapter is built over this same list, so changes made here
	 * appear once notifyDataSetChanged is called.
	 */
	ArrayList<CatQuest> catQuestslist = new ArrayList<CatQuest>();
	Cursor cursor;
	ArrayAdapter<CatQuest> aaCatQuest;
	int selectedFacilityID;
	String selectedFacilityDesc;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The "displaylanguage" preference falls back to "tc" when unset; updating the base
        // context's resources makes later resource lookups use that locale.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	//set default language
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());
    	
    	Bundle extras = getIntent().getExtras();
        
        // Without extras both fields keep their defaults, 0 and null, so the caption is blank and
        // the query uses facility ID 0.
        if ( extras != null )  {
		     selectedFacilityID = extras.getInt("selectedFacilityID");
		     selectedFacilityDesc= extras.getString("selectedFacilityDesc");
        }
        
        //create layout
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        
        TextView tv = new TextView(this);        
        tv.setTextSize(18F);
        tv.setText(selectedFacilityDesc);	
        
        ListView lv = new ListView(this);
        ll.addView(tv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ll.addView(lv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        setContentView(ll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        int layoutID = android.R.layout.simple_list_item_1;
        // assign the list adapter
        aaCatQuest = new ArrayAdapter<CatQuest>(this, layoutID, catQuestslist);
        
        //db stuff
        dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
        // Must run after open and before close because it queries through dbAdapter; the list
        // adapter must already exist because each added row notifies it.
        populateCatQuestList();
        dbAdapter.close();
        
        // handle item selection
		lv.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				
				Intent mtype = new Intent(getApplicationContext(), catQuestRewards.class);
			    // Quest IDs are held as strings, so parseInt throws NumberFormatException if a
			    // stored ID is not numeric. QuestName is the text the tapped row's TextView shows.
			    mtype.putExtra("QuestID", Integer.parseInt(((CatQuest)parent.getItemAtPosition(position)).getID()));
			    mtype.putExtra("QuestName", ((TextView)v).getText());
			    startActivity(mtype);
			}
		});
		
		// assign the list adapter
        lv.setAdapter(aaCatQuest);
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
    
    public void populateCatQuestList() {
		// startManagingCursor ties the cursor to the activity lifecycle, so the activity
		// deactivates and requeries it as it stops and restarts.
		cursor = dbAdapter.TBL_CAT_QUEST_getEntriesByFacilityID(selectedFacilityID);
		startManagingCursor(cursor);
		refreshQuests();
	}
    
    public void refreshQuests() {
		// Get all of the quests from the database and create the item list
		cursor.requery();
		// Clearing first keeps a requery from duplicating quests; when the cursor is empty the
		// list stays empty.
		catQuestslist.clear();		
		if (cursor.moveToFirst())
		do {
			// Column 0 holds the quest ID and column 1 its name.
			String _QuestID = cursor.getString(0);
			String _QuestName = cursor.getString(1);
			
			CatQuest quest = new CatQuest(_QuestID, _QuestName);
			addNewQuest(quest);
		} while(cursor.moveToNext());
	}
    
    public void addNewQuest(CatQuest _q) {
		catQuestslist.add(_q);
		// Notifying on each add refreshes the list once per quest, so three quests cause three
		// notifications.
		aaCatQuest.notifyDataSetChanged();
	}
    
}
