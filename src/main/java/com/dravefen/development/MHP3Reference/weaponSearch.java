/*
 * Collects search options for one weapon type and starts the listing screen that shows the
 * matching weapons. onCreate applies the saved display language, reads the weapon ID and name from
 * the launching intent, and empties the table rows this ID does not use. The button handler turns
 * spinner positions into a filter string and an ordering keyword. It then picks one of three
 * listing activities from the ID and forwards the ID, name, filter and ordering as extras.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class weaponSearch extends Activity {
	Spinner spWeaponFilter, spWeaponOrder, spWeaponOrder2;
	int selectedWeaponID;
	String selectedWeaponName;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is switched before setContentView so the inflated layout and the later
        // getString calls resolve in the saved language; "tc" is used when no preference is
        // stored.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = pref.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.weaponsearch);
        
        Bundle extras = getIntent().getExtras();
        // Without extras the ID stays 0 and the name stays null, so the title below ends with the
        // text "null".
        if (extras != null){
        	selectedWeaponID = extras.getInt("selectedWeaponID");
    		selectedWeaponName = extras.getString("selectedWeaponName");
        }
        
        TextView tv = (TextView) findViewById(R.id.WeaponSearchTitle);
        tv.setText(getString(R.string.weaponinfo)+">"+selectedWeaponName);
        
    	spWeaponFilter = (Spinner) findViewById(R.id.Spinner01);
    	spWeaponOrder = (Spinner) findViewById(R.id.Spinner02);
    	spWeaponOrder2 = (Spinner) findViewById(R.id.Spinner03);
    	
    	TableRow weaponsearchRow1 = (TableRow) findViewById(R.id.weaponsearchRow1);
    	TableRow weaponsearchRow2 = (TableRow) findViewById(R.id.weaponsearchRow2);
    	TableRow weaponsearchRow3 = (TableRow) findViewById(R.id.weaponsearchRow3);
    	
    	// IDs 10 and 11 keep only row 3, and every other ID keeps rows 1 and 2 and loses row 3;
    	// the click handler uses the same ID test to decide which spinners it reads.
    	if (selectedWeaponID == 10 || selectedWeaponID == 11){
    		weaponsearchRow1.removeAllViews();
    		weaponsearchRow2.removeAllViews();
    	}
    	else
    		weaponsearchRow3.removeAllViews();
        
        Button button = (Button) findViewById(R.id.Button01);
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both values start empty, so a search for ID 10 or 11 always sends an empty
				// filter, and a spinner position outside the listed cases leaves its value empty.
				String sFilter = "", sOrdering = "";
				if (selectedWeaponID == 10 || selectedWeaponID == 11){		//For Gun types
					switch(spWeaponOrder2.getSelectedItemPosition()){
					case 0:
						sOrdering = "attack";
						break;
					case 1:
						sOrdering = "critical";
						break;
					case 2:
						sOrdering = "slots";
						break;
					}
				}
				else{
					// Positions 1 to 8 give a localized prefix followed by "%", so position 1
					// yields the fireDB string plus "%". Position 0 is "%" alone and position 9 is
					// an empty string.
					switch(spWeaponFilter.getSelectedItemPosition()){
			    	case 0:
			    		sFilter = "%";
			    		break;
			    	case 1:
			    		sFilter = getString(R.string.fireDB)+"%";
			    		break;
			    	case 2:
			    		sFilter = getString(R.string.waterDB)+"%";
			    		break;
			    	case 3:
			    		sFilter = getString(R.string.thunderDB)+"%";
			    		break;
			    	case 4:
			    		sFilter = getString(R.string.iceDB)+"%";
			    		break;
			    	case 5:
			    		sFilter = getString(R.string.dragonDB)+"%";
			    		break;
			    	case 6:
			    		sFilter = getString(R.string.poisonDB)+"%";
			    		break;
			    	case 7:
			    		sFilter = getString(R.string.palsyDB)+"%";
			    		break;
			    	case 8:
			    		sFilter = getString(R.string.sleepDB)+"%";
			    		break;
			    	case 9:
			    		sFilter = "";
			    		break;
			    	}
			    	
			    	// Position 1 maps to the keyword "p1", which the gun branch above has no case
			    	// for; that branch maps positions 0 to 2 to attack, critical and slots.
			    	switch(spWeaponOrder.getSelectedItemPosition()){
			    	case 0:
			    		sOrdering = "attack";
			    		break;
			    	case 1:
			    		sOrdering = "p1";
			    		break;
			    	case 2:
			    		sOrdering = "critical";
			    		break;
			    	case 3:
			    		sOrdering = "slots";
			    		break;
			    	}
				}
				
				Intent intent;
				// ID 12 opens weaponBowListing, IDs 10 and 11 open weaponGunListing, and all
				// others open weaponListing; each one receives the same four extras.
				if(selectedWeaponID == 12)
					intent = new Intent(weaponSearch.this, weaponBowListing.class);
				else if (selectedWeaponID == 10 || selectedWeaponID == 11){
					intent = new Intent(weaponSearch.this, weaponGunListing.class);
				}
				else
					intent = new Intent(weaponSearch.this, weaponListing.class);
				
		    	intent.putExtra("selectedWeaponID", selectedWeaponID);
		    	intent.putExtra("selectedWeaponName", selectedWeaponName);
		    	intent.putExtra("filter", sFilter);
		    	intent.putExtra("ordering", sOrdering);
		    	startActivity(intent);				
			}
		});
        
    }
}
