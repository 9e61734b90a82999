/*
 * Shows the details of one bow and then its chain of parent weapons, each as a row inflated from
 * the same listing layout. onCreate applies the saved display language, reads the weapon ID and
 * name from the intent, and opens the database adapter around a single call to loadWeaponInfo.
 * loadWeaponInfo turns the first cursor row into a WeaponBow through refreshWeaponInfo and renders
 * it with fillInfo. showParentWeapon then repeats this for each parent ID until it reaches 0.
 * fillInfo also queries the weapon's raw materials; tapping a material that has a quantity opens
 * itemResource.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class weaponBowMain extends Activity {
	/**
	 * Set only from intent extras; without extras it stays 0 and selectedWeaponName stays null.
	 */
	int selectedWeaponID;
	String selectedWeaponName;
	/**
	 * Opened and closed inside onCreate; every query in this class, including the recursive parent
	 * lookups and the material query, runs while it is open.
	 */
	MyDBAdapter dbAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The locale must be applied before setContentView and any getString call, so that layout
		// text and the localized strings compared in fillInfo and getSpecialEffectString resolve
		// in the chosen language ("tc" when unset).
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String sDisplayLang =  pref.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics()); 
		setContentView(R.layout.weaponmain);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
        	  selectedWeaponID = extras.getInt("selectedWeaponID");
        	  selectedWeaponName = extras.getString("selectedWeaponName");
    	}
		TextView tv = (TextView) findViewById(R.id.weaponmainTitle);
		// Appends ">" and the weapon name to the title text that the layout already holds.
		tv.setText(tv.getText() + ">" +  this.selectedWeaponName );
		dbAdapter = new MyDBAdapter(this.getBaseContext());
		// All rendering happens synchronously between open and close, so closing afterwards does
		// not cut off any query.
		dbAdapter.open();
		this.loadWeaponInfo();
		dbAdapter.close();
	}
	/**
	 * Builds the selected bow's row, adds a separator below it, then starts the ancestor chain.
	 */
	private void loadWeaponInfo()
	{
		LinearLayout l = (LinearLayout) findViewById(R.id.weaponMainLinarLayout);
		LayoutInflater li1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the LinearLayout only after fillInfo has
		// populated it.
		View myView = li1.inflate( R.layout.weaponbowlisting_row, null);
		// The selected bow's row gets ID 0; every ancestor row gets ID 1.
		myView.setId(0);
		Cursor cursor = this.dbAdapter.TBL_WEAPON_BOW_getEntryByWeaponID(this.selectedWeaponID);
		// Ties the cursor to the activity lifecycle; it is still closed explicitly once the row is
		// built.
		startManagingCursor(cursor);
		WeaponBow _w = this.refreshWeaponInfo(cursor);
		this.fillInfo(_w, myView);
		l.addView(myView);
		cursor.close();
		// A 3-pixel white bar separates the selected bow from the first ancestor.
		View v = new View(this);
		v.setMinimumHeight(3);
		v.setBackgroundColor(Color.WHITE);
		l.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.showParentWeapon(_w.getParentID());
	}
	/**
	 * Recursive: each call adds an up-arrow image, a separator, the parent's row and another
	 * separator, then recurses on that parent's own parent. For example, a chain of two parents
	 * such as 12 and then 5, with 5 having parent 0, adds two such blocks and stops on the third
	 * call.
	 */
	private void showParentWeapon(int _id)
	{
		// A parent ID of 0 marks the root of the upgrade chain and ends the recursion.
		if ( _id != 0)
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.weaponMainLinarLayout);
			Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(), R.drawable.arrow_up);
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(bitmapOrg);
			l.addView(iv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			Cursor cursor = this.dbAdapter.TBL_WEAPON_BOW_getEntryByWeaponID(_id);
			LayoutInflater li1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myView = li1.inflate( R.layout.weaponbowlisting_row, null);
			myView.setId(1);
			startManagingCursor(cursor);
			WeaponBow _w = this.refreshWeaponInfo(cursor);
			this.fillInfo(_w, myView);
			View v = new View(this);
			v.setMinimumHeight(3);
			v.setBackgroundColor(Color.WHITE);
			l.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			l.addView(myView);
			View v1 = new View(this);
			v1.setMinimumHeight(3);
			v1.setBackgroundColor(Color.WHITE);
			l.addView(v1, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			cursor.close();
			this.showParentWeapon(_w.getParentID());
		}
	}
	/**
	 * Writes a WeaponBow's fields into the row view and appends its material rows. A null weapon
	 * leaves the view as inflated.
	 */
	private void fillInfo( WeaponBow _w, View _tl)
	{
		if ( _w != null)
		{
			TextView tvWeaponName,tvSlots,tvLevel, tvAttackRate,tvEff,tvCritialRate,tvEnhance1,tvEnhance2,tvSaveAttack,tvDropAttack,tvBottle;	
			tvWeaponName = (TextView) _tl.findViewById(R.id.txtWeaponName);
			tvSlots =  (TextView) _tl.findViewById(R.id.txtSlots);
			tvLevel = (TextView)  _tl.findViewById(R.id.txtLevel);
			tvAttackRate = (TextView) _tl.findViewById(R.id.txtAttackRate);
		
			tvEff = (TextView) _tl.findViewById(R.id.txtEff);
			tvCritialRate = (TextView) _tl.findViewById(R.id.txtCritialRate);
			tvEnhance1 = (TextView) _tl.findViewById(R.id.txtEnhance1);
			tvEnhance2 = (TextView) _tl.findViewById(R.id.txtEnhance2);
			tvSaveAttack = (TextView)_tl.findViewById(R.id.txtSaveAttack);
			tvDropAttack = (TextView)_tl.findViewById(R.id.txtDropAttack);
			tvBottle = (TextView)_tl.findViewById(R.id.txtBottle);
		
			tvWeaponName.setText(  _w.getWeaponName());
			// Rarities 1 to 7 each map to their own colour resource; any other value keeps the
			// layout's default text colour.
			switch (_w.getRare())
			{
				case 1:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare1)); 
				break;
				case 2:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare2)); 
				break;
				case 3:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare3)); 
				break;
				case 4:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare4)); 
				break;
				case 5:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare5)); 
				break;
				case 6:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare6)); 
				break;
				case 7:	tvWeaponName.setTextColor(this.getResources().getColor(R.color.rare7)); 
				break;
			}
			tvSlots.setText(String.valueOf( _w.getSlots()));
			// Level 0 shows the level0 string; every other value shows level1.
			if ( _w.getLevel() == 0)
				tvLevel.setText(this.getString(R.string.level0));
			else
				tvLevel.setText(this.getString(R.string.level1));
			
			// Shown as "attack/upgraded", for example 120 and 156 give "120/156".
			tvAttackRate.setText(String.valueOf(_w.getAttack()) + "/" +   _w.getUpgradedattack());
			// The second special effect is shown only when the first is non-empty. Both effects
			// share one pair of brackets, separated by a space.
			if ( !_w.getSpecialEff1().equalsIgnoreCase("") )
			{
				if (!_w.getSpecialEff2().equalsIgnoreCase(""))
				{
					tvEff.setText(  Html.fromHtml("[" + this.getSpecialEffectString(_w.getSpecialEff1(), _w.getSpoint1()) + " " + this.getSpecialEffectString(_w.getSpecialEff2(), _w.getSpoint2()) + "]" ));
				}
				else
				{
					tvEff.setText( Html.fromHtml("[" + this.getSpecialEffectString(_w.getSpecialEff1(), _w.getSpoint1()) + "]") );
				}
			}
			else
			{
				tvEff.setText("");
			}
			// Negative critical values are red, zero is plain and positive values are blue; for
			// example -10 becomes a red "-10%".
			if ( _w.getCritical() < 0 )
			{
				tvCritialRate.setText(  Html.fromHtml("<font color=#FF0000>" + _w.getCritical() + "%" + "</font>") );
			}
			else if (_w.getCritical() == 0)
			{
				tvCritialRate.setText( String.valueOf(_w.getCritical()) + "%");
			}
			else if (_w.getCritical() > 0)
			{
				tvCritialRate.setText( Html.fromHtml("<font color=#3399FF>" + _w.getCritical() + "%" +  "</font>"));
			}
			
			tvEnhance1.setText( _w.getEnhance1());
			tvEnhance2.setText( _w.getEnhance2());
			// The four save values are joined with single spaces.
			tvSaveAttack.setText(_w.getSave1() + " " + _w.getSave2() + " " + _w.getSave3() + " " + _w.getSave4());
			tvDropAttack.setText( _w.getDropattack());
			tvBottle.setText(  Html.fromHtml(getBottlesString(_w.getB1(),_w.getB2(),_w.getB3(),_w.getB4(),_w.getB5(),_w.getB6(),_w.getB7())));

			// Each material row has a type label in column 0, followed by groups of three columns:
			// item ID, name and quantity. The first group starts at column 1 and further groups
			// start at 4, 7 and 10.
			Cursor cursor =	this.dbAdapter.TBL_WEAPON_RAWS_getEntriesByWeaponID(_w.getWeaponID());
			startManagingCursor(cursor);
			// Re-runs the query before reading, as refreshWeaponInfo also does.
			cursor.requery();
			if (cursor.moveToFirst())
			{
				TextView tv_type, tv_raws;
				TableLayout tl = (TableLayout) _tl.findViewById(R.id.TableLayout01);
				TableRow tr; 
				// A 2-pixel gray bar is added to the row's inner table before the first material
				// row.
				View v = new View(this);
				v.setMinimumHeight(2);
				v.setBackgroundColor(Color.GRAY);
				tl.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				do 
				{
					tr = new TableRow(this);
					tv_type = new TextView(this);
					tv_type.setTextSize(14f);
					tv_type.setTextColor(Color.WHITE);
					tv_type.setBackgroundColor(Color.BLACK);
					tv_type.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT,1f));
					// Labels equal to the localized "create" string (ignoring case, after
					// trimming) are green; all other labels are red.
					if ( cursor.getString(0).trim().equalsIgnoreCase(this.getString(R.string.create)))
						tv_type.setText(  Html.fromHtml("<font color=#44FF44>" + cursor.getString(0) +"</font>"));
					else
						tv_type.setText(  Html.fromHtml("<font color=#FF4444>" + cursor.getString(0) +"</font>"));
					// The first group is always rendered, even if its columns are null.
					tv_raws = this.showRaw(cursor,1 );
					tr.addView(tv_type);
					tr.addView(tv_raws);
					tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					// i takes the values 4, 7 and 10. Each group whose item-ID column is non-null
					// gets its own row with an empty label cell, so its text lines up under the
					// first group.
					for ( int i = 4; i < 11; i = i+3)
					{
						if ( !cursor.isNull(i) ) {
							TextView tv_type1;
							tv_type1 = new TextView(this);
							TextView tv_raws1;
							tv_type1 = new TextView(this);
							// The label cell has weight 1 and the materials cell has weight 5,
							// splitting each row about 1:5.
							tv_type1.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT,1f));
							tv_type1.setText("");
							tv_raws1 = this.showRaw(cursor,i);
							tr = new TableRow(this);
							tr.addView(tv_type1);
							tr.addView(tv_raws1);
							tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						}
					}
				}while(cursor.moveToNext());

			}				
		}
	}
	/**
	 * Renders one material group starting at column index. When the quantity column is null it
	 * shows only the name, with no click handler.
	 */
	private TextView showRaw(Cursor cursor,int index )
	{
		TextView tv_raws = new TextView(this);
		tv_raws.setTextSize(12f);
		tv_raws.setTextColor(Color.WHITE);
		tv_raws.setBackgroundColor(Color.BLACK);
		tv_raws.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT,5f));
		if ( cursor.isNull(index + 2))
		{
			String sRaws = cursor.getString(index +1);
			tv_raws.setText(sRaws);
		}
		else
		{
			// Underlines all but the last three characters. With a one-digit count, "Bone x2" (7
			// characters) is underlined over 0 to 4, which covers "Bone".
			String sRaws =  cursor.getString(index +1) + " x" + cursor.getString(index +2);
			SpannableString content = new SpannableString(sRaws);
			if ( sRaws.length() > 0)
				content.setSpan(new UnderlineSpan(), 0, sRaws.length() -3  , 0);
			tv_raws.setText(content);
			// The item ID is stored in the tag so the click handler can read it back as an
			// Integer.
			tv_raws.setTag(cursor.getInt(index));
			tv_raws.setOnClickListener(new View.OnClickListener(){
		    @Override
			public void onClick(View v) {
				Intent mtype;
				mtype = new Intent(weaponBowMain.this,itemResource.class);
				mtype.putExtra("selectedItemID",  ((Integer)v.getTag()).intValue() );
				startActivity(mtype);
			}
			});
		}
		return tv_raws;
	}
	/**
	 * Always returns seven coloured entries, each followed by a space. Each slot has a fixed
	 * colour; a flag of exactly 1 shows that slot's caption, and any other value shows bNothing.
	 * The result is HTML for Html.fromHtml.
	 */
	private String getBottlesString(int extraStat1,int extraStat2,int extraStat3,int extraStat4,int extraStat5,int extraStat6,int extraStat7)
	{
		String sTmp = "";
		if (extraStat1 == 1){
			sTmp += "<font color=#FF2222>" + this.getString(R.string.b1Caption) + "</font> ";
		}else{
			sTmp += "<font color=#FF2222>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if (extraStat2 == 1){
			sTmp += "<font color=#DD99EE>" + this.getString(R.string.b2Caption) + "</font> ";
		}else{
			sTmp += "<font color=#DD99EE>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if (extraStat3 == 1){
			sTmp += "<font color=#FFFF55>" + this.getString(R.string.b3Caption) + "</font> ";
		}else{
			sTmp += "<font color=#FFFF55>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if (extraStat4 == 1){
			sTmp += "<font color=#AADDFF>" + this.getString(R.string.b4Caption) + "</font> ";
		}else{
			sTmp += "<font color=#AADDFF>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if (extraStat5 == 1){
			sTmp += "<font color=#FFFFFF>" + this.getString(R.string.b5Caption) + "</font> ";
		}else{
			sTmp += "<font color=#FFFFFF>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if (extraStat6 == 1){
			sTmp += "<font color=#FF88EE>" + this.getString(R.string.b6Caption) + "</font> ";
		}else{
			sTmp += "<font color=#FF88EE>" + this.getString(R.string.bNothing) + "</font> ";
		}
		if(extraStat7 == 1){
			sTmp += "<font color=#44AAFF>" + this.getString(R.string.b7Caption) + "</font> ";
		}else{
			sTmp += "<font color=#44AAFF>" + this.getString(R.string.bNothing) + "</font> ";
		}
		return sTmp;

	}
	
	/**
	 * Matches the effect name, ignoring case, against the localized element and status names. A
	 * match wraps the name in that element's colour and adds a space and the points. An unmatched
	 * name gets the points appended directly with no space.
	 */
	private String getSpecialEffectString(String effectName,int effectPoints)
	{
		String sTmp;
		if ( effectName.equalsIgnoreCase(this.getString(R.string.fireDB)))
			sTmp="<font color=#FF6622>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.waterDB)))
			sTmp="<font color=#66EEFF>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.thunderDB)))
			sTmp="<font color=#FFCC44>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.iceDB)))
			sTmp="<font color=#44AAFF>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.dragonDB)))
			sTmp="<font color=#AAFF99>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.poisonDB)))
			sTmp="<font color=#DD99EE>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.palsyDB)))
			sTmp="<font color=#FFFF55>" + effectName + "</font> " + effectPoints;
		else if ( effectName.equalsIgnoreCase(this.getString(R.string.sleepDB)))
			sTmp="<font color=#AADDFF>" + effectName + "</font> " + effectPoints;
		else
			sTmp = effectName + effectPoints;
			
		return sTmp;
	}
	
	/**
	 * Re-queries the cursor and reads only its first row. Columns 0 to 29 are read in a fixed
	 * order that must match the query's column order and the WeaponBow constructor's parameter
	 * order. Returns null when the cursor is empty.
	 */
	private WeaponBow refreshWeaponInfo(Cursor cursor)
	{
		WeaponBow _weapon = null;
		cursor.requery();
		if ( cursor.moveToFirst())
		{
			String weaponSeries = cursor.getString(0);
			int weaponID = cursor.getInt(1);
			int parentID = cursor.getInt(2);
			int rare = cursor.getInt(3);
			String weaponName = cursor.getString(4);
			int price = cursor.getInt(5);
			int upgradeprice = cursor.getInt(6);
			int attack = cursor.getInt(7);
			int upgradedattack = cursor.getInt(8);
			String specialEff1 = cursor.getString(9);
			int spoint1 = cursor.getInt(10);
			String specialEff2 = cursor.getString(11);
			int spoint2 = cursor.getInt(12);
			String enhance1 = cursor.getString(13);
			String enhance2 = cursor.getString(14);
			String save1 = cursor.getString(15);
			String save2 = cursor.getString(16);
			String save3 = cursor.getString(17);
			String save4 = cursor.getString(18);
			String dropattack = cursor.getString(19);
			int extraStat1 = cursor.getInt(20);
			int extraStat2 = cursor.getInt(21);
			int extraStat3 = cursor.getInt(22);
			int extraStat4 = cursor.getInt(23);
			int extraStat5 = cursor.getInt(24);
			int extraStat6 = cursor.getInt(25);
			int extraStat7 = cursor.getInt(26);
			int critical = cursor.getInt(27);
			int slots = cursor.getInt(28);
			int level = cursor.getInt(29);
			// The price and upgrade price are read into the object here but are never displayed by
			// fillInfo.
			_weapon = new WeaponBow( weaponSeries, weaponID, parentID, rare, weaponName, price, upgradeprice, attack, upgradedattack, specialEff1, spoint1, specialEff2, spoint2,   enhance1, enhance2, save1, save2, save3, save4,  dropattack,  extraStat1, extraStat2, extraStat3, extraStat4, extraStat5, extraStat6, extraStat7, critical, slots, level);
		}
		return _weapon;
	}
}
