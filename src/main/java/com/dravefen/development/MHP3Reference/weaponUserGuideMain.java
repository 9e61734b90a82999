/*
 * Shows the move list for one weapon type as a two-column table. onCreate applies the saved
 * display language and reads the weapon ID and name from the intent. It then opens the database
 * only long enough for populateWeaponUserGuide to fetch the manual rows for that ID and for
 * refreshWeaponUserGuide to turn each row into table views.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class weaponUserGuideMain extends Activity {
	MyDBAdapter dbAdapter;
	Cursor cursor;
	int selectedWeaponID;
	String selectedWeaponName;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = pref.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.weaponuserguide);
        
        // Without extras the ID stays 0, which is still passed to the manual query, and the title
        // ends with "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null){
        	selectedWeaponID = extras.getInt("selectedWeaponID");
    		selectedWeaponName = extras.getString("selectedWeaponName");
        }
        
        TextView tv = (TextView) findViewById(R.id.WeaponTitle);
        tv.setText(getString(R.string.weaponuserguide)+">"+selectedWeaponName);
        
        dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
        populateWeaponUserGuide();
        dbAdapter.close();
        
    }
    
  //Catch Back key event
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		boolean rtnVal;

  		// Back finishes the activity and reports the key as handled; other keys fall through to
  		// Activity.
  		switch (keyCode) {
  		case KeyEvent.KEYCODE_BACK:
  			finish();
  			rtnVal = true;
  			break;
  		default:
  			rtnVal = super.onKeyDown(keyCode, event);
  		}
  		return rtnVal;
  	}
  	
  //On-page population of weapon user guide
    private void populateWeaponUserGuide() {
    	cursor = dbAdapter.TBL_WEAPON_MANUAL_getAllEntries(selectedWeaponID);
     	startManagingCursor(cursor);
     	refreshWeaponUserGuide();
    }
    
    //On-page refresh of weapon user guide
	private void refreshWeaponUserGuide() {
    	// Each cursor row adds a table row and then a divider, so n moves add 2n children to
    	// table1 after any views the layout already holds.
    	cursor.requery();
    	TableLayout tl = (TableLayout) findViewById(R.id.table1);
    	
    	if (cursor.moveToFirst()){
        	do { 
        		TableRow tr = new TableRow(getBaseContext());
        		TextView tv_moveName = new TextView(getBaseContext());
        		TextView tv_moveDesc = new TextView(getBaseContext());
        		View v = new View(getBaseContext());
        		
        		// The divider is a plain View 2 pixels tall with a gray background, stretched to
        		// full width by the layout params used when it is added.
        		v.setMinimumHeight(2);
        		v.setBackgroundColor(Color.GRAY);		//horizontal split line between entries
        		tv_moveName.setTextSize(14);
        		tv_moveName.setTextColor(Color.WHITE);
        		// Weights 1 and 2 give the name one third and the description two thirds of the
        		// spare row width, while the name keeps at least 170 pixels.
        		tv_moveName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
       	        tv_moveName.setMinWidth(170);
                
        		tv_moveDesc.setTextSize(14);
        		tv_moveDesc.setTextColor(Color.WHITE);
        		tv_moveDesc.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
          
        		// Columns are looked up by the names moveName and moveDesc, so the query must
        		// return columns with exactly those names.
        		tv_moveName.setText(cursor.getString(cursor.getColumnIndex("moveName")));
        		tv_moveDesc.setText(cursor.getString(cursor.getColumnIndex("moveDesc")));
       
        		tr.addView(tv_moveName);
        		tr.addView(tv_moveDesc);
        		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        		tl.addView(v, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         
        	}while(cursor.moveToNext());
   	}
	}
}
