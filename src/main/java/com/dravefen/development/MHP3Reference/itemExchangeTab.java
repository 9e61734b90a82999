/*
 * Hosts seven tabs, each embedding an itemExchange activity for one map, after switching resources
 * to the saved display language. Each intent carries a "mapID" extra from 0 to 6, which
 * itemExchange reads to pick its rows. Each tab is labelled with the matching map0 to map6 string,
 * so the nth tab added shows map n-1. Back finishes the whole tab host.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import java.util.Locale;

public class itemExchangeTab extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The locale is set before setContentView and before the getString calls for tab labels,
		// so both the layout and the labels come out in the chosen language; "tc" is used when no
		// preference is stored.
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.simpletabpage);

		// TabActivity needs the layout to contain a TabHost with the framework id
		// android.R.id.tabhost.
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The tags "tid1" to "tid7" only identify tabs within the host; each is one higher than
		// the mapID its tab passes.
		TabSpec firstTabSpec = tabHost.newTabSpec("tid1");
		TabSpec secondTabSpec = tabHost.newTabSpec("tid2");
		TabSpec thirdTabSpec = tabHost.newTabSpec("tid3");
		TabSpec fourthTabSpec = tabHost.newTabSpec("tid4");
		TabSpec fifthTabSpec = tabHost.newTabSpec("tid5");
		TabSpec sixthTabSpec = tabHost.newTabSpec("tid6");
		TabSpec seventhTabSpec = tabHost.newTabSpec("tid7");

		Intent intent1 = new Intent(getApplicationContext(), itemExchange.class);
		// The mapID extra is the only thing that distinguishes the seven intents; changing the
		// number changes which map's exchanges the tab lists.
		intent1.putExtra("mapID", 0);
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent2 = new Intent(getApplicationContext(), itemExchange.class);
		intent2.putExtra("mapID", 1);
		intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent3 = new Intent(getApplicationContext(), itemExchange.class);
		intent3.putExtra("mapID", 2);
		intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent4 = new Intent(getApplicationContext(), itemExchange.class);
		intent4.putExtra("mapID", 3);
		intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent5 = new Intent(getApplicationContext(), itemExchange.class);
		intent5.putExtra("mapID", 4);
		intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent6 = new Intent(getApplicationContext(), itemExchange.class);
		intent6.putExtra("mapID", 5);
		intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent intent7 = new Intent(getApplicationContext(), itemExchange.class);
		intent7.putExtra("mapID", 6);
		intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		firstTabSpec.setIndicator(getString(R.string.map0)).setContent(intent1);
		secondTabSpec.setIndicator(getString(R.string.map1)).setContent(
				intent2);
		thirdTabSpec.setIndicator(getString(R.string.map2)).setContent(intent3);
		fourthTabSpec.setIndicator(getString(R.string.map3)).setContent(
				intent4);
		fifthTabSpec.setIndicator(getString(R.string.map4)).setContent(intent5);
		sixthTabSpec.setIndicator(getString(R.string.map5)).setContent(intent6);
		seventhTabSpec.setIndicator(getString(R.string.map6)).setContent(
				intent7);

		// Tabs appear in the order added, and the first one added is the tab shown at start.
		tabHost.addTab(firstTabSpec);
		tabHost.addTab(secondTabSpec);
		tabHost.addTab(thirdTabSpec);
		tabHost.addTab(fourthTabSpec);
		tabHost.addTab(fifthTabSpec);
		tabHost.addTab(sixthTabSpec);
		tabHost.addTab(seventhTabSpec);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this host activity, which also closes the embedded tab activities; every
		// other key gets the default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;

		}
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}
}
