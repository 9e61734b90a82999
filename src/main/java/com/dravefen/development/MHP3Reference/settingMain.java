/*
 * Shows the preference screen built from R.xml.preferences; the values it saves go to the default
 * shared preferences, which mainMenuListing reads at start.
 */
package com.dravefen.development.MHP3Reference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the in-game and display languages that MyDBAdapter and every screen read.
 */
public class settingMain extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
