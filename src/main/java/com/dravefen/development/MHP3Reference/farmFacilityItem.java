/*
 * Lists the items of one farm facility as a table grouped by item type. DrawUI runs from onCreate
 * and again from onStart. Each run applies the display language, inflates the farmitem layout,
 * hides its title, reads the facility ID and fills the table while the database adapter is open.
 * refreshFacilityItemList adds one row per item and a gray divider before each row whose type
 * differs from the previous one. Because setContentView replaces the view on each run, rows go
 * into a fresh table rather than being appended.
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

public class farmFacilityItem extends Activity {
	MyDBAdapter dbAdapter;	
	Cursor cursor;
	/**
	 * Static, so one value is shared by all instances; when the intent has no extras, the last ID
	 * read by any instance is used, or 0 if none has been read.
	 */
	private static int facilityID = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        DrawUI();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Reloads on each return to the foreground, so the table reflects the current database
    	// rows.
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
    	//set default language
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());
    	
    	//setup the view
    	this.setContentView(R.layout.farmitem);	
    	
    	// retrieve the extra from the previous activity
        Bundle extras = getIntent().getExtras();
        
        if ( extras != null )  {
		     facilityID = extras.getInt("facilityID");
        }
        
        //hide the title 
    	TextView tv = (TextView)findViewById(R.id.Title);
    	// INVISIBLE hides the title but keeps its space in the layout.
    	tv.setVisibility(View.INVISIBLE);   
       
        //db stuff
        dbAdapter=new MyDBAdapter(this);
        dbAdapter.open();
        populateFacilityItemList();
        dbAdapter.close();			
    }
    
    private void populateFacilityItemList() {
		cursor = dbAdapter.TBL_FARM_ITEMS_getEntriesByFacilityID(facilityID);
		startManagingCursor(cursor);
		refreshFacilityItemList();
	}
    
    private void refreshFacilityItemList()
    {
    	// Starting empty means the first row never gets a divider above it.
    	String sLastType = "";
    	// Get all of the facility items from the database and create the item list
		cursor.requery();
		
		TableLayout tl = (TableLayout) this.findViewById(R.id.table1);
		if (cursor.moveToFirst())
		do {	
			TableRow tr = new TableRow(getBaseContext());				
			
			TextView tvType = new TextView(getBaseContext());		
			TextView tvItem = new TextView(getBaseContext());
			TextView tvPercentage = new TextView(getBaseContext());
			
			// Weights 1, 2 and 1 give the item column half of the spare width and the other two
			// columns a quarter each.
			setTextView(tvType, 1);
			setTextView(tvItem, 2);
			setTextView(tvPercentage, 1);
			
			tvPercentage.setGravity(Gravity.RIGHT);
			tvPercentage.setPadding(0, 0, 10, 0);
			
			// The comparison ignores case, so types A, a, B show "A", blank, "B".
			if (!sLastType.equalsIgnoreCase(cursor.getString(0)))
				tvType.setText(cursor.getString(0));
			else
				tvType.setText("");	
			
			// Column 1 and column 2 are joined by '*' and column 3 is followed by '%', as in "x*2"
			// and "30%".
			tvItem.setText(cursor.getString(1) + '*' + cursor.getString(2)) ;
			tvPercentage.setText(cursor.getString(3) + '%');				
			
			tr.addView(tvType);
			tr.addView(tvItem);
			tr.addView(tvPercentage);

			// A divider is drawn only on a type change after the first row, so types A, A, B give
			// one line, between the second and third rows.
			if ((!sLastType.equalsIgnoreCase("")) && (!sLastType.equalsIgnoreCase(cursor.getString(0))))
			{
				//draw a line between different item types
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
     * Common cell style: size-12 white text on black with the given weight in its TableRow.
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
