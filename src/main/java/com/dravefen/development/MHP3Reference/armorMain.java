/*
 * Shows one armor set for one armor type. It reads the set ID, set name and type ID from the
 * launching intent and applies the saved display language. It then fills a header and two tables
 * from three database cursors. onCreate opens the adapter, runs RefreshArmorPage and closes it
 * again, so every query happens inside that window. The first table lists each piece with its
 * slots and skills, then a total row. The second lists each piece's price and materials, each
 * material clickable to open itemResource, followed by material total rows.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class armorMain extends Activity{
	MyDBAdapter dbAdapter;
	/**
	 * cursor holds the skill rows, cursor2 the set details and cursor3 the material rows; all
	 * three are assigned in RefreshArmorPage.
	 */
	Cursor cursor;
	Cursor cursor2;
	Cursor cursor3;
	
	/**
	 * Filled from the intent extras; with no extras the ints stay 0 and the name stays null, so
	 * the header then reads the label followed by "null".
	 */
	int selectedArmorSetID;
	String selectedArmorSetName;
	int selectedTypeID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//[Multi-Language Consideration]
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Preference "displaylanguage" falls back to "tc" when unset, and the value becomes the
		// Locale language below.
		String sDisplayLang = sharedPreferences.getString("displaylanguage","tc");
		//[/Multi-Language Consideration]
		
		//[Multi-Language Consideration]
		Locale locale = new Locale(sDisplayLang);
		// The locale is pushed into the base context's resources before setContentView, so the
		// layout and every later getString resolve in the chosen language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    //[/Multi-Language Consideration]
	    
		setContentView(R.layout.armormain);
		
		//get armorsetID from intent
		Bundle extras = getIntent().getExtras();
		
		// getExtras returns null when the intent carries no extras, so the reads are guarded.
		if(extras != null){
			// Bundle.getInt gives 0 for a missing key.
			selectedArmorSetID = extras.getInt("selectedArmorSetID");
			selectedArmorSetName = extras.getString("selectedArmorSetName");
			selectedTypeID = extras.getInt("selectedTypeID");
		}
		
		TextView tvArmorSetName = (TextView)findViewById(R.id.txtArmorSetName);
		tvArmorSetName.setText(getString(R.string.setName) + " " + selectedArmorSetName);
		
		//open db
		dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
		
		// RefreshArmorPage queries through dbAdapter, so it must run between open and close.
		RefreshArmorPage();
		
		//close db when done
		dbAdapter.close();
	}
	
	/**
	 * Back finishes the screen and reports the key as handled; every other key gets the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean bReturn = false;

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// close this screen as back button pressed
			finish();
			bReturn = true;
		}else
			bReturn = super.onKeyDown(keyCode, event);

		return bReturn;
	}
	
	/**
	 * Builds the page in order: set details from cursor2, the skill table from cursor, then the
	 * material table from cursor3. The skill and material totals share hashTable (name to summed
	 * value) and al (names in first-seen order), and both are reset before each table.
	 */
	private void RefreshArmorPage()
	{
        Hashtable<String, Integer> hashTable = new Hashtable<String, Integer>();
        ArrayList<String> al = new ArrayList<String>();
		
		
	//[Slot & Skills]
		cursor = dbAdapter.TBL_ARMOR_SKILLS_getEntriesByArmorSetIDArmorTypeID(selectedArmorSetID, selectedTypeID);
		cursor2 = dbAdapter.TBL_ARMOR_SET_getEntriesByArmorSetIDArmorTypeID(selectedArmorSetID, selectedTypeID);
		cursor3 = dbAdapter.TBL_ARMOR_RAWS_getEntriesByArmorSetIDArmorTypeID(selectedArmorSetID, selectedTypeID);
		
		// Managed cursors follow the activity lifecycle; requery reloads their rows before the
		// first read.
		startManagingCursor(cursor);
		startManagingCursor(cursor2);
		startManagingCursor(cursor3);
		cursor.requery();
		cursor2.requery();
		cursor3.requery();
		
		// Only the first row of cursor2 is used; if it is empty the four header views keep their
		// layout text.
		if(cursor2.moveToFirst()){
			//fill armor details (rare, gender, def & type)
			TextView tvArmorRare = (TextView)findViewById(R.id.txtArmorRare);
			TextView tvArmorSex = (TextView)findViewById(R.id.txtArmorSex);
			TextView tvArmorDef = (TextView)findViewById(R.id.txtArmorDef);
			TextView tvArmorType = (TextView)findViewById(R.id.txtArmorType);
			
			tvArmorRare.setText(getString(R.string.rarequote) + " " + cursor2.getString(2));
			
			// Gender code in column 1, compared case-insensitively: "M" or "F" pick one word, any
			// other value shows both words joined.
			if(cursor2.getString(1).equalsIgnoreCase("M")) {
				tvArmorSex.setText(getString(R.string.sex) + " " + getString(R.string.male));
	        } else if(cursor2.getString(1).equalsIgnoreCase("F")) {
	        	tvArmorSex.setText(getString(R.string.sex) + " " + getString(R.string.female));
	        } else {
	        	tvArmorSex.setText(getString(R.string.sex) + " " + getString(R.string.male) + getString(R.string.female));
	        }
			// Columns 3 and 4 are shown as "a / b" after the def label; column 12 supplies the
			// type text.
			tvArmorDef.setText(getString(R.string.def) + " " + cursor2.getString(3) + " / " + cursor2.getString(4));
			tvArmorType.setText(getString(R.string.armorType) + " " + cursor2.getString(12));
		}

		//	<col 0 itemName>	<col 1 TypeID>	<col 2 Holes> <col 3 Skill1Name> <col 4 SkillLevel1>
		//																		<col 5 Skill2Name> <col 6 SkillLevel2>
		//																		<col 7 Skill3Name> <col 8 SkillLevel3>
		//																		<col 9 Skill4Name> <col 10 SkillLevel4>
		if(cursor.moveToFirst()){
			TableLayout table1 = (TableLayout) findViewById(R.id.table1);
			String sArmorPart;
			int iTotalHoles = 0;
			String sTmpSkill;
			
			// A fresh table and list make the totals cover only this cursor's pieces.
			hashTable = new Hashtable<String, Integer>();
	        al = new ArrayList<String>();

			do {
				//new the Row and TextView
		    	TableRow tableRow = new TableRow(this);
		    	TextView tv_ArmorName = new TextView(this);
		    	TextView tv_Holes = new TextView(this);
		    	TextView tv_Skills = new TextView(this);
		    	// Weights 3:1:4 split the row width, since setTextView gives each cell width 0.
		    	setTextView(tv_ArmorName,12,3);
		    	setTextView(tv_Holes,12,1);
		    	setTextView(tv_Skills,12,4);
		    	
				sArmorPart = "";
				// Type IDs 1 to 5 map to the part names; any other value leaves the brackets
				// empty, as "[] Name".
				switch(cursor.getInt(1))
				{
					case 1:
						sArmorPart = getString(R.string.head);
						break;
					case 2:
						sArmorPart = getString(R.string.body);
						break;
					case 3:
						sArmorPart = getString(R.string.hand);
						break;
					case 4:
						sArmorPart = getString(R.string.waist);
						break;
					case 5:
						sArmorPart = getString(R.string.leg);
						break;
				}

				//check <col 0 itemName> and add
		    	if(cursor.getString(0).length() > 7)
		    		tv_ArmorName.setText("[" + sArmorPart + "] " + cursor.getString(0).substring(0, 6) + "...");
		    	else
		    		tv_ArmorName.setText("[" + sArmorPart + "] " + cursor.getString(0));
		    	
		    	//check <col 2 Holes> and add, sum holes
				tv_Holes.setText(cursor.getString(2));
				// Slot counts add up across pieces, e.g. 1 + 2 + 0 gives 3 in the total row.
				iTotalHoles += cursor.getInt(2);
				
				//check <col 3 Skill1Name> <col 4 SkillLevel1> and add
				sTmpSkill = "";
				// A null skill name skips that pair. A negative level is wrapped in a red font tag
				// that Html.fromHtml renders, and two spaces separate entries.
				if(!cursor.isNull(3)){
					if(cursor.getInt(4) < 0) {
						sTmpSkill += "<font color=red>" + cursor.getString(3) + " " + cursor.getString(4) + "</font>  ";
			        } else {
			        	sTmpSkill += (cursor.getString(3) + " " + cursor.getString(4) + "  ");
			        }
				}
				
				//check <col 5 Skill2Name> <col 6 SkillLevel2> and add
				if(!cursor.isNull(5)){
					if(cursor.getInt(6) < 0) {
						sTmpSkill += "<font color=red>" + cursor.getString(5) + " " + cursor.getString(6) + "</font>  ";
			        } else {
			        	sTmpSkill += (cursor.getString(5) + " " + cursor.getString(6) + "  ");
			        }
				}
					
				//check <col 7 Skill3Name> <col 8 SkillLevel3> and add
				if(!cursor.isNull(7)){
					if(cursor.getInt(8) < 0) {
						sTmpSkill += "<font color=red>" + cursor.getString(7) + " " + cursor.getString(8) + "</font>  ";
			        } else {
			        	sTmpSkill += (cursor.getString(7) + " " + cursor.getString(8) + "  ");
			        }
				}
				
				//check <col 9 Skill4Name> <col 10 SkillLevel4> and add
				if(!cursor.isNull(9)){
					if(cursor.getInt(10) < 0) {
						sTmpSkill += "<font color=red>" + cursor.getString(9) + " " + cursor.getString(10) + "</font>  ";
			        } else {
			        	sTmpSkill += (cursor.getString(9) + " " + cursor.getString(10) + "  ");
			        }
				}
				
				tv_Skills.setText(Html.fromHtml(sTmpSkill));
				
		    	//add to hash Table (skill -> total level)
		    	for(int i = 3; i < 10; i+=2) {
			        if(!cursor.isNull(i)){
			        	if(hashTable.containsKey(cursor.getString(i))) {
			        		hashTable.put(cursor.getString(i), hashTable.get(cursor.getString(i)) + cursor.getInt(i+1));
			        	} else {
			        		hashTable.put(cursor.getString(i), cursor.getInt(i+1));
			        		al.add(cursor.getString(i));
			        	}
			        }
		    	}
		    	
				//append TextViews to row
		    	tableRow.addView(tv_ArmorName);
		    	tableRow.addView(tv_Holes);
		    	tableRow.addView(tv_Skills);
		    	
		    	// Add row to TableLayout.
		    	table1.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		    	
		    	// A 2-pixel gray view under each piece row acts as a divider.
		    	View v = new View(this);
		    	v.setMinimumHeight(2);
		    	v.setBackgroundColor(Color.GRAY);
		    	table1.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		    	
			    // When moveToNext fails, the row just drawn was the last, so the summary row is
			    // added and the break leaves the endless loop. Because moveToFirst succeeded, the
			    // loop always ends here.
			    if(!cursor.moveToNext()) {//last item add summary lines
			    	//new the Row and TextView
			    	TableRow tableRow2 = new TableRow(this);
			    	TextView tv_ArmorName2 = new TextView(this);
			    	TextView tv_Holes2 = new TextView(this);
			    	TextView tv_Skills2 = new TextView(this);
			    	setTextView(tv_ArmorName2,12,3);
			    	setTextView(tv_Holes2,12,1);
			    	setTextView(tv_Skills2,12,4);
			    	
			    	//add total text
			    	tv_ArmorName2.setText(getString(R.string.total));
			    	
			    	//add skill total holes
			    	tv_Holes2.setText(String.valueOf(iTotalHoles));
			    	
			    	//add skill total
			    	sTmpSkill = "";
			    	// Totals are walked in al order; a negative sum is shown in red, e.g. +3 and
			    	// -5 give a red -2.
			    	for(int i = 0; i < al.size(); i++) {
			    		if(hashTable.get(al.get(i)) < 0) {
			    			sTmpSkill += "<font color=red>" + al.get(i) + " " + hashTable.get(al.get(i)) + "</font>  ";
				        } else {
				        	sTmpSkill += (al.get(i) + " " + hashTable.get(al.get(i)) + "  ");
				        }
	        		}
	        		tv_Skills2.setText(Html.fromHtml(sTmpSkill));
	        		
	        		//get the summary view
					tableRow2.addView(tv_ArmorName2);
					tableRow2.addView(tv_Holes2);
					tableRow2.addView(tv_Skills2);
					
					table1.addView(tableRow2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			    	
			    	break;
			    }
			
		    } while (true); //left by the break after the summary row of the last item
		}
		
	//[item required]
		//	<col 0 itemName> <col 1 TypeID> <col 2 Price>
		//	<col 3 itemName1> <col 4 itemID1> <col 5 Qtty1>
		//	<col 6 itemName2> <col 7 itemID2> <col 8 Qtty2>
		//	<col 9 itemName3> <col 10 itemID3> <col 11 Qtty3>
		//	<col 12 itemName4> <col 13 itemID4> <col 14 Qtty4>
		if(cursor3.moveToFirst()){
			// table2 gets one row per piece with its first material, extra rows for further
			// materials, a divider, then the total rows.
			TableLayout table2 = (TableLayout) findViewById(R.id.table2);
			String sArmorPart;
			
			int iTotalPrice = 0;
			String sTmpRaws = "";
			
			// Reset so material totals do not mix with the skill totals from the first table.
			hashTable = new Hashtable<String, Integer>();
	        al = new ArrayList<String>();

			do {
				//new the Row and TextView
		    	TableRow tableRow = new TableRow(this);
		    	TextView tv_ArmorName = new TextView(this);
		    	TextView tv_Price = new TextView(this);
		    	TextView tv_Raws = new TextView(this);
		    	setTextView(tv_ArmorName,12,4);
		    	setTextView(tv_Price,12,1);
		    	setTextView(tv_Raws,12,4);
		    	
		    	tv_Raws.setPadding(5, 5, 0, 5);
		    	// Prices are right-aligned so the figures line up.
		    	tv_Price.setGravity(Gravity.RIGHT);
		    	
				sArmorPart = "";
				switch(cursor3.getInt(1))
				{
					case 1:
						sArmorPart = getString(R.string.head);
						break;
					case 2:
						sArmorPart = getString(R.string.body);
						break;
					case 3:
						sArmorPart = getString(R.string.hand);
						break;
					case 4:
						sArmorPart = getString(R.string.waist);
						break;
					case 5:
						sArmorPart = getString(R.string.leg);
						break;
				}
	    	
		    	//check name length and add
		    	if(cursor3.getString(0).length() > 9)
		    		tv_ArmorName.setText("[" + sArmorPart + "] " + cursor3.getString(0).substring(0, 8) + "...");
		    	else
		    		tv_ArmorName.setText("[" + sArmorPart + "] " + cursor3.getString(0));
		    	
		    	//check <col 2 Price> and add, sum price
				tv_Price.setText(cursor3.getString(2));
				// Prices add up for the total row, e.g. 500 + 800 gives 1300.
				iTotalPrice += cursor3.getInt(2);
				
				//check <col 3 itemName1> <col 5 Qtty1> and add
				sTmpRaws = "";
				// The first material shares the piece's own row; the later materials at columns 6,
				// 9 and 12 get rows of their own below.
				if(!cursor3.isNull(3)){
					if(hashTable.containsKey(cursor3.getString(3))) {
		        		hashTable.put(cursor3.getString(3), hashTable.get(cursor3.getString(3)) + cursor3.getInt(5));
		        	} else {
		        		hashTable.put(cursor3.getString(3), cursor3.getInt(5));
		        		al.add(cursor3.getString(3));
		        	}
				    
					sTmpRaws = cursor3.getString(3) + " x" + cursor3.getString(5);
			    }

				//create spannable string to underline the item name
				SpannableString styledText = new SpannableString(sTmpRaws);
				
				// The underline ends 3 characters before the end of the text: in "Iron Ore x5" (11
				// characters) it covers indexes 0 to 8, "Iron Ore", and leaves " x5" plain. The
				// length check skips the span for empty text.
				if(sTmpRaws.length() > 0)
					styledText.setSpan(new UnderlineSpan(), 0, sTmpRaws.length()-3, 0);
				
				tv_Raws.setText(styledText);
				// The item ID rides in the view's tag, so the listener reads the ID of whichever
				// view was tapped.
				tv_Raws.setTag(cursor3.getInt(4));// assign itemID to tag
				tv_Raws.setOnClickListener(new TextView.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mtype = new Intent();
						mtype.setClass(armorMain.this,itemResource.class);
						mtype.putExtra("selectedItemID", ((Integer) v.getTag()).intValue());
						startActivity(mtype);
					}
				});
		    	
				//append TextViews to row
		    	tableRow.addView(tv_ArmorName);
		    	tableRow.addView(tv_Price);
		    	tableRow.addView(tv_Raws);
		    	
		    	//add row to TableLayout.
		    	table2.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		    
		    	
		    	//check the further items (name at col i, itemID at col i+1, Qtty at col i+2) and add
		    	for(int i = 6; i < 14; i+=3) {
				    if(!cursor3.isNull(i)){
				    	if(hashTable.containsKey(cursor3.getString(i))) {
			        		hashTable.put(cursor3.getString(i), hashTable.get(cursor3.getString(i)) + cursor3.getInt(i + 2));
			        	} else {
			        		hashTable.put(cursor3.getString(i), cursor3.getInt(i + 2));
			        		al.add(cursor3.getString(i));
			        	}
				    	
				    	//new the Row and TextView
				    	TableRow tableRow2 = new TableRow(this);
				    	TextView tv_ArmorName2 = new TextView(this);
				    	TextView tv_Price2 = new TextView(this);
				    	TextView tv_Raws2 = new TextView(this);
				    	setTextView(tv_ArmorName2,12,4);
				    	setTextView(tv_Price2,12,1);
				    	setTextView(tv_Raws2,12,4);
				    	
				    	tv_Raws2.setPadding(5, 5, 0, 5);

				    	tv_ArmorName2.setText("");
				    	tv_Price2.setText("");
				    	sTmpRaws = cursor3.getString(i) + " x" + cursor3.getString(i + 2);
				    	
				    	//create spannable string to underline the item name
						SpannableString styledText2 = new SpannableString(sTmpRaws);
						
						if(sTmpRaws.length() > 0)
							styledText2.setSpan(new UnderlineSpan(), 0, sTmpRaws.length()-3, 0);
						
						tv_Raws2.setText(styledText2);
						tv_Raws2.setTag(cursor3.getInt(i + 1));// assign itemID to tag
						tv_Raws2.setOnClickListener(new TextView.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mtype = new Intent();
								mtype.setClass(armorMain.this,itemResource.class);
								mtype.putExtra("selectedItemID", ((Integer) v.getTag()).intValue());
								startActivity(mtype);
							}
						});
				    	
						//append TextViews to row
				    	tableRow2.addView(tv_ArmorName2);
				    	tableRow2.addView(tv_Price2);
				    	tableRow2.addView(tv_Raws2);
				    	
				    	//add row to TableLayout.
				    	table2.addView(tableRow2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				    }
		    	}
				    	
			    //Separation Line
		    	View v = new View(this);
		    	v.setMinimumHeight(2);
		    	v.setBackgroundColor(Color.GRAY);
		    	
		    	//add row to TableLayout.
		    	table2.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			    
			} while(cursor3.moveToNext());
			
			// One total row per distinct material, in first-seen order. Only the first row carries
			// the total label and the summed price, so if no row had any material, al is empty and
			// the price total is not shown.
			for(int i=0; i < al.size(); i++){
				//new the Row and TextView
		    	TableRow tableRow = new TableRow(this);
		    	TextView tv_ArmorName = new TextView(this);
		    	TextView tv_Price = new TextView(this);
		    	TextView tv_Raws = new TextView(this);
		    	setTextView(tv_ArmorName,12,4);
		    	setTextView(tv_Price,12,1);
		    	tv_Price.setGravity(Gravity.RIGHT);
		    	setTextView(tv_Raws,12,4);
		    	tv_Raws.setPadding(5, 0, 0, 0);
				
				if(i==0){
					//add total text
					tv_ArmorName.setText(getString(R.string.total));
					//add total price
					tv_Price.setText(String.valueOf(iTotalPrice));
				}
				else{
					tv_ArmorName.setText("");
					tv_Price.setText("");
				}
				// Summed quantity, e.g. 2 + 3 shows "Iron Ore x5". These total rows carry no tag
				// or click listener.
				tv_Raws.setText(al.get(i) + " x" + hashTable.get(al.get(i)));
				
				//append TextViews to row
		    	tableRow.addView(tv_ArmorName);
		    	tableRow.addView(tv_Price);
		    	tableRow.addView(tv_Raws);
				
				table2.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			}
			
		}
	}


	/**
	 * Width 0 with a weight lets TableRow share the row width in proportion to the weights passed
	 * by the callers.
	 */
	public void setTextView(TextView tv, int iFontSize, int weighting)
	{
		tv.setTextSize(iFontSize);
    	tv.setTextColor(Color.WHITE);
    	tv.setBackgroundColor(Color.BLACK);

    	//set default layout parameters
    	tv.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, weighting));
	}
	
	
}
