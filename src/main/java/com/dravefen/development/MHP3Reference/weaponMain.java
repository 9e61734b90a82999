/*
 * Shows one weapon's detail screen: the weapon ID and name passed in the launching intent select a
 * database row, and that weapon and each of its ancestors are laid out as stacked rows. Each row
 * follows the same path: a cursor from dbAdapter becomes a Weapon in refreshWeaponInfo, and
 * fillInfo turns it into coloured HTML text plus a recipe table inside an inflated
 * weaponlisting_row. showParentWeapon recurses up the parent IDs until it reaches 0, so the
 * selected weapon sits at the top with its ancestors below it. All queries run inside onCreate
 * between dbAdapter.open() and close(). Tapping a recipe material opens itemResource, and tapping
 * a melody (type 6) opens melodyMain.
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

public class weaponMain extends Activity {
	/**
	 * Open only during onCreate; every query, including the recursive parent lookups and the
	 * recipe queries in fillInfo, must finish before it is closed.
	 */
	MyDBAdapter dbAdapter;
	/**
	 * Stays 0 when the intent has no extras, and that ID is then the one queried.
	 */
	int selectedWeaponID;
	String selectedWeaponName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The locale is switched before setContentView so that the inflated layout and the
		// getString lookups used in comparisons below resolve in the chosen language.
		super.onCreate(savedInstanceState);
		// -- sync language selection with users Preference Setting						
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(weaponMain.this);
		// Falls back to "tc" when the user has never set the preference.
		String sDisplayLang = pref.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang); 
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    // Updates the base context's resources, which later getString calls on this activity read
	    // from.
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    //--- load layouts		
		setContentView(R.layout.weaponmain);		
		// -- get the weapon to be displayed
		Bundle extras = getIntent().getExtras();
		// Without extras both fields keep their defaults (ID 0, name null), and the title then
		// ends with ">null".
		if (extras != null) {
			selectedWeaponID = extras.getInt("selectedWeaponID");
			selectedWeaponName = extras.getString("selectedWeaponName");
		}
		// -- add weapon name after title
		TextView tv = (TextView)findViewById(R.id.weaponmainTitle);
		// Appends to the title text already in the layout, for example "Weapons" becomes
		// "Weapons>Some Blade".
		tv.setText(tv.getText() + ">" + selectedWeaponName);
		
		//-- load db
		dbAdapter = new MyDBAdapter(getBaseContext());
		dbAdapter.open();		
		// Builds the whole screen synchronously while the database is open; nothing later queries
		// it.
		loadWeaponInfo();
		dbAdapter.close();
	}
	/**
	 * Renders the selected weapon, adds a separator, then starts the walk up its parent chain.
	 */
	private void loadWeaponInfo(){
		LinearLayout l = (LinearLayout)findViewById(R.id.weaponMainLinarLayout);
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    final View myView = inflate.inflate(R.layout.weaponlisting_row, null); 
	    // The selected weapon's row gets ID 0 and each ancestor row gets ID 1, so these IDs do not
	    // single out one ancestor.
	    myView.setId(0); 
	    Cursor cursor = dbAdapter.TBL_WEAPON_getEntryByWeaponID(selectedWeaponID);
		startManagingCursor(cursor);
		// Returns null if the ID has no row; fillInfo then adds nothing, but getParentID below
		// still needs a Weapon, so the ID must exist.
		Weapon _w = refreshWeaponInfo(cursor);
		fillInfo(_w, myView);
	    l.addView(myView);
		cursor.close();
		View v = new View(this);
		v.setMinimumHeight(3);
		// A 3-pixel white strip acts as a horizontal divider between weapon blocks.
		v.setBackgroundColor(Color.WHITE);
		l.addView(v, new TableRow.LayoutParams(
	    		LayoutParams.FILL_PARENT, 
	    		LayoutParams.WRAP_CONTENT));		
		// The top weapon's parent ID decides whether any ancestors are shown; 0 stops at once.
		showParentWeapon(_w.getParentID());
		
	}
	/**
	 * Recursive: for each non-zero ID it appends an up arrow, divider, the weapon row and another
	 * divider, then calls itself with that weapon's parent ID. A chain A→B→C (C has parent 0)
	 * shows A, then B, then C. A cycle in parent IDs would recurse without end.
	 */
	private void showParentWeapon(int _id){
		if(_id!=0){
			//--- show up arrow
			LinearLayout l = (LinearLayout)findViewById(R.id.weaponMainLinarLayout);		
			// The arrow bitmap is decoded again on every level of the chain.
			Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(bitmapOrg);
			l.addView(iv, new TableRow.LayoutParams(
		    		LayoutParams.FILL_PARENT, 
		    		LayoutParams.WRAP_CONTENT));
			//---    		
			Cursor cursor = dbAdapter.TBL_WEAPON_getEntryByWeaponID(_id);
			LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    final View myView = inflate.inflate(R.layout.weaponlisting_row, null); 
		    myView.setId(1); 
			startManagingCursor(cursor);
			Weapon _w = refreshWeaponInfo(cursor);
			fillInfo(_w, myView);
			View v = new View(this);
			v.setMinimumHeight(3);
			v.setBackgroundColor(Color.WHITE);
			l.addView(v, new TableRow.LayoutParams(
		    		LayoutParams.FILL_PARENT, 
		    		LayoutParams.WRAP_CONTENT));		
			l.addView(myView);
			View v1 = new View(this);
			v1.setMinimumHeight(3);
			v1.setBackgroundColor(Color.WHITE);
			l.addView(v1, new TableRow.LayoutParams(
		    		LayoutParams.FILL_PARENT, 
		    		LayoutParams.WRAP_CONTENT));
			cursor.close();
			// Tail call that moves one level up; it ends when a weapon's parent ID is 0.
			showParentWeapon(_w.getParentID());			
		}
		
	}
	/**
	 * Fills the views inside one inflated row from a Weapon and appends its recipe rows to the
	 * row's TableLayout. A null weapon leaves the row blank.
	 */
	private void fillInfo(Weapon _w, View _tl) {
		if (_w != null) {
			TextView tvWeaponName = (TextView) _tl.findViewById(R.id.txtWeaponName);						
			TextView tvSlots = (TextView) _tl.findViewById(R.id.txtSlots);			
			TextView tvLevel = (TextView) _tl.findViewById(R.id.txtLevel);
			TextView tvAttackRate = (TextView) _tl.findViewById(R.id.txtAttackRate);
			TextView tvEff = (TextView) _tl.findViewById(R.id.txtEff);
			TextView tvCritialRate = (TextView) _tl.findViewById(R.id.txtCritialRate);
			TextView tvWeaponSharp = (TextView) _tl.findViewById(R.id.txtWeaponSharp);
			TextView tvWeaponSharp2 = (TextView) _tl.findViewById(R.id.txtWeaponSharp2);
			TextView txtextra1 = (TextView) _tl.findViewById(R.id.txtextra1);			
			//--- set text
			tvWeaponName.setText(_w.getWeaponName());
			// Rarity 1–7 picks a colour resource; any other value keeps the layout's default text
			// colour.
			switch (_w.getRare()) {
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
			// Level 0 shows one label and every other value shows the second.
			if (_w.getLevel() == 0)
				tvLevel.setText(getString(R.string.level0));
			else
				tvLevel.setText(getString(R.string.level1));
			// Shown as base attack and upgraded attack, for example 150/180.
			tvAttackRate.setText(_w.getAttack() + "/" + _w.getUpgradedattack());
			
			// Effect text is built only when the first effect name is non-empty; a second effect
			// without a first is never shown.
			if (!_w.getSpecialEff1().equalsIgnoreCase("")) {
				String extra2 = "";
				// extra2 is placed right after the first effect inside the brackets, for example
				// "[Fire 200 (x) Poison 150]".
				if(!_w.getExtra2().equalsIgnoreCase("")){
					extra2 = " (" + _w.getExtra2() + ")";
				}
				if (!_w.getSpecialEff2().equalsIgnoreCase("")) { // two efficiency
					tvEff.setText(Html.fromHtml("[" + 
							getSpecialEffectString(_w.getSpecialEff1(), _w.getSpoint1()) + 
							extra2 + " " + 
							getSpecialEffectString(_w.getSpecialEff2(),	_w.getSpoint2()) + "]"));
				} else { // one efficiency					
						tvEff.setText(Html.fromHtml("[" + 
								getSpecialEffectString(_w.getSpecialEff1(),	_w.getSpoint1()) + extra2 +
								"]"));												
				}						
			} else {
				tvEff.setText("");
			}
			// Negative critical rates are red, zero is plain, positive is blue, for example -10%
			// red and 15% blue.
			if (_w.getCritial() < 0)
				tvCritialRate.setText(Html.fromHtml("<font color=#FF0000>" + _w.getCritial() + "%</font>"));
			else if (_w.getCritial() == 0)
				tvCritialRate.setText(_w.getCritial() + "%");
			else if (_w.getCritial() > 0)
				tvCritialRate.setText(Html.fromHtml("<font color=#3399FF>" + _w.getCritial() + "%</font>"));
			String sTmp = "";
			// Each sharpness colour with a value n above 0 adds n-1 copies of 'l' from the fixed
			// string, so n=1 adds an empty font tag and n=5 adds four marks. n-1 must not exceed
			// that string's length, or String.valueOf throws IndexOutOfBoundsException.
			if (_w.getRed_1() > 0)
				sTmp = sTmp + "<font color=#FF0000>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getRed_1() - 1) + "</font>";
			if (_w.getOrgane_1() > 0)
				sTmp = sTmp + "<font color=#FF8800>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getOrgane_1() - 1) + "</font>";
			if (_w.getYellow_1() > 0)
				sTmp = sTmp + "<font color=yellow>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getYellow_1() - 1) + "</font>";
			if (_w.getGreen_1() > 0)
				sTmp = sTmp + "<font color=green>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getGreen_1() - 1) + "</font>";
			if (_w.getBlue_1() > 0)
				sTmp = sTmp + "<font color=blue>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getBlue_1() - 1) + "</font>";
			if (_w.getWhite_1() > 0)
				sTmp = sTmp + "<font color=white>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getWhite_1() - 1) + "</font>";						
			// The colours are joined in a fixed order, red through white, to form one bar.
			tvWeaponSharp.setText(Html.fromHtml(sTmp));			
			
			// The second bar repeats the same rules using the *_2 values.
			sTmp = "";
			if (_w.getRed_2() > 0)
				sTmp = sTmp + "<font color=#FF0000>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getRed_2() - 1) + "</font>";
			if (_w.getOrgane_2() > 0)
				sTmp = sTmp + "<font color=#FF8800>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getOrgane_2() - 1) + "</font>";
			if (_w.getYellow_2() > 0)
				sTmp = sTmp + "<font color=yellow>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getYellow_2() - 1) + "</font>";
			if (_w.getGreen_2() > 0)
				sTmp = sTmp + "<font color=green>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getGreen_2() - 1) + "</font>";
			if (_w.getBlue_2() > 0)
				sTmp = sTmp + "<font color=blue>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getBlue_2() - 1) + "</font>";
			if (_w.getWhite_2() > 0)
				sTmp = sTmp + "<font color=white>"
						+ String.valueOf(("lllllllllllllllllllllllllllllll").toCharArray(),
								0, _w.getWhite_2() - 1) + "</font>";						
			tvWeaponSharp2.setText(Html.fromHtml(sTmp));
			
			// For type 6 this expects at least three space-separated tokens in extra1, because
			// getExtra1String reads indexes 0 to 2.
			txtextra1.setText(Html.fromHtml(getExtra1String(_w.getExtra1(), _w.getWeaponTypeID())));
			if(_w.getWeaponTypeID()==6){ // open melody details on click
				// Spaces are removed so the tag carries the melody key in the form melodyMain
				// receives as "selectedMelody".
				txtextra1.setTag(_w.getExtra1().replace(" ", ""));
				txtextra1.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						Intent mtype = new Intent(weaponMain.this,melodyMain.class);												
						mtype.putExtra("selectedMelody", String.valueOf(v.getTag()));
						startActivity(mtype);
					}
				});		
			}
			
			//--- display recipe
			Cursor cursor = dbAdapter.TBL_WEAPON_RAWS_getEntriesByWeaponID(_w.getWeaponID());
			startManagingCursor(cursor);
			// Requeried after startManagingCursor before moving to the first row, the same pattern
			// refreshWeaponInfo uses.
			cursor.requery();
			if(cursor.moveToFirst()){
				TableLayout tl = (TableLayout)_tl.findViewById(R.id.TableLayout01);
				View v = new View(this);
				v.setMinimumHeight(2);
				v.setBackgroundColor(Color.GRAY);
				// A grey 2-pixel divider is added only when the weapon has at least one recipe
				// row.
				tl.addView(v, new TableRow.LayoutParams(
			    		LayoutParams.FILL_PARENT, 
			    		LayoutParams.WRAP_CONTENT));			
				do{					
					TableRow tr = new TableRow(this);
					TextView tv_type = new TextView(this);					
					tv_type.setTextSize(14);					
					tv_type.setTextColor(Color.WHITE);
					tv_type.setBackgroundColor(Color.BLACK);
					tv_type.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
					// Column 0 is the recipe type; text matching the localized "create" string is
					// green and anything else is red.
					if(cursor.getString(0).trim().equalsIgnoreCase(getString(R.string.create)))
						tv_type.setText(Html.fromHtml("<font color=#44FF44>" + cursor.getString(0) +"</font>"));
					else
						tv_type.setText(Html.fromHtml("<font color=#FF4444>" + cursor.getString(0) +"</font>"));
					// Columns 1–3 hold the first material as ID, name and quantity.
					TextView tv_raws = showRaw(cursor,1);					
					tr.addView(tv_type);
					tr.addView(tv_raws);
					tl.addView(tr, new TableLayout.LayoutParams(
				    		LayoutParams.FILL_PARENT, 
				    		LayoutParams.WRAP_CONTENT));
					// Visits i = 4, 7 and 10, the ID columns of up to three more materials, each
					// taking three columns (4–6, 7–9, 10–12). A material whose ID column is null
					// is skipped.
					for(int i=4;i<11;i+=3){
						if(!cursor.isNull(i)){
							TextView tv_type1 = new TextView(this);
							TextView tv_raws1 = new TextView(this);
							tv_type1.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
								// Leaves the left cell blank so extra materials line up under the
								// first one.
								tv_type1.setText("");
							tv_raws1 = showRaw(cursor, i);
							TableRow tr1 = new TableRow(this);
							tr1.addView(tv_type1);
							tr1.addView(tv_raws1);
							tl.addView(tr1, new TableLayout.LayoutParams(
						    		LayoutParams.FILL_PARENT, 
						    		LayoutParams.WRAP_CONTENT));
						}
					}
				}while(cursor.moveToNext());
			}

		}else{
			return;
		}
	}
	/**
	 * Builds a material cell from three columns starting at index: the ID at index, the name at
	 * index+1 and the quantity at index+2. With no quantity it shows plain text and cannot be
	 * tapped.
	 */
	private TextView showRaw(Cursor cursor,int index){
		String sRaws;
		TextView tv_raws = new TextView(this);					
		tv_raws.setTextSize(12);
		tv_raws.setTextColor(Color.WHITE);
		tv_raws.setBackgroundColor(Color.BLACK);
		tv_raws.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
		// A null quantity column is what marks a material as not linkable.
		if(cursor.isNull(index+2)){
			sRaws = cursor.getString(index+1);
			tv_raws.setText(sRaws);
		}else{
			sRaws = cursor.getString(index+1) + " x" + cursor.getString(index+2);
			SpannableString content = new SpannableString(sRaws);
			if(sRaws.length()>0)
				content.setSpan(new UnderlineSpan(), 0, sRaws.length()-3, 0);
			tv_raws.setText(content);
			// The item ID is kept in the tag so the click handler can read it without the cursor,
			// which may be closed by then.
			tv_raws.setTag(Integer.valueOf(cursor.getInt(index)));
			tv_raws.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent mtype = new Intent(weaponMain.this,itemResource.class);												
					mtype.putExtra("selectedItemID", ((Integer) v.getTag()).intValue());
					startActivity(mtype);
				}
			});			
		}
		return tv_raws;
	}
	/**
	 * Turns extra1 into HTML by weapon type: type 6 colours three note names and adds a "<details"
	 * hint, type 9 colours the whole effect, and any other type returns the text unchanged.
	 */
	private String getExtra1String(String extra,int weaponTypeID){
		String sTmp = "";
		switch(weaponTypeID){
		case 6: // melody notes
			String[] sTmps = extra.split(" ");
			// Tokens past the third are ignored; a token that matches no known colour becomes an
			// empty string.
			sTmp = getColorHTML(sTmps[0]) + " " + getColorHTML(sTmps[1]) + " " + getColorHTML(sTmps[2]);
			// &lt; is escaped so Html.fromHtml shows a literal '<' before the localized details
			// label.
			sTmp += "<font color=#FFFFFF>&lt;" + getString(R.string.details) + "</font>";
			break;
		case 9: // axe
			sTmp = getaxeEffectColorHTML(extra);
			break;
		default:
			sTmp = extra; 
		}		
		return sTmp;
	}
	/**
	 * Colours the effect by the first localized axe-effect string it contains, checked in order 1
	 * to 6; if none is found it returns an empty string, so the effect text disappears.
	 */
	private String getaxeEffectColorHTML(String effect) {
		String sTmp = "";
		if (effect.indexOf(getString(R.string.axeeffect1))>-1)
			sTmp = "<font color=#FF2222>" + effect + "</font>";
		else if (effect.indexOf(getString(R.string.axeeffect2))>-1)
			sTmp = "<font color=#FF6622>" + effect + "</font>";
		else if (effect.indexOf(getString(R.string.axeeffect3))>-1)
			sTmp = "<font color=#AAFF99>" + effect + "</font>";
		else if (effect.indexOf(getString(R.string.axeeffect4))>-1)
			sTmp = "<font color=#FFFF55>" + effect + "</font>";
		else if (effect.indexOf(getString(R.string.axeeffect5))>-1)
			sTmp = "<font color=#DD99EE>" + effect + "</font>";
		else if (effect.indexOf(getString(R.string.axeeffect6))>-1)
			sTmp = "<font color=#44AAFF>" + effect + "</font>";
		return sTmp;
	}	
	/**
	 * Matches the note name against localized colour names, ignoring case, and wraps it in the
	 * matching font colour; an unknown name returns "".
	 */
	private String getColorHTML(String scolor) {
		String sTmp = "";
		if(scolor.equalsIgnoreCase(getString(R.string.colorwhite)))
			sTmp = "<font color=#FFFFFF>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colorblue)))
			sTmp = "<font color=#0088FF>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colorred)))
			sTmp = "<font color=#FF0000>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colorgreen)))
			sTmp = "<font color=#00FF00>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colorpurple)))
			sTmp = "<font color=#FF44FF>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.coloryellow)))
			sTmp = "<font color=#FFFF00>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colorcyan)))
			sTmp = "<font color=#00FFFF>" + scolor + "</font>";
		else if(scolor.equalsIgnoreCase(getString(R.string.colororange)))
			sTmp = "<font color=#FF9944>" + scolor + "</font>";
		return sTmp;
	}	
	/**
	 * Colours a known elemental or status effect name and appends its points after a space, for
	 * example "Fire" with 200 gives a coloured "Fire" followed by " 200".
	 */
	private String getSpecialEffectString(String effectName,
			int effectPoints) { // add color for effect
		String sTmp;
		if (effectName.equalsIgnoreCase(getString(R.string.fireDB)))
			sTmp = "<font color=#FF6622>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.waterDB)))
			sTmp = "<font color=#66EEFF>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.thunderDB)))
			sTmp = "<font color=#FFCC44>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.iceDB)))
			sTmp = "<font color=#44AAFF>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.dragonDB)))
			sTmp = "<font color=#AAFF99>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.poisonDB)))
			sTmp = "<font color=#DD99EE>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.palsyDB)))
			sTmp = "<font color=#FFFF55>" + effectName + "</font> "
					+ effectPoints;
		else if (effectName.equalsIgnoreCase(getString(R.string.sleepDB)))
			sTmp = "<font color=#AADDFF>" + effectName + "</font> "
					+ effectPoints;
		else
			sTmp = effectName + effectPoints;
		return sTmp;
	}
	/**
	 * Requeries the cursor and reads only its first row, by column position, into a Weapon. It
	 * returns null when there is no row, so the column order of the weapon query must match the
	 * indexes below.
	 */
	private Weapon refreshWeaponInfo(Cursor cursor){
		Weapon _weapon = null;
		cursor.requery();
		if(cursor.moveToFirst()){
			int weaponID;
			String weaponSeries;
			int weaponTypeID;
			int parentID;
			String weaponName;
			int attack, upgradedattack;
			String specialEff1;
			int spoint1;
			String specialEff2;
			int spoint2;
			int red_1, organe_1, yellow_1, green_1, blue_1, white_1;
			int red_2, organe_2, yellow_2, green_2, blue_2, white_2;
			int critial, slots;
			String IsCreatable;
			int level;
			String extra1;
			String extra2;
			int rare;
			// Columns 0–10 are ID, series, type, parent, name, attack values and both effects with
			// their points.
			weaponID = cursor.getInt(0);
			weaponSeries =  cursor.getString(1);;
			weaponTypeID = cursor.getInt(2);
			parentID = cursor.getInt(3);
			weaponName = cursor.getString(4);
			attack = cursor.getInt(5);
			upgradedattack = cursor.getInt(6);
			specialEff1 = cursor.getString(7);
			spoint1 = cursor.getInt(8);
			specialEff2=cursor.getString(9);
			spoint2 = cursor.getInt(10);
			// Columns 11–16 and 17–22 are the six sharpness values for the first and second bars,
			// in the same red-to-white order fillInfo draws them.
			red_1 = cursor.getInt(11);
			organe_1 = cursor.getInt(12);
			yellow_1 = cursor.getInt(13);
			green_1 = cursor.getInt(14);
			blue_1 = cursor.getInt(15);
			white_1 = cursor.getInt(16);
			red_2 = cursor.getInt(17);
			organe_2 = cursor.getInt(18);;			
			yellow_2 = cursor.getInt(19);
			green_2 = cursor.getInt(20);;
			blue_2 = cursor.getInt(21);;
			white_2 = cursor.getInt(22);;
			// Columns 23–29 are critical rate, slots, creatable flag, level, both extra texts and
			// rarity.
			critial = cursor.getInt(23);;
			slots = cursor.getInt(24);;
			IsCreatable = cursor.getString(25);;
			level  = cursor.getInt(26);;
			extra1 = cursor.getString(27);;
			extra2 =  cursor.getString(28);;
			rare = cursor.getInt(29);;			
			_weapon = new Weapon(weaponID, weaponSeries, weaponTypeID,
					parentID, weaponName, attack, upgradedattack, specialEff1, spoint1,
					specialEff2, spoint2,
					red_1, organe_1, yellow_1, green_1, blue_1, white_1,
					red_2, organe_2, yellow_2, green_2, blue_2, white_2,
					critial, slots, IsCreatable, level, extra1, extra2, rare);							
		}
		return _weapon;
	}
}
