/*
 * Builds the start screen. It applies the stored display language, fills a list with twelve
 * localized function names and, on a tap, starts the screen at the same index of functionClasses.
 * When the matching selectedFunctions value is not null, it is added as an extra.
 * refreshFunctions, functionClasses and selectedFunctions are three parallel sequences indexed by
 * list position, so adding, removing or reordering an entry means changing all three together. The
 * options menu has one item whose ID is the R.string.setup resource, which onOptionsItemSelected
 * matches to open settingMain.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The launcher: lists the functions, and each list entry opens its top-level screen. The options
 * menu opens the settings.
 */
public class mainMenuListing extends Activity {
	/**
	 * Backing list for aaFunctions. refreshFunctions only appends to it, so it must be empty
	 * before that call or the entries repeat.
	 */
	ArrayList<String> functionslist = new ArrayList<String>();
	ArrayAdapter<String> aaFunctions;
	
	/**
	 * The screen each entry opens, in the order refreshFunctions adds them.
	 */
	static final Class<?>[] functionClasses = { monsterTypeListing.class, monsterTypeListing.class,
		questTypeListing.class, mapListing.class, itemMenuListing.class, armorTypeListing.class,
		weaponTypeListing.class, weaponTypeListing.class, melodyMain.class, skillListing.class,
		farmMenuListing.class, catSkillListing.class };
	
	/**
	 * The selectedFunction extra each entry sends; null sends none.
	 */
	static final String[] selectedFunctions = { "LML", "SML", null, null, null, null,
		"weaponinfo", "weaponuserguide", null, null, null, null };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before setContentView and getString so the entries use the chosen language; the
		// preference defaults to "tc".
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// updateConfiguration changes the resources behind this context, so the later getString
		// calls in refreshFunctions return text in the chosen language.
		getBaseContext().getResources().updateConfiguration(config, 
				getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.main);
		
		aaFunctions = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, functionslist);
		refreshFunctions();
		
		ListView lv = (ListView) findViewById(R.id.FunctionsListView);
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes both arrays. E.g. position 6 opens weaponTypeListing with
				// selectedFunction weaponinfo, while position 7 opens the same screen with
				// weaponuserguide.
				Intent mtype = new Intent(mainMenuListing.this, functionClasses[position]);
				if (selectedFunctions[position] != null) {
					mtype.putExtra("selectedFunction", selectedFunctions[position]);
				}
				startActivity(mtype);
			}
		});
		lv.setAdapter(aaFunctions);
	}
	
	public void refreshFunctions() {
		functionslist.add(getString(R.string.largemonsterinfo));
		functionslist.add(getString(R.string.smallmonsterinfo));
		functionslist.add(getString(R.string.questinfo));
		functionslist.add(getString(R.string.mapinfo));
		functionslist.add(getString(R.string.iteminfo));
		functionslist.add(getString(R.string.armorinfo));
		functionslist.add(getString(R.string.weaponinfo));
		functionslist.add(getString(R.string.weaponuserguide));
		functionslist.add(getString(R.string.melodyinfo));
		functionslist.add(getString(R.string.skillinfo));
		functionslist.add(getString(R.string.farm));
		functionslist.add(getString(R.string.ieluskillinfo));
		// The adapter was built on this same list object, so notifying it is enough for the
		// ListView to show the new entries.
		aaFunctions.notifyDataSetChanged();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The string resource ID also serves as the menu item ID, and onOptionsItemSelected
		// compares against it.
		menu.add(0, R.string.setup, 0, R.string.setup).setIcon(R.drawable.settings);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.string.setup) {
			startActivity(new Intent(this, settingMain.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
