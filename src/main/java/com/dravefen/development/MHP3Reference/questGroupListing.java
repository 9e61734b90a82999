/*
 * Lists the quest groups that belong to the quest type passed in the extras and opens questListing
 * for the tapped group. onCreate applies the saved display language and appends the type
 * description to the title. It then opens the database while populateQuestGroupList fetches a
 * managed cursor and refreshQuestGroups copies each row into questGrouplist through
 * addNewQuestGroup. That list backs aaQuestGroup, so each add shows up in the ListView. The tap
 * handler sends an empty "ByQuestTypeID" so questListing filters by group rather than by type.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class questGroupListing extends Activity {
	
	ArrayList<QuestGroup> questGrouplist = new ArrayList<QuestGroup>(); 
	Cursor cursor;
	ArrayAdapter<QuestGroup> aaQuestGroup;
	ListView questTypeView;
	/**
	 * Read from the "QuestTypeID" extra; stays 0 when the activity starts without extras.
	 */
	int selectedQuestTypeID;
	String selectedQuestTypeDesc;
	MyDBAdapter dbAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        //get preferences (from PreferenceActivity)
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = getPrefs.getString("displaylanguage", "tc");
		
		//set language (so user can change without restarting application)
        Locale myLocale = new Locale(sDisplayLang);
        Locale.setDefault(myLocale);
        Configuration myConfig = new Configuration ();
        myConfig.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(myConfig, getBaseContext().getResources().getDisplayMetrics());
        		
		setContentView(R.layout.questtypelisting);
        
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            selectedQuestTypeID    = extras.getInt("QuestTypeID");
            selectedQuestTypeDesc = extras.getString("QuestTypeDesc");
        }
        
        TextView tv = (TextView)this.findViewById(R.id.questListTitle);
                
        // Appends the type after a ">" separator, e.g. a title "Quests" with description "Low
        // Rank" becomes "Quests>Low Rank".
        tv.setText(tv.getText() + ">" + selectedQuestTypeDesc);
        
        // Created before loading so addNewQuestGroup can notify it.
        aaQuestGroup = new ArrayAdapter<QuestGroup>(this, android.R.layout.simple_list_item_1, questGrouplist);
        dbAdapter = new MyDBAdapter(this);
        		dbAdapter.open();
        		populateQuestGroupList();
        dbAdapter.close();
        
        questTypeView = (ListView)findViewById(R.id.questTypeView);
        
        questTypeView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent mtype = new Intent(questGroupListing.this, questListing.class);
				
                // An empty value, rather than "ByQuestTypeID", sends questListing down its group
                // branch; that activity calls equals on this extra, so it must be present.
                mtype.putExtra("ByQuestTypeID", "");
				// The group ID is stored as a string and parsed to int, e.g. "12" becomes 12.
				mtype.putExtra("selectedQuestGroupID", Integer.parseInt(((QuestGroup)arg0.getItemAtPosition(arg2)).getGroupID()));
				mtype.putExtra("selectedQuestGroupDesc", arg0.getItemAtPosition(arg2).toString());
			    
			    startActivity(mtype); 
				
			}
        	
        });
        
        questTypeView.setAdapter(aaQuestGroup);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        boolean result = true;
           
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
      	   //called when back is touched
      	   this.finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
       return result;
     }
	
	public void populateQuestGroupList()
	{
      cursor = dbAdapter.TBL_QUEST_GROUP_getAllEntriesByQuestTypeID(this.selectedQuestTypeID);
      
      // Hands the cursor's lifecycle to the activity.
      startManagingCursor(cursor);
      
      refreshQuestGroups();
	}
	
	
	public void refreshQuestGroups()
	{
		// Re-runs the query so the rows read below are current.
		cursor.requery();

		// Clearing first makes repeated calls replace the entries rather than append to them.
		questGrouplist.clear();
		
		if (cursor.moveToFirst()) {
			do {
				
				// Columns are looked up by name, so query column order does not matter but these
				// names must match.
				String _GroupID	= cursor.getString(cursor.getColumnIndex("questGroupID"));
				String _GroupDesc	= cursor.getString(cursor.getColumnIndex("questGroupDesc"));
				String _HR	= cursor.getString(cursor.getColumnIndex("questHR"));
				String _TypeID	= cursor.getString(cursor.getColumnIndex("questTypeID"));
				
				QuestGroup questGroup = new QuestGroup(_GroupID, _GroupDesc, _HR, _TypeID);
								
				addNewQuestGroup(questGroup);
				
			}while (cursor.moveToNext());				
			
		}	
	}
	
	
	/**
	 * Appends one group and notifies the adapter so the list redraws.
	 */
	public void addNewQuestGroup(QuestGroup _qg) {
    	
		questGrouplist.add(_qg);
    	aaQuestGroup.notifyDataSetChanged();
    }
}
