/*
 * Lists the items sold for one shop and type, one row per item with its name and price. DrawUI
 * applies the saved language, inflates the layout, reads shopID and typeID from the Intent extras
 * and fills table1 from the database. It runs from both onCreate and onStart, so a first launch
 * builds the screen twice. Each run calls setContentView first, so rows do not accumulate.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class itemShopItemListing extends Activity {

	/**
	 * These are static, so the values are shared by every instance. A launch without extras reuses
	 * the previous values, or 0 if none were ever set.
	 */
	private static int shopID = 0;
	private static int typeID = 0;
	
	MyDBAdapter dbAdapter;
	Cursor cursor;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        DrawUI();
        
    }
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart also runs when the activity returns from being stopped, so the table is rebuilt
		// from a fresh query each time it becomes visible.
		DrawUI();
	}
    
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		
		switch (keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		break;
		}
		return result;
	}
	
	
	private void DrawUI() {

		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);   
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
		// Replacing the content view discards any rows added by an earlier DrawUI call.
		setContentView(R.layout.itemshop);
		
		Bundle extras = getIntent().getExtras();  
		if(extras !=null)  
		{  
			// Bundle.getInt returns 0 for a missing key, so a missing typeID becomes 0 even when
			// shopID is present.
			shopID= extras.getInt("shopID"); 
			typeID = extras.getInt("typeID");
		}
		
		
		
		
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		
		//Populate the item list for the selected shop.
		populateShopItemList();

		dbAdapter.close();
	}
	
	
	
	
	
	//--------------------------------------------------------------
	private void populateShopItemList()
	{
		// The cursor is left managed by the activity rather than closed here.
		cursor = dbAdapter.TBL_ITEM_SHOP_getEntriesByShopIDTypeID(shopID, typeID);
		startManagingCursor(cursor);
		refreshShopItemList();
	}
	
	private void refreshShopItemList()
	{
		cursor.requery();

		TableLayout tl = (TableLayout)findViewById(R.id.table1);
	
		
		if (cursor.moveToFirst()) {

			do
			{

				TableRow tr = new TableRow(getBaseContext());
				TextView tvItem = new TextView(getBaseContext());
				TextView tvPrice = new TextView(getBaseContext());
				
				// Both cells wrap their content, so weights 2 and 1 split only the leftover width,
				// giving the name two thirds of it.
				setTextView(tvItem, 2);
				setTextView(tvPrice, 1);
				tvPrice.setGravity(Gravity.RIGHT);
				// Padding is in pixels and keeps the right-aligned price off the table edge.
				tvPrice.setPadding(0, 0, 10, 0);
	
				
				// Column 2 holds the item name and column 3 the price, which is shown with a "z"
				// suffix.
				tvItem.setText(cursor.getString(2));
				tvPrice.setText(cursor.getString(3) + "z");
	
				tr.addView(tvItem);
				tr.addView(tvPrice);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

				
			}while (cursor.moveToNext());
			
			
		}
	
	}
	//--------------------------------------------------------------
	

	public void setTextView(TextView tv, int weighting)
	{
		// The size is fixed at 12 scaled pixels; only the weight varies between the name and price
		// cells.
		tv.setTextSize(12);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.BLACK);
		tv.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weighting));
		
	}
}
