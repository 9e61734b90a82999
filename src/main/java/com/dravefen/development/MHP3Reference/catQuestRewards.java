/*
 * Lists the rewards of one cat quest as a table grouped by reward type. DrawUI runs from both
 * onCreate and onStart. Each run inflates the farmitem layout anew, applies the display language,
 * reads the quest ID and name from the intent, sets the title and loads rows while the database
 * adapter is open. Because setContentView replaces the whole view, each run fills a fresh table
 * instead of appending to the old one. refreshFacilityItemList writes one row per cursor record
 * and a gray divider wherever the type changes.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class catQuestRewards extends Activity {
	MyDBAdapter dbAdapter;	
	Cursor cursor;
	int questID;
	String questName;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        DrawUI();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Runs on every return to the foreground, so the title and rows are reloaded from the
    	// intent and the database each time.
    	DrawUI();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isHandled = false;
    	
    	switch(keyCode) {
	    	case KeyEvent.KEYCODE_BACK:
	    		finish();
	    		isHandled = true;
	            break;        		
    	}
    	
    	if(!isHandled){
    		isHandled = super.onKeyDown(keyCode, event);
    	}
    	
        return isHandled;
    }
    
    private void DrawUI()
    {
    	//setup the view
    	this.setContentView(R.layout.farmitem);	
    	
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	//set default language
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());
    	
    	// retrieve the extra from the previous activity
        Bundle extras = getIntent().getExtras();
        
        if ( extras != null )  {
		     // Missing keys give 0 and null, leaving the title empty and the query asking for
		     // quest 0.
		     questID = extras.getInt("QuestID");
		     questName = extras.getString("QuestName");
        }        
        
        //set the title
    	TextView tv = (TextView)findViewById(R.id.Title);
    	tv.setText(questName);   
       
        //db stuff
        dbAdapter=new MyDBAdapter(this);
        dbAdapter.open();
        populateQuestRewardsList();
        dbAdapter.close();			
    }
    
    private void populateQuestRewardsList() {
    	cursor = dbAdapter.TBL_CAT_QUEST_ITEM_getEntriesByQuestID(questID);
		startManagingCursor(cursor);
		refreshFacilityItemList();
	}
    
    private void refreshFacilityItemList()
    {
    	// Holds the previous row's type; starting empty keeps the first row from getting a divider
    	// above it.
    	String sLastType = "";
    	// Get all of the rewards from the database and create the item list
		cursor.requery();
		
		TableLayout tl = (TableLayout) this.findViewById(R.id.table1);
		if (cursor.moveToFirst())
		do {	
			TableRow tr = new TableRow(getBaseContext());				
			
			TextView tvType = new TextView(getBaseContext());		
			TextView tvItem = new TextView(getBaseContext());
			TextView tvPercentage = new TextView(getBaseContext());
			
			// Weights 1, 2 and 1 split the row's spare width so the item column gets half and the
			// type and percentage columns a quarter each.
			setTextView(tvType, 1);
			setTextView(tvItem, 2);
			setTextView(tvPercentage, 1);
			
			tvPercentage.setGravity(Gravity.RIGHT);
			tvPercentage.setPadding(0, 0, 10, 0);
			
			// Types compare case-insensitively, so only the first row of each run of equal types
			// shows its type. For types A, a, B the cells read "A", blank, "B".
			if (!sLastType.equalsIgnoreCase(cursor.getString(0)))
				tvType.setText(cursor.getString(0));
			else
				tvType.setText("");	
			
			// Column 1 is joined to column 2 with '*', and column 3 gets a '%' suffix; the values
			// x, 3 and 25 show as "x*3" and "25%".
			tvItem.setText(cursor.getString(1) + '*' + cursor.getString(2)) ;
			tvPercentage.setText(cursor.getString(3) + '%');				
			
			tr.addView(tvType);
			tr.addView(tvItem);
			tr.addView(tvPercentage);

			// The divider is added before the row that starts a new type, so types A, A, B give
			// one line between the second and third rows.
			if ((!sLastType.equalsIgnoreCase("")) && (!sLastType.equalsIgnoreCase(cursor.getString(0))))
			{
				//draw a line between different reward types
				View v = new View(getBaseContext());
				v.setMinimumHeight(2);
				v.setBackgroundColor(Color.GRAY);	
				
				tl.addView(v, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			sLastType = cursor.getString(0);
		} while(cursor.moveToNext());		
    }
    
    /**
     * Shared style for every cell: size-12 white text on black, wrapped, with the given layout
     * weight in its TableRow.
     */
    public void setTextView(TextView tv, int weighting)
    {
    	tv.setTextSize(12);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.BLACK);
		tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT, 
				weighting));	
    }
}
