/*
 * Lists quest types read from the database and, on a tap, opens the next list for that type, after
 * applying the saved display language. onCreate builds an ArrayAdapter over questTypelist and
 * fills the list through populateQuestTypeList, refreshQuestTypes and addNewQuestType while the
 * database adapter is open. It then binds the ArrayAdapter to the ListView. The click handler
 * parses the tapped item's type ID and chooses between a quest listing and a quest group listing.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

public class questTypeListing extends Activity {
	
	/**
	 * Backing list of the adapter; refreshQuestTypes clears it and refills it in cursor order.
	 */
	ArrayList<QuestType> questTypelist = new ArrayList<QuestType>();
	/**
	 * Must be created before populateQuestTypeList runs, because addNewQuestType calls
	 * notifyDataSetChanged on it.
	 */
	ArrayAdapter<QuestType> aaQuestType;
    Cursor cursor;       
	MyDBAdapter dbAdapter;
	static int selectedQuestType;
	static String selectedQuestTypeDesc;	
	ListView questTypeView;
	
    /** Called when the activity is first created. */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String sDisplayLang = preferences.getString("displaylanguage","tc");

		Locale locale = new Locale(sDisplayLang);  
		Locale.setDefault(locale);  
		Configuration config = new Configuration();  
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());
		
        setContentView(R.layout.questtypelisting);
        
		// Layout used for each row of the list.
		int layoutID = android.R.layout.simple_list_item_1;
		
		// Creates a new array adapter and stores it for later use.
		aaQuestType = new ArrayAdapter<QuestType>(this, layoutID, questTypelist);
        
		// Parse Quest Types in order to present them.
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		populateQuestTypeList();
		dbAdapter.close();	
		
		questTypeView = (ListView) findViewById(R.id.questTypeView); 
		
		questTypeView.setOnItemClickListener(new OnItemClickListener() {
	        public void onItemClick(AdapterView parent, View view, int position, long id){

	        	// IDs above 3, such as "5", go straight to the quest list; IDs of 3 and below,
	        	// such as "2", open the group list. A non-numeric ID makes parseInt throw.
	        	if (Integer.parseInt(((QuestType)parent.getItemAtPosition(position)).getID())>3) {
		        	Intent mtype = new Intent(questTypeListing.this, questListing.class);
		        	// The extra's value is its own key name, and only this branch sets it.
		        	mtype.putExtra("ByQuestTypeID", "ByQuestTypeID");
		        	mtype.putExtra("QuestTypeID", Integer.parseInt(((QuestType)parent.getItemAtPosition(position)).getID()));
		        	// The description passed on is the item's toString, the same text the
		        	// ArrayAdapter shows in the row.
		        	mtype.putExtra("QuestTypeDesc", parent.getItemAtPosition(position).toString());
		        	startActivity(mtype);		        		
	        	}
	        	else {
		        	Intent mtype = new Intent(questTypeListing.this, questGroupListing.class);
		        	mtype.putExtra("QuestTypeID", Integer.parseInt(((QuestType)parent.getItemAtPosition(position)).getID()));
		        	mtype.putExtra("QuestTypeDesc", parent.getItemAtPosition(position).toString());
		        	startActivity(mtype);		        		
	        	}
	        }
	    });     
		
        questTypeView.setAdapter(aaQuestType);
    }

    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} 
		else {
			result = super.onKeyDown(keyCode, event);
		}				
		return result;
    }
	
	/**
	 * Returns the stored static value plus one, so a stored 0 reports 1.
	 */
	public static int getSelectedQuestType() {
		return selectedQuestType + 1;
	}

	public static String getSelectedQuestTypeDesc() {
		return selectedQuestTypeDesc;
	}
	    
    public void populateQuestTypeList() {
        cursor = dbAdapter.TBL_QUEST_TYPE_getAllEntries();
        // From here on, the activity manages the cursor's lifecycle.
        startManagingCursor(cursor);
        refreshQuestTypes();
    }

    public void refreshQuestTypes() {
        cursor.requery();
        // Clearing first keeps repeated refreshes from duplicating entries.
        questTypelist.clear();

        if (cursor.moveToFirst()) {
            do {
                // Column 0 is read as the ID and column 1 as the description, both as strings.
                String _ID = cursor.getString(0);
                String _Desc = cursor.getString(1);
                QuestType questType = new QuestType(_ID, _Desc);
                addNewQuestType(questType);
            } while (cursor.moveToNext());
        }
    }
 
    public void addNewQuestType(QuestType _qt) {
        questTypelist.add(_qt);
        aaQuestType.notifyDataSetChanged();
    }    
}
