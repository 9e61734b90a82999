/*
 * Hosts two tabs for one quest after applying the saved display language: the first runs questMain
 * and the second runs questRewards, each started with the same selectedQuestID taken from the
 * launching intent.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TabHost;

import java.util.Locale;

public class questTab extends TabActivity {

	/**
	 * Stays 0 when no extras are passed, and that value is forwarded to both tabs.
	 */
	int selectedQuestID;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String sDisplayLang = preferences.getString("displaylanguage","tc");

		Locale locale = new Locale(sDisplayLang);  
		Locale.setDefault(locale);  
		Configuration config = new Configuration();  
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.simpletabpage);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedQuestID = extras.getInt("selectedQuestID");
		}

		TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
		TabHost.TabSpec firstTabSpec = tabHost.newTabSpec("tid1");
		TabHost.TabSpec secondTabSpec = tabHost.newTabSpec("tid2");
		// Each tab gets its own intent carrying the quest ID, because each tab activity reads it
		// from its own extras.
		Intent intent1 = new Intent(this.getApplicationContext(), questMain.class);
		intent1.putExtra("selectedQuestID", selectedQuestID);
		Intent intent2 = new Intent(this.getApplicationContext(), questRewards.class);
		intent2.putExtra("selectedQuestID", selectedQuestID);
		firstTabSpec.setIndicator(getString(R.string.intro)).setContent(intent1);
		secondTabSpec.setIndicator(getString(R.string.rewards)).setContent(intent2);
		// Tabs appear in the order added, so the intro tab comes first.
		tabHost.addTab(firstTabSpec);
		tabHost.addTab(secondTabSpec);
	}  
    
}
