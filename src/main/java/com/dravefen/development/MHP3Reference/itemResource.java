/*
 * Shows one item's details and the sources recorded for it. onCreate applies the saved display
 * language, reads the item ID from the launching Intent and fills the name, rarity and remarks
 * header from the item row. It then calls loadResource, which walks the item's resource rows and
 * appends to table1 a heading, a divider, the matching detail rows from a category-specific query,
 * and a spacer for each row. Every load helper shares dbAdapter and selectedItemID, so all of them
 * run between open() and close() inside onCreate.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class itemResource extends Activity {

	/**
	 * Opened in onCreate and closed after loadResource returns; every load helper queries through
	 * it while it is open.
	 */
	MyDBAdapter dbAdapter;
	Cursor cursor, cursor2;

	/**
	 * Stays 0 when the Intent carries no extras, and Bundle.getInt also yields 0 when the key is
	 * absent.
	 */
	int selectedItemID;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	/////////////////////////////////////////////////LANGUAGE CHANGING
		// Set locale to the one defined in the display language setting
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);   
    	// Falls back to "tc" when the preference was never set; the string is used directly as a
    	// language code.
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Runs before setContentView so the inflated layout and the later getString calls resolve
        // against the chosen language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    /////////////////////////////////////////////LANGUAGE CHANGING
        
		setContentView(R.layout.itemresource);
		
		Bundle extras = getIntent().getExtras();  
		if(extras !=null)  
		{  
			selectedItemID= extras.getInt("selectedItemID"); 
		}

		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();

		
		cursor = dbAdapter.TBL_ITEM_getEntriesByItemID(selectedItemID);
		startManagingCursor(cursor);
		cursor.requery();

		
		// Only the first matching row is read; columns 1, 3 and 6 feed the name, rarity and
		// remarks lines. With no row, those views keep their layout text.
		if (cursor.moveToFirst()) {
			TextView tv = (TextView) findViewById(R.id.txtItemName);
			tv.setText(getString(R.string.itemName)+" "+ cursor.getString(1));
			TextView tv_rare = (TextView) findViewById(R.id.txtItemRare);
			tv_rare.setText(getString(R.string.rarequote)+" "+ cursor.getString(3));
			TextView tv_remarks = (TextView) findViewById(R.id.txtItemRemarks);
			tv_remarks.setText(getString(R.string.remarksquote)+" "+cursor.getString(6));
		}
		
		// Must run before dbAdapter.close() below, because each helper it calls queries through
		// the adapter.
		loadResource();
		
		
		
		cursor.close();
		dbAdapter.close();
	}

	/**
	 * Builds one group per resource row. Column 1 goes inside the heading brackets, and column 2
	 * is a category keyword matched case-insensitively to choose the helper. A keyword matching
	 * none of the branches still gets its heading, divider and spacer.
	 */
	private void loadResource() {
		cursor2 = dbAdapter.TBL_ITEM_RESOURCE_getEntriesByItemID(selectedItemID);
		startManagingCursor(cursor2);
		cursor2.requery();


		TableLayout tl = (TableLayout)findViewById(R.id.table1);
	
		
		if (cursor2.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_title = new TextView(this);
				// Width 0 with weight 1 lets the single cell take the full row width.
				setTextView(tv_title, 12,1);
			
				tv_title.setText(getString(R.string.get)+" ["+cursor2.getString(1)+"]");
				tr.addView(tv_title);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
				View v = new View(this);
	            // setMinimumHeight is in pixels, so this is a 3-pixel white line under the
	            // heading.
	            v.setMinimumHeight(3);
				v.setBackgroundColor(Color.WHITE);
				tl.addView(v,new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				// Each helper queries by selectedItemID, not by this resource row, and appends its
				// rows directly below the divider just added.
				if (cursor2.getString(2).equalsIgnoreCase("shop")) {
					loadShopResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("farm")) {
					loadFarmResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("map")) {
					loadMapResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("quest")) {
					loadQuestResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("monster")) {
					loadMonsterResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("combineprod")) {
					loadCombineResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("exchangeTo")) {
					loadExchangeResource();
				}
				else if (cursor2.getString(2).equalsIgnoreCase("caquest")) {
					loadCatQuestResource();
				}
				
				View v1 = new View(this);
	            // A 10-pixel spacer with no background separates this group from the next one.
	            v1.setMinimumHeight(10);
				tl.addView(v1,new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				
			
			}while (cursor2.moveToNext());
			
			
		}
		cursor2.close();
		
	}
	
	/**
	 * Width 0 plus a weight makes TableRow split the row width by weight. The int size goes to
	 * setTextSize, which treats it as scaled pixels.
	 */
	public void setTextView(TextView tv, int fontsize, int weighting)
	{
		
    	tv.setTextSize(fontsize);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.BLACK);
		tv.setLayoutParams(new TableRow.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, weighting));
		
	}
	
	/**
	 * Uses columns 0, 1, 3 and 4. For example, a row ("A", "B", "2", "30") renders as "[A] B
	 * 2<unit> 30%", with B in blue and "30%" in green.
	 */
	private void loadCatQuestResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		Cursor c = dbAdapter.TBL_CAT_QUEST_ITEM_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				String sTmp = "[" + c.getString(0)+ "] <font color=#6495ED>";
					sTmp += c.getString(1)+ "</font> ";
					sTmp += c.getString(3) + getString(R.string.unit) + " <font color=green>";
					sTmp += c.getString(4) + "%</font>"; 
	
					// Html.fromHtml turns the font tags into coloured spans; without it the tags
					// would show as literal text.
					tv_desc.setText(Html.fromHtml(sTmp));
				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			}while (c.moveToNext());

		}
		
		
	}
	
	
	private void loadExchangeResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		// Queries by the item being the exchange target and renders each row as "[col0] col1 -->
		// col2".
		Cursor c = dbAdapter.TBL_ITEM_EXCHANGE_getEntriesByToItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				
				// The string is still passed through Html.fromHtml, so any markup characters in
				// the data are interpreted rather than shown.
				String sTmp = "[" + c.getString(0) + "] " + c.getString(1) + " --> " + c.getString(2);
				tv_desc.setText(Html.fromHtml(sTmp));
				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			

		}
		
		
	}

	
	private void loadCombineResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		// Rows are matched on the combine-result item ID.
		Cursor c = dbAdapter.TBL_ITEM_COMBINE_getEntryByCombineItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				
				// The combine label runs directly into column 0 with no space, and columns 2 and 3
				// follow as "col2 x col3".
				String sTmp = "[" + getString(R.string.combine)  + c.getString(0)  +  "] " + c.getString(2) + " x " + c.getString(3);
				tv_desc.setText(Html.fromHtml(sTmp));
				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			

		}
		
		
	}
	
	
	private void loadMonsterResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		Cursor c = dbAdapter.TBL_MONSTER_ITEMS_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);
				// The comparison below reads column 8 as an int but displays it as a string. For
				// example, 25 shows "25%" and -100 shows "?%".
				String sPercentage = "";
				
				// -100 marks an unknown drop rate
				if (c.getInt(8) == -100) {
					sPercentage = "?";
				}
				else {
					sPercentage =  c.getString(8);
				}
				

				String sTmp = "";
				
				// A column 5 value of 0 selects the level0 label, and any other value selects
				// level1.
				if (c.getInt(5) == 0) {
					sTmp = "[" + getString(R.string.level0) + "] <font color=#6495ED>"  + c.getString(0) + "</font> ";
				}
				else {
					sTmp = "[" + getString(R.string.level1) + "] <font color=#6495ED>"   + c.getString(0) + "</font> ";
				}
				// Columns 2, 3 and 4 are joined by single spaces and followed by the times label
				// and the green percentage.
				sTmp += c.getString(2) + " " + c.getString(3) + " " + c.getString(4);
				sTmp += getString(R.string.times)+ " <font color=green>" + sPercentage + "%</font>";
				
				tv_desc.setText(Html.fromHtml(sTmp));

				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			

		}
		
		
	}
	
	
	
	private void loadQuestResource() {
		
		TableLayout tl = (TableLayout)findViewById(R.id.table1);
		
		
		Cursor c = dbAdapter.TBL_QUEST_ITEMS_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();
		
		if (c.moveToFirst()) {
			
			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);
				
				// Same layout as the cat-quest rows, except the percentage comes from column 5
				// instead of column 4.
				String sTmp = "[" + c.getString(0) + "] <font color=#6495ED>";
				sTmp += c.getString(1) + "</font> ";
				sTmp += c.getString(3) + getString(R.string.unit) + " <font color=green>";
				sTmp += c.getString(5) + "%</font>";
				tv_desc.setText(Html.fromHtml(sTmp));
				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			
			
		}	
		
	}
	
	private void loadMapResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		Cursor c = dbAdapter.TBL_MAP_RAW_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				
				// Column 4 works as the same 0/other level flag. The text is plain, not HTML, and
				// columns 0 and 1 are joined with no separator: ("A", "1", "3", "x") gives "A1_3
				// x".
				if (c.getInt(4) == 0) {
					tv_desc.setText("[" + getString(R.string.level0) + "] " + c.getString(0) + c.getString(1) +"_" + c.getString(2) + " " + c.getString(3));
				}
				else {
					tv_desc.setText("[" + getString(R.string.level1) + "] " + c.getString(0) + c.getString(1) +"_" + c.getString(2) + " " + c.getString(3));
				}

				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			
			
		}
		
		
	}
	
	
	private void loadFarmResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		Cursor c = dbAdapter.TBL_FARM_ITEMS_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				
				// The "%" sits outside the font tag, so only the number is green.
				String sTmp = "[" + c.getString(0) + "] " + c.getString(1) + " x" + c.getString(3) + " <font color=green>" + c.getString(4) + "</font>%";
				tv_desc.setText(Html.fromHtml(sTmp));
				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			
			
		}
		
		
		
	}
	private void loadShopResource() {
		TableLayout tl = (TableLayout)findViewById(R.id.table1);


		Cursor c = dbAdapter.TBL_ITEM_SHOP_getEntriesByItemID(selectedItemID);
		startManagingCursor(c);
		c.requery();

		if (c.moveToFirst()) {

			do
			{
				TableRow tr = new TableRow(this);
				TextView tv_desc = new TextView(this);
				setTextView(tv_desc, 12,1);

				// Column 0 picks the shop group, and for group 2, column 1 picks one of four
				// labels. Column 3 is the price, suffixed with "z". Any unmatched value leaves the
				// TextView empty, but the row is still added.
				switch (c.getInt(0))
				{

				case 1:
					tv_desc.setText(getString(R.string.shopa) + " " + c.getString(3)+"z");
					break;
				case 2:
					switch (c.getInt(1)) {
					case 1:	tv_desc.setText(getString(R.string.shopb1)+" "+ c.getString(3)+"z");
							break;
					case 2:	tv_desc.setText(getString(R.string.shopb2)+" "+ c.getString(3)+"z");
							break;
					case 3:	tv_desc.setText(getString(R.string.shopb3)+" "+ c.getString(3)+"z");
							break;
					case 4:	tv_desc.setText(getString(R.string.shopb4)+" "+ c.getString(3)+"z");
					        break;
					}
					break;
				case 3:	tv_desc.setText(getString(R.string.shopc)+" "+ c.getString(3)+"z");
				break;

				}

				tr.addView(tv_desc);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
				
			}while (c.moveToNext());
			
			
		}
		
		
	}
}
