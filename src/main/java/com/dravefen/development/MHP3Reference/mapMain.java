/*
 * Builds a scrolling map page entirely in code: a title, then for each zone of the map a label, an
 * optional image loaded from assets and a table of the raw materials found there. The map id and
 * description arrive as intent extras. DrawUI reads them, queries the zones, and for each zone
 * queries its materials, merging consecutive material rows that share a position into one table
 * row with two level columns. setTextView styles every table cell, and the back key closes the
 * screen.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class mapMain extends Activity {
	//This is all the database related stuff
    MyDBAdapter dbAdapter;
    //This is the cursor for map
    Cursor cursor1;
    /**
     * Reassigned once per zone inside DrawUI, and each new cursor is handed to
     * startManagingCursor.
     */
    Cursor cursor2;
    
    //intent variable
    int selectedMapID;
    String selectedMapDesc;
    
    // The column indices of the map raw material cursors
    int mapID = 0;
    /**
     * These are positional indices. zoneID indexes the zone cursor, while positionID, actionDesc,
     * itemDesc and qty index the material cursor, so they must match the column order of those
     * queries; the level is looked up by column name instead.
     */
    int zoneID = 1;
    int positionID = 2;
    int actionDesc = 3;
    int levelID = 4;
    int itemDesc = 5;
    int qty = 6;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// All the work, database reads and image decoding included, runs on the UI thread while
		// the activity is being created.
		DrawUI();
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
	
	/**
	 * The locale is set first so that every getString below resolves in the chosen language, which
	 * defaults to "tc".
	 */
	private void DrawUI() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	
        String sDisplayLang = prefs.getString("displaylanguage", "tc" );
		
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
        			getBaseContext().getResources().getDisplayMetrics());
        
        //get intent variable
		Bundle extras = getIntent().getExtras(); 
		// Without extras the map id stays 0 and the description null, so the title reads
		// "...>null" and both queries use id 0.
		if (extras != null) {
			selectedMapID = extras.getInt("selectedMapID");
			selectedMapDesc = extras.getString("selectedMapDesc");
		}

		ScrollView sv = new ScrollView(this);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv = new TextView(this);
		tv.setTextSize(18);
		tv.setText(getString(R.string.mapinfo) + ">" + selectedMapDesc);
		ll.addView(tv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();

		//query the zones of the selected map
		cursor1 = dbAdapter.TBL_MAP_RAW_getMapZone(selectedMapID);
	    startManagingCursor(cursor1);
	    
    	cursor1.requery();
        //Loop over all zones, adding the zone image and its raw material table
        if (cursor1.moveToFirst()) {
           do {
        	   TextView tvZone = new TextView(this);
    		   tvZone.setTextSize(14);
    		   // The zone number comes from column 1 of the zone cursor; the same value builds the
    		   // image file name and, through getInt, the material query.
    		   tvZone.setText(getString(R.string.mapzone) + " " + cursor1.getString(zoneID));
    		   ll.addView(tvZone, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

    		   try {
    			   String sImageFile = "map";
                   // For map 3, zone 2 this gives the asset name "map3_2.jpg".
                   sImageFile += String.valueOf(selectedMapID) + "_" + cursor1.getString(zoneID) + ".jpg";
                   
            		InputStream is = getAssets().open(sImageFile);
            		Bitmap bitmapOrg = BitmapFactory.decodeStream(is);
            		is.close();
            		
            		ImageView iv = new ImageView(this);
            		iv.setImageBitmap(bitmapOrg);
            		//Scale the image to fit, aligned to the top left
            		iv.setScaleType(ImageView.ScaleType.FIT_START);

            		RelativeLayout fl = new RelativeLayout(this);

            		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            		iv.setLayoutParams(params);
            		fl.addView(iv);
            		
            		ll.addView(fl, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));            		
        		} catch (IOException e) {
                    // A missing or unreadable image only logs the error; the zone keeps its label
                    // and its material table.
                    e.printStackTrace();
        		}

        		// One material query runs for each zone row.
        		cursor2 = dbAdapter.TBL_MAP_RAW_getZoneRaw(selectedMapID, cursor1.getInt(zoneID));
        	    startManagingCursor(cursor2);
        	    
            	cursor2.requery();
                //Loop over all raw materials of the zone, grouping them by position
                if (cursor2.moveToFirst()) {
        		    // An empty material cursor produces neither a table nor the trailing spacer
        		    // for that zone.
        		    TableLayout tl = new TableLayout(this);
        		    TableRow tr = new TableRow(this);

        		    String _text;
        		    // iLastPosition starts at -1 so the first row opens a group without flushing
        		    // anything; iRowCount0 and iRowCount1 count the lines in the current group's
        		    // level 0 and level 1 cells.
        		    int iLastPosition = -1, iRowCount0 = 0, iRowCount1 = 0;
        		    TextView tvPosition = new TextView(this);
        		    TextView tvAction = new TextView(this);
        		    TextView tvLevel0 = new TextView(this);
        		    TextView tvLevel1 = new TextView(this);
        		    // 12 is the font size
        		    setTextView(tvPosition, 12, 1);
        		    tvPosition.setText(getString(R.string.mapposition));
        		    
        		    setTextView(tvAction, 12, 1);
        		    tvAction.setText(getString(R.string.maptype));
        		    
        		    // Level cells are given weight 2 and the position and type cells weight 1.
        		    setTextView(tvLevel0, 12, 2);
        		    tvLevel0.setText(getString(R.string.maplevel0));
        		    setTextView(tvLevel1, 12, 2);
        		    tvLevel1.setText(getString(R.string.maplevel1));
        		    
        		    tr.addView(tvPosition);
                    tr.addView(tvAction);
                    tr.addView(tvLevel0);
                    tr.addView(tvLevel1);
                    
                    tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    
                    View v;
                    v = new View(getBaseContext());
                    // A 2-pixel gray view under the header row serves as a divider line.
                    v.setMinimumHeight(2);
                    v.setBackgroundColor(Color.GRAY);
                    tl.addView(v, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    
                    do {
        	        	 // Each material becomes one line of the form "item*qty".
        	        	 _text = cursor2.getString(itemDesc) + "*" + cursor2.getString(qty);
        		    	 		    		     
        		    	 //Check if we are still calculating at same action position
	        		    if (iLastPosition != cursor2.getInt(positionID) ) {
	        		    	 // A change of position first flushes the finished group, except on
	        		    	 // the very first row, where the views still hold the header text that
	        		    	 // was already added.
	        		    	 if (iLastPosition != -1) {
	        		    		 // The shorter level cell is padded with newlines until it has as
	        		    		 // many lines as the longer one. For example, counts 3 and 1
	        		    		 // append two newlines to level 1, so "x" becomes "x\n\n", three
	        		    		 // lines. Position and type get a newline only for i above 2, so a
	        		    		 // longer count N gives them N-3 newlines.
	        		    		 if (iRowCount0 > iRowCount1) {
	        		    			 for (int i=1; i<iRowCount0; i++) {
	        		    				 if (i > iRowCount1-1) {
	        		    					 tvLevel1.setText(tvLevel1.getText() + "\n");
	        		    				 }
	        		    				 if (i > 2) {
			    		    				 tvPosition.setText(tvPosition.getText() + "\n");
			    		    				 tvAction.setText(tvAction.getText() + "\n");
	        		    				 }
	        		    			 }
	        		    		} else {
	                		    	 for (int i=1; i<iRowCount1; i++) {
	                		    		 if (i > iRowCount0-1) {
	        		    					 tvLevel0.setText(tvLevel0.getText() + "\n");
	        		    				 }
	        		    				 if (i > 2) {
			    		    				 tvPosition.setText(tvPosition.getText() + "\n");
			    		    				 tvAction.setText(tvAction.getText() + "\n");
	        		    				 }
	                		    	 }
	        		    		}
	        		    		 
	            		    	 // The padded cells of the finished group become one table row.
	            		    	 tr.addView(tvPosition);
	                             tr.addView(tvAction);
	                             tr.addView(tvLevel0);
	                             tr.addView(tvLevel1);
	                             tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        		    	 }

	        		    	 // A fresh row and fresh cells are created for the new position,
	        		    	 // because the old views now belong to the row just added.
	        		    	 tr = new TableRow(this.getBaseContext());
	        		    	 
	        			     tvPosition = new TextView(this.getBaseContext());
	        			     // 12 is the font size
	        			     setTextView(tvPosition, 12, 1);
	        			     tvAction = new TextView(this.getBaseContext());
	        			     setTextView(tvAction, 12, 1);
	        			     tvLevel0 = new TextView(this.getBaseContext());
	        			     setTextView(tvLevel0, 12, 2);
	        			     tvLevel1 = new TextView(this.getBaseContext());
	        			     setTextView(tvLevel1, 12, 2);

	        			     tvPosition.setText(cursor2.getString(positionID));
	        			     tvAction.setText(cursor2.getString(actionDesc));
        			    	 // The counts restart at 1 for the level of this first row and at 0
        			    	 // for the other level.
        			    	 iRowCount0 = 0; iRowCount1 = 0;
        			    	 
        				     // A levelID of 0 fills the level 0 column; any other value fills
        				     // level 1.
        				     if (cursor2.getInt(cursor2.getColumnIndex("levelID")) == 0) {
        				    	 tvLevel0.setText(_text);
        				    	 tvLevel1.setText("");
        				    	 iRowCount0 = 1;
        				     } else {
        				    	 tvLevel0.setText("");
        				    	 tvLevel1.setText(_text);
        				    	 iRowCount1 = 1;
        				     };

	        			 } else {
	        				 // Same position as the previous row: the line is appended to its
	        				 // level cell, with a newline separator unless the cell is still
	        				 // empty, and counted.
	        				 if (cursor2.getInt(cursor2.getColumnIndex("levelID")) == 0) {
	        					 if (tvLevel0.getText().equals("")) {
	        						 tvLevel0.setText(_text);
	        					 } else {
	        						 tvLevel0.setText(tvLevel0.getText() + "\n" + _text);
	        					 };
	        					 iRowCount0++;
	        				 } else {
	        				     if (tvLevel1.getText().equals("")) {
	        				    	 tvLevel1.setText(_text);
	        				     } else {
	        				    	 tvLevel1.setText(tvLevel1.getText() + "\n" + _text);
	        				     };
            					 iRowCount1++;
	        				 };
	        			 };
        				 // Only consecutive rows with equal positions merge, so the grouping
        				 // depends on the query returning the rows ordered by position.
        				 iLastPosition = cursor2.getInt(positionID);
	        			
	        		 } while (cursor2.moveToNext());

	        		 // The last group is never flushed inside the loop, so it is padded and added
	        		 // here in the same way.
	        		 if (iRowCount0 > iRowCount1) {
	        			 for (int i=1; i<iRowCount0; i++) {
	        				 if (i > iRowCount1-1) {
	        					 tvLevel1.setText(tvLevel1.getText() + "\n");
	        				 }
	        				 if (i > 2) {
	    		    			 tvPosition.setText(tvPosition.getText() + "\n");
	    		    			 tvAction.setText(tvAction.getText() + "\n");
	        				 }
	        			 }
	        		 } else {
	        			 for (int i=1; i<iRowCount1; i++) {
	        				 if (i > iRowCount0-1) {
	        					 tvLevel0.setText(tvLevel0.getText() + "\n");
	        				 }
	        				 if (i > 2) {
    			    			 tvPosition.setText(tvPosition.getText() + "\n");
    			    			 tvAction.setText(tvAction.getText() + "\n");
	        				 }
	        			 }
	        		}
        		 
	        		tr.addView(tvPosition);
	                tr.addView(tvAction);
	                tr.addView(tvLevel0);
	                tr.addView(tvLevel1);
	                tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	                
	                ll.addView(tl, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	                
	                v = new View(getBaseContext());
	                // A 10-pixel blank view separates this zone's table from the next zone.
	                v.setMinimumHeight(10);
                    ll.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
           } while(cursor1.moveToNext());
        }
        // cursor1 is closed before the database; the per-zone cursor2 instances remain under
        // managed-cursor handling.
        cursor1.close();

		dbAdapter.close();

		sv.addView(ll, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// The ScrollView becomes the entire content view; no layout resource is used.
		setContentView(sv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * Gives a table cell its font size, white text on a black background, and TableRow layout
	 * params whose weight sets the cell's share of the row's spare width.
	 */
	public void setTextView(TextView tv, int fontSize, int weighting) {
 	 	tv.setTextSize(fontSize);
 	 	tv.setTextColor(Color.WHITE);
 	 	tv.setBackgroundColor(Color.BLACK);
	    TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weighting);
	    tv.setLayoutParams(params1);
	}
}
