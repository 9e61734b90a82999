/*
 * Shows one gun-type weapon from the database, followed by its chain of ancestor weapons, each
 * with its stats and the materials needed to make or upgrade it. onCreate applies the saved
 * display language, reads the chosen weapon ID and name from the launching intent, and opens the
 * database adapter around a single call to loadWeaponInfo. That call builds the chosen weapon's
 * row and then starts showParentWeapon, which walks parent IDs recursively. Every row is read by
 * refreshWeaponInfo into a WeaponGun and drawn by fillInfo, which also queries and lists that
 * weapon's materials. The adapter is closed once the chain is done, so every query must happen
 * inside that one call.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

/**
 * Screen for one gun and its upgrade ancestry; all views are added in code to one LinearLayout
 * inside the weaponmain layout.
 */
public class weaponGunMain extends Activity
{
    /**
     * Stays 0 when the intent carries no extras; it is the key for the first weapon query.
     */
    int selectedWeaponID;
    /**
     * Only used to extend the screen title.
     */
    String selectedWeaponName;
    
    /**
     * Opened in onCreate just before loadWeaponInfo and closed right after it, so the recursive
     * parent lookups and material lookups all run while it is open.
     */
    MyDBAdapter dbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Language code from preferences, defaulting to "tc"; it becomes the process default
        // locale and the resource configuration.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = prefs.getString("displaylanguage", "tc");
        
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(); 
        config.locale = locale; 
        // Done before setContentView so the inflated layout and later getString calls resolve in
        // the chosen language.
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        
        setContentView(R.layout.weaponmain);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	selectedWeaponID = extras.getInt("selectedWeaponID");
        	selectedWeaponName = extras.getString("selectedWeaponName");
        }
        
        TextView tv	  = (TextView)findViewById(R.id.weaponmainTitle);
        // Adds ">" and the weapon name to the title text that the layout already holds, forming a
        // breadcrumb.
        tv.setText(tv.getText() + ">" + selectedWeaponName);
        
        dbAdapter = new MyDBAdapter(this.getBaseContext());
        // Must stay open until loadWeaponInfo returns, since fillInfo and showParentWeapon issue
        // their own queries.
        dbAdapter.open();
        
        loadWeaponInfo();
        
        dbAdapter.close();
    }
    
    /**
     * Builds the chosen weapon's row first, adds a white divider under it, then passes that
     * weapon's parent ID to showParentWeapon so ancestors follow below it.
     */
    private void loadWeaponInfo()
    {
    	WeaponGun _w;

    	LinearLayout container	  = (LinearLayout)findViewById(R.id.weaponMainLinarLayout);
    	
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.weapongunlisting_row, null);
        myView.setId(0);
        
        // Cursor over the gun table for the selected ID; refreshWeaponInfo reads only its first
        // row.
        Cursor cursor = dbAdapter.TBL_WEAPON_GUN_getEntryByWeaponID(selectedWeaponID);
        // Ties the cursor to the activity lifecycle in addition to the explicit close below.
        this.startManagingCursor(cursor);
        
        _w = refreshWeaponInfo(cursor);
        // Fills the inflated row before it is attached to the container.
        fillInfo(_w, myView);
        container.addView(myView);
        
        cursor.close();
        
        // A 3-pixel white bar that separates weapon blocks.
        View v = new View(this);
        v.setMinimumHeight(3);
        v.setBackgroundColor(Color.WHITE);
        container.addView(v, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        
        showParentWeapon(_w.getParentID());    
    }
    
    /**
     * Recursion ends when the parent ID is 0. Otherwise it appends an up-arrow, a divider, the
     * parent's row and another divider, then recurses on that parent's own parent. Example: weapon
     * 12 with parent 7, and 7 with parent 0, gives row 12, bar, arrow, bar, row 7, bar, and the
     * call with 0 adds nothing. The depth of recursion equals the length of the ancestor chain.
     */
    private void showParentWeapon(int _id)
    {
    	WeaponGun _w;
    	Cursor cursor;
    	
    	// 0 is the value that marks a weapon with no parent.
    	if (_id != 0)
    	{
	    	LinearLayout container	  = (LinearLayout)findViewById(R.id.weaponMainLinarLayout);
    		
	    	// The arrow image is decoded again on every level of the chain.
	    	Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
	    	ImageView iv = new ImageView(this);
	    	iv.setImageBitmap(bitmapOrg);
	    	container.addView(iv, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
	    	
	    	
	    	cursor = dbAdapter.TBL_WEAPON_GUN_getEntryByWeaponID(_id);
	        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View myView = inflater.inflate(R.layout.weapongunlisting_row, null);
	        // Every parent row gets id 1, so the id does not tell ancestors apart.
	        myView.setId(1);
	        
	    	this.startManagingCursor(cursor);
	    	
	        _w = refreshWeaponInfo(cursor);
	        fillInfo(_w, myView);
	        
	        View v = new View(this);
	        v.setMinimumHeight(3);
	        v.setBackgroundColor(Color.WHITE);
	        container.addView(v, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
	        
	        // The parent row goes between the two dividers, below the arrow.
	        container.addView(myView);
	        
	        View v1 = new View(this);
	        v1.setMinimumHeight(3);
	        v1.setBackgroundColor(Color.WHITE);
	        container.addView(v1, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
	        
	        cursor.close();
	        
	        // Reads the next parent from the row just drawn, so ancestors appear in order from
	        // nearest to oldest.
	        showParentWeapon(_w.getParentID());
    	}
    }
    
    /**
     * A null weapon leaves the inflated row with its layout defaults. Otherwise it writes names,
     * stats and ammo into the row's TextViews, then appends material rows to the row's
     * TableLayout.
     */
    private void fillInfo(WeaponGun _w, View _tl)
    {
    	if (_w != null)
    	{
    		String sTmp = "";
    		
	    	TextView tvWeaponName = (TextView)_tl.findViewById(R.id.txtWeaponName);
			TextView tvSlots = (TextView)_tl.findViewById(R.id.txtSlots);
			TextView tvLevel = (TextView)_tl.findViewById(R.id.txtLevel);
			TextView tvAttackRate = (TextView)_tl.findViewById(R.id.txtAttackRate);
			TextView tvCritialRate = (TextView)_tl.findViewById(R.id.txtCritialRate);
			
			TextView tva = (TextView)_tl.findViewById(R.id.txta);
			TextView tvf = (TextView)_tl.findViewById(R.id.txtf);
			TextView tvk = (TextView)_tl.findViewById(R.id.txtk);
			TextView tvp = (TextView)_tl.findViewById(R.id.txtp);
			TextView tvb = (TextView)_tl.findViewById(R.id.txtb);
			TextView tvg = (TextView)_tl.findViewById(R.id.txtg);
			TextView tvl = (TextView)_tl.findViewById(R.id.txtl);
			TextView tvq = (TextView)_tl.findViewById(R.id.txtq);
			TextView tvc = (TextView)_tl.findViewById(R.id.txtc);
			TextView tvh = (TextView)_tl.findViewById(R.id.txth);
			TextView tvm = (TextView)_tl.findViewById(R.id.txtm);
			TextView tvr = (TextView)_tl.findViewById(R.id.txtr);
			TextView tvd = (TextView)_tl.findViewById(R.id.txtd);
			TextView tvi = (TextView)_tl.findViewById(R.id.txti);
			TextView tvn = (TextView)_tl.findViewById(R.id.txtn);
			TextView tvs = (TextView)_tl.findViewById(R.id.txts);
			TextView tve = (TextView)_tl.findViewById(R.id.txte);
			TextView tvj = (TextView)_tl.findViewById(R.id.txtj);
			TextView tvo = (TextView)_tl.findViewById(R.id.txto);
			TextView tvt = (TextView)_tl.findViewById(R.id.txtt);

			TextView tvspec2caption = (TextView)_tl.findViewById(R.id.txtspec2caption);
			TextView tvspec2 = (TextView)_tl.findViewById(R.id.txtspec2);
			TextView tvspec = (TextView)_tl.findViewById(R.id.txtspec);
			
			tvWeaponName.setText(_w.getWeaponName());
			// Rarity 1 to 7 picks a colour resource; any other value keeps the layout's text
			// colour.
			switch (_w.getRare())
	    	{
	    		case 1:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare1));
	    			break;
	    		case 2:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare2));
	    			break;
	    		case 3:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare3));
	    			break;
	    		case 4:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare4));
	    			break;
	    		case 5:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare5));
	    			break;
	    		case 6:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare6));
	    			break;
	    		case 7:
	    			tvWeaponName.setTextColor(getResources().getColor(R.color.rare7));
	    			break;
	    	}
			tvSlots.setText(String.valueOf(_w.getSlots()));
			// Level 0 shows the level0 string; every other value shows level1.
			if (_w.getLevel() == 0)
				tvLevel.setText(getString(R.string.level0));
			else
				tvLevel.setText(getString(R.string.level1));
			
			// Base and upgraded attack are shown together, for example 120 and 150 give "120/150".
			tvAttackRate.setText(String.valueOf(_w.getAttack()) + "/" + _w.getUpgradedattack());
			
			// Negative critical is shown in red, zero in plain text and positive in blue, for
			// example -10 gives a red "-10%".
			if (_w.getCritical() < 0)
		    	tvCritialRate.setText(Html.fromHtml("<font color=#FF0000>" + _w.getCritical() + "%</font>"));
		    else if (_w.getCritical() == 0)
		    	tvCritialRate.setText(_w.getCritical() + "%");
		    else if (_w.getCritical() > 0)
		    	tvCritialRate.setText(Html.fromHtml("<font color=#3399FF>" + _w.getCritical() + "%</font>"));
		        	    	
	    	// The HTML getters return markup that Html.fromHtml renders; grouped stats are joined
	    	// by " / ".
	    	tva.setText(Html.fromHtml(_w.getA1HTML() + " / " + _w.getA2HTML() + " / " + _w.getA3HTML()));
	    	
	    	tvf.setText(Html.fromHtml(_w.getF1HTML() + " / " + _w.getF2HTML()));
	    	
	    	tvk.setText(Html.fromHtml(_w.getKHTML()));
	    	
	    	tvp.setText(Html.fromHtml(_w.getPHTML()));
	    	
	    	tvb.setText(Html.fromHtml(_w.getB1HTML() + " / " + _w.getB2HTML() + " / " + _w.getB3HTML()));
	    	
	    	tvg.setText(Html.fromHtml(_w.getG1HTML() + " / " + _w.getG2HTML()));
	    			
	    	tvl.setText(Html.fromHtml(_w.getLHTML()));
	    	
	    	tvq.setText(Html.fromHtml(_w.getQHTML()));
	    	
	    	tvc.setText(Html.fromHtml(_w.getC1HTML() + " / " +  _w.getC2HTML() + " / " + _w.getC3HTML()));
	    	
	    	tvh.setText(Html.fromHtml(_w.getH1HTML() + " / " + _w.getH2HTML()));
	    	
	    	tvm.setText(Html.fromHtml(_w.getMHTML()));
	    	
	    	tvr.setText(Html.fromHtml(_w.getRHTML()));
	    	
	    	tvd.setText(Html.fromHtml(_w.getD1HTML() + " / " + _w.getD2HTML() + " / " + _w.getD3HTML()));
	    	
	    	tvi.setText(Html.fromHtml(_w.getI1HTML() + " / " + _w.getI2HTML()));
	    	
	    	tvn.setText(Html.fromHtml(_w.getNHTML()));
	    	
	    	tvs.setText(Html.fromHtml(_w.getSHTML()));
	    	
	    	tve.setText(Html.fromHtml(_w.getE1HTML() + " / " + _w.getE2HTML() + " / " + _w.getE3HTML()));
	    	
	    	tvj.setText(Html.fromHtml(_w.getJ1HTML() + " / " + _w.getJ2HTML()));
	    	
	    	tvo.setText(Html.fromHtml(_w.getOHTML()));
	    	
	    	tvt.setText(Html.fromHtml(_w.getTHTML()));
	    	
	    	// Reload, feedback and the serror value are joined with ", " in one field.
	    	tvspec.setText(_w.getReload() + ", " + _w.getFeedback() + ", " + _w.getSerror());
	    	
	    	// The weapon's type decides the format, as in weaponGunListing.
	    	if (_w.getWeaponTypeID() == 10)
	    	{
	    		// For type 10 each ammo entry is paired with its gap value, for example "Normal
	    		// 1/3, Pierce 2/4".
	    		tvspec2caption.setText(getString(R.string.gunspec2caption1));
	    		//ammo/rld, ammo/rld, ammo/rld
	    		sTmp = _w.getQuickshot1() + "/" + _w.getGap1();
	    		
	    		// The first ammo entry is always written; entries 2 to 4 are added only when
	    		// non-empty, so no trailing commas appear.
	    		if (_w.getQuickshot2().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot2() + "/" + _w.getGap2();
	    		
	    		if (_w.getQuickshot3().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot3() + "/" + _w.getGap3();
	    		
	    		if (_w.getQuickshot4().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot4() + "/" + _w.getGap4();
	    	}
	    	else
	    	{
	    		// Every other type lists the ammo names without gap values.
	    		tvspec2caption.setText(getString(R.string.gunspec2caption2));
	    		//ammo, ammo, ammo...
	    		sTmp = _w.getQuickshot1();
	    		
	    		if (_w.getQuickshot2().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot2();
	    		
	    		if (_w.getQuickshot3().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot3();
	    		
	    		if (_w.getQuickshot4().length() > 0)
	    			sTmp = sTmp + ", " + _w.getQuickshot4();
	    	}
	    	
	    	tvspec2.setText(sTmp);
	    	
	    	// Material rows for this weapon. Column 0 is the recipe type, and each material takes
	    	// three columns (item ID, name, count) starting at 1, 4, 7 and 10.
	    	Cursor cursor = dbAdapter.TBL_WEAPON_RAWS_getEntriesByWeaponID(_w.getWeaponID());
			startManagingCursor(cursor);
	    	// Re-runs the query before moving to the first row.
	    	cursor.requery();
	    	
	    	// A weapon with no material rows gets no divider and no table rows.
	    	if (cursor.moveToFirst())
	    	{
	    		TextView tv_type;
	    		TextView tv_raws;
	    		
	    			TableLayout tl = (TableLayout) _tl.findViewById(R.id.TableLayout01);
	    			
	    			// A 2-pixel gray divider is added once, above all material rows of this
	    			// weapon.
	    			View v = new View(this);
    		        v.setMinimumHeight(2);
    		        v.setBackgroundColor(Color.GRAY);
    		        tl.addView(v, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
	    			
    		        do
    		        {
	    				TableRow tr = new TableRow(this);

	    				tv_type = new TextView(this);
	        			tv_type.setTextSize(14.0f);
	        			tv_type.setTextColor(Color.WHITE);
	        			tv_type.setBackgroundColor(Color.BLACK);
	        			// Weight 1 against the material column's weight 5 gives the type label
	        			// about one sixth of the row.
	        			tv_type.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
	        			// The label is green when it equals the create string, ignoring case and
	        			// surrounding spaces, and red otherwise, for example for an upgrade
	        			// recipe.
	        			if (cursor.getString(0).trim().equalsIgnoreCase(getString(R.string.create)))
	        				tv_type.setText(Html.fromHtml("<font color=#44FF44>" + cursor.getString(0) + "</font>"));
	        			else
	        				tv_type.setText(Html.fromHtml("<font color=#FF4444>" + cursor.getString(0) + "</font>"));
	        			// The first material, at columns 1 to 3, shares a row with the type label.
	        			tv_raws = showRaw(cursor, 1);
	        			
	        			tr.addView(tv_type);
	            		tr.addView(tv_raws);
	        		    tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	        		    
	        		    // further raw material columns start at 4, 7 and 10
	        		    for (int i = 4; i < 11; i=i+3)
	        		    {
		        		    // A null item ID column means that material slot is empty, so no row
		        		    // is added.
		        		    if (!cursor.isNull(i))
		        		    {
		        		    	// Each extra material gets its own row with a blank first cell, so
		        		    	// it lines up under the first material.
		        		    	tv_type = new TextView(this);
		        		    	tv_type = new TextView(this);
		        		    	tv_type.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
		        		    	tv_type.setText("");
		        				tv_raws = showRaw(cursor, i);
		        				
		        				tr = new TableRow(this);
		        				tr.addView(tv_type);
		        	    		tr.addView(tv_raws);
		        	    		tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		        		    }
	        		    }
	    		    } while(cursor.moveToNext());
	    	}
    	}
    }
    
    /**
     * Builds one material cell from three columns starting at index: index is the item ID, index+1
     * the name and index+2 the count. The cell uses weight 5 to match the label's weight 1.
     */
    private TextView showRaw(Cursor cursor, int index)
    {
    	TextView tv_raws;
    	String sTmp;
    	
    	tv_raws = new TextView(this);
    	tv_raws.setTextSize(12.0f);
    	tv_raws.setTextColor(Color.WHITE);
    	tv_raws.setBackgroundColor(Color.BLACK);
    	tv_raws.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 5));
    	
    	// With no count, the cell shows the bare name and cannot be tapped.
    	if (cursor.isNull(index+2))
    	{
			sTmp = cursor.getString(index+1);
			tv_raws.setText(sTmp);
    	}
    	else
    	{		
			// With a count, the text is "name xN". Underlining stops three characters before the
			// end, so for "Iron Ore x2" (length 11) characters 0 to 8 cover "Iron Ore" and " x2"
			// stays plain.
			sTmp = cursor.getString(index+1) + " x" + cursor.getString(index+2);
			SpannableString content = new SpannableString(sTmp);
    		if (sTmp.length() > 0)
    			content.setSpan(new UnderlineSpan(), 0, sTmp.length() - 3, 0);
			
			tv_raws.setText(content);
			
			// The item ID is stored as the tag so the shared click handler knows which item to
			// open.
			tv_raws.setTag(cursor.getInt(index));
			
			tv_raws.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent mtype = new Intent(weaponGunMain.this, itemResource.class);
					// Opens the item screen with the tapped cell's item ID as selectedItemID.
					mtype.putExtra("selectedItemID", ((Integer)v.getTag()).intValue());
					startActivity(mtype);
				}
			});
    	}
    	return tv_raws;
    }
    
	/**
	 * Re-runs the cursor's query and turns only its first row into a WeaponGun. It returns null
	 * when the query yields no rows. Column positions 0 to 60 are fixed, so the query's column
	 * order must match these indexes exactly.
	 */
	private WeaponGun refreshWeaponInfo(Cursor cursor) 
    {
		//weaponSeries, weaponID, weaponTypeID, parentID, rare, weaponName, price, upgradeprice, attack, upgradedattack, reload, feedback, serror, 
		//qs1, g1, qs2, g2, qs3, g3, qs4, g4, qs5, g5, 
		//a1, a2, a3, 
		//b1, b2, b3, 
		//c1, c2, c3, 
		//d1, d2, d3, 
		//e1, e2, e3, 
		//f1, f2,
		//g1, g2, 
		//h1, h2, 
		//i1, i2, 
		//j1, j2,
		//k, l, m, n, o, p, q, r, s, t, 
		//critical, slots, level
		WeaponGun _weapon = null;
		// Re-runs the query, so the cursor's position does not matter on entry.
		cursor.requery();
		
		if (cursor.moveToFirst())
		{
			String weaponSeries;
			int weaponID; 
			int weaponTypeID; 
			int parentID; 
			int rare;
			String weaponName;
			int price;
			int upgradeprice;
			int attack;
			int upgradedattack;
			String reload; 
			String feedback; 
			String serror; 
			String quickshot1; 
			String gap1; 
			String quickshot2; 
			String gap2;
			String quickshot3; 
			String gap3; 
			String quickshot4; 
			String gap4;
			String quickshot5; 
			String gap5;
			int gunStatA1; 
			int gunStatA2; 
			int gunStatA3; 
			int gunStatB1; 
			int gunStatB2;
			int gunStatB3; 
			int gunStatC1; 
			int gunStatC2; 
			int gunStatC3; 
			int gunStatD1;
			int gunStatD2; 
			int gunStatD3; 
			int gunStatE1; 
			int gunStatE2; 
			int gunStatE3;
			int gunStatF1; 
			int gunStatF2; 
			int gunStatG1;
			int gunStatG2; 
			int gunStatH1; 
			int gunStatH2;
			int gunStatI1; 
			int gunStatI2; 
			int gunStatJ1; 
			int gunStatJ2;
			int gunStatK;
			int gunStatL;
			int gunStatM;
			int gunStatN;
			int gunStatO;
			int gunStatP;
			int gunStatQ;
			int gunStatR;
			int gunStatS;
			int gunStatT;
			
			int critical;
			int slots;
			int level;
			
			// Columns 0 to 12 hold identity, rarity, name, prices, attack and the three text
			// specs.
			weaponSeries = cursor.getString(0);
			weaponID = cursor.getInt(1); 
			weaponTypeID = cursor.getInt(2); 
			parentID = cursor.getInt(3); 
			rare = cursor.getInt(4);
			weaponName = cursor.getString(5);
			price = cursor.getInt(6);
			upgradeprice = cursor.getInt(7);
			attack = cursor.getInt(8);
			upgradedattack = cursor.getInt(9);
			reload = cursor.getString(10); 
			feedback = cursor.getString(11); 
			serror = cursor.getString(12); 
			// Columns 13 to 22 alternate ammo entry and gap value for five slots.
			quickshot1 = cursor.getString(13); 
			gap1 = cursor.getString(14); 
			quickshot2 = cursor.getString(15); 
			gap2 = cursor.getString(16);
			quickshot3 = cursor.getString(17); 
			gap3 = cursor.getString(18); 
			quickshot4 = cursor.getString(19); 
			gap4 = cursor.getString(20);
			quickshot5 = cursor.getString(21); 
			gap5 = cursor.getString(22);
			
			// Columns 23 to 57 hold the lettered gun stats in the order the constructor takes
			// them.
			gunStatA1 = cursor.getInt(23); 
			gunStatA2 = cursor.getInt(24); 
			gunStatA3 = cursor.getInt(25); 
			gunStatB1 = cursor.getInt(26); 
			gunStatB2 = cursor.getInt(27);
			gunStatB3 = cursor.getInt(28); 
			gunStatC1 = cursor.getInt(29); 
			gunStatC2 = cursor.getInt(30); 
			gunStatC3 = cursor.getInt(31); 
			gunStatD1 = cursor.getInt(32);
			gunStatD2 = cursor.getInt(33); 
			gunStatD3 = cursor.getInt(34); 
			gunStatE1 = cursor.getInt(35); 
			gunStatE2 = cursor.getInt(36); 
			gunStatE3 = cursor.getInt(37);
			gunStatF1 = cursor.getInt(38); 
			gunStatF2 = cursor.getInt(39); 
			gunStatG1 = cursor.getInt(40);
			gunStatG2 = cursor.getInt(41); 
			gunStatH1 = cursor.getInt(42); 
			gunStatH2 = cursor.getInt(43);
			gunStatI1 = cursor.getInt(44); 
			gunStatI2 = cursor.getInt(45); 
			gunStatJ1 = cursor.getInt(46); 
			gunStatJ2 = cursor.getInt(47);
			gunStatK = cursor.getInt(48);
			gunStatL = cursor.getInt(49);
			gunStatM = cursor.getInt(50);
			gunStatN = cursor.getInt(51);
			gunStatO = cursor.getInt(52);
			gunStatP = cursor.getInt(53);
			gunStatQ = cursor.getInt(54);
			gunStatR = cursor.getInt(55);
			gunStatS = cursor.getInt(56);
			gunStatT = cursor.getInt(57);
			
			// The last three columns are critical, slots and level.
			critical = cursor.getInt(58);
			slots = cursor.getInt(59);
			level = cursor.getInt(60);

			// Argument order must follow the WeaponGun constructor; several values share a type,
			// so a swap would still compile.
			_weapon = new WeaponGun(weaponSeries, weaponID, weaponTypeID, parentID, rare, 
																	weaponName, price, upgradeprice, 
																	attack, upgradedattack, 
																	reload, feedback, serror, 
																	quickshot1, gap1, quickshot2, gap2,
																	quickshot3, gap3, quickshot4, gap4,
																	quickshot5, gap5,
																	gunStatA1, gunStatA2, gunStatA3, gunStatB1, gunStatB2,
																	gunStatB3, gunStatC1, gunStatC2, gunStatC3, gunStatD1,
																	gunStatD2, gunStatD3, gunStatE1, gunStatE2, gunStatE3,
																	gunStatF1, gunStatF2, gunStatG1, gunStatG2, gunStatH1,
																	gunStatH2, gunStatI1, gunStatI2, gunStatJ1, gunStatJ2,
																	gunStatK, gunStatL, gunStatM, gunStatN, gunStatO,
																	gunStatP, gunStatQ, gunStatR, gunStatS, gunStatT,
																	critical, slots, level);		
		}
		
		// Null reaches fillInfo, which then leaves the row unfilled.
		return _weapon;
    }
}
