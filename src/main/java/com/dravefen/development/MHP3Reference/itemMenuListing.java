/*
 * Builds the item-information menu in code: a title above a ListView whose four entries open the
 * shop, combination, exchange-tab and search screens. refreshFunctions supplies the visible
 * labels, and the click handler maps each position to an activity with a switch. The order of the
 * add calls and the case numbers must therefore stay in step.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class itemMenuListing extends Activity {

	/**
	 * Backing list of the adapter; adding to it and calling notifyDataSetChanged is how entries
	 * reach the ListView.
	 */
	ArrayList<String> functionslist = new ArrayList<String>();
	ArrayAdapter<String> aaFunctions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The locale is applied before any getString, so the title and the menu labels use the
		// saved language, "tc" by default.
		String sDisplayLang = prefs.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(this);
		tv.setTextSize(18);
		tv.setText(getString(R.string.iteminfo));
		ListView lv = new ListView(this);
		ll.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll.addView(lv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(ll, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		int layoutID = android.R.layout.simple_list_item_1;
		aaFunctions = new ArrayAdapter<String>(this, layoutID, functionslist);
		// Filling the list before setAdapter works because the adapter reads functionslist
		// whenever the view asks for rows.
		this.refreshFunctions();
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> _av, View _v, int _index,
					long id) {
				// _index is the row position: 0 shop, 1 combination, 2 exchange tabs, 3 search;
				// any other position does nothing.
				switch (_index) {

				case 0: {
					Intent mtype = new Intent(itemMenuListing.this,
							itemShopListing.class);
					itemMenuListing.this.startActivity(mtype);
					break;
				}
				case 1: {
					Intent mtype = new Intent(itemMenuListing.this,
							itemCombineListing.class);
					itemMenuListing.this.startActivity(mtype);
					break;
				}
				case 2: {
					Intent mtype = new Intent(itemMenuListing.this,
							itemExchangeTab.class);
					itemMenuListing.this.startActivity(mtype);
					break;
				}
				case 3: {
					Intent mtype = new Intent(itemMenuListing.this,
							itemSearch.class);
					itemMenuListing.this.startActivity(mtype);
					break;
				}
				default:
					break;
				}
			}

		});
		lv.setAdapter(aaFunctions);
	}

	/**
	 * Appends without clearing, so it runs once per activity; a second call would list each label
	 * twice, and positions 4 to 7 would reach the default case.
	 */
	public void refreshFunctions() {

		functionslist.add(getString(R.string.shopinfo));
		functionslist.add(getString(R.string.combineinfo));
		functionslist.add(getString(R.string.exchangeinfo));
		functionslist.add(getString(R.string.itemsearch));
		aaFunctions.notifyDataSetChanged();
	}

}
