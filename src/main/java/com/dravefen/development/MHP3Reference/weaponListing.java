/*
 * Shows the weapons of one weapon type as a scrollable list, after applying the saved display
 * language to the app's resources. onCreate reads the weapon type, filter and ordering from the
 * launching Intent and builds the title line. It then starts LoadingWeaponTask, which queries
 * MyDBAdapter on a worker thread and hands each row back to the UI thread through publishProgress.
 * On the UI thread each Weapon is appended to WeaponList, the list that WeaponAdapter renders.
 * Tapping a row opens weaponMain for that weapon, and the helper methods at the end turn database
 * text into coloured HTML for the rows.
 */
package com.dravefen.development.MHP3Reference;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class weaponListing extends ListActivity {

	TextView tvnorecord;
	Cursor cursor;
	MyDBAdapter dbAdapter;
	ListView WeaponView;
	/**
	 * Backing list shared by the adapter and the loader task; it must only grow on the UI thread
	 * (onProgressUpdate) so the adapter never sees a change it was not notified about.
	 */
	ArrayList<Weapon> WeaponList = new ArrayList<Weapon>();
	WeaponAdapter aaWeapon;

	int selectedWeaponID;
	String selectedWeaponName;
	/**
	 * Filter and ordering arrive as Intent extras and are both shown in the title and passed
	 * unchanged to TBL_WEAPON_search.
	 */
	String sFilter;
	String sOrdering;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 設置語言
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// "displaylanguage" falls back to "tc" when the preference was never saved; the value is
		// used as the language code of the Locale.
		String sDisplayLang = sp.getString("displaylanguage", "tc");

		Locale locale = new Locale(sDisplayLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// The configuration is updated before setContentView so the inflated layout and every
		// getString call below resolve against the chosen language.
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.weaponlisting);

		// The adapter wraps the same WeaponList instance, so items added later appear once
		// notifyDataSetChanged is called.
		aaWeapon = new WeaponAdapter(this, R.layout.weaponlisting_row,
				WeaponList);
		setListAdapter(aaWeapon);

		// Without extras the four fields keep their defaults (0 and null), and the title code
		// below reads sFilter and sOrdering directly.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Obtenim paràmetres intent
			selectedWeaponID = extras.getInt("selectedWeaponID");
			selectedWeaponName = extras.getString("selectedWeaponName");
			sFilter = extras.getString("filter");
			sOrdering = extras.getString("ordering");
		}
		// 設定群組列的文字
		TextView tv = (TextView) findViewById(R.id.weaponListTitle);
		String sFilter2;
		// An empty filter shows the nothingDB text and "%" shows allDB; any other filter is shown
		// without its last character, e.g. "abc%" is displayed as "abc".
		if (sFilter.length() == 0) {
			sFilter2 = getString(R.string.nothingDB);
		} else if (sFilter.equalsIgnoreCase("%")) {
			sFilter2 = getString(R.string.allDB);
		} else {
			sFilter2 = sFilter.substring(0, sFilter.length() - 1);
		}
		String sOrdering2;
		// Each known ordering key picks a fixed slot of listWeaponOrderingItemValues ("p1" gives
		// index 1); an unknown key leaves the ordering part of the title blank.
		if (sOrdering.equalsIgnoreCase("attack")) {
			sOrdering2 = getResources().getStringArray(
					R.array.listWeaponOrderingItemValues)[0];
		} else if (sOrdering.equalsIgnoreCase("p1")) {
			sOrdering2 = getResources().getStringArray(
					R.array.listWeaponOrderingItemValues)[1];
		} else if (sOrdering.equalsIgnoreCase("critical")) {
			sOrdering2 = getResources().getStringArray(
					R.array.listWeaponOrderingItemValues)[2];
		} else if (sOrdering.equalsIgnoreCase("slots")) {
			sOrdering2 = getResources().getStringArray(
					R.array.listWeaponOrderingItemValues)[3];
		} else {
			sOrdering2 = "";
		}
		// Title format is weaponinfo>typeName>weaponProperties:filter, weaponOrdering:ordering.
		tv.setText(getString(R.string.weaponinfo) + ">" + selectedWeaponName
				+ ">" + getString(R.string.weaponProperties) + ":" + sFilter2
				+ ", " + getString(R.string.weaponOrdering) + ":" + sOrdering2);
		// 設定單點listview的作用
		WeaponView = getListView();
		WeaponView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// The Weapon at the tapped position supplies the ID and name that weaponMain
				// receives under the same extra keys this activity reads.
				Intent mtype = new Intent(weaponListing.this, weaponMain.class);
				mtype.putExtra("selectedWeaponID",
						((Weapon) parent.getItemAtPosition(position))
								.getWeaponID());
				mtype.putExtra("selectedWeaponName",
						((Weapon) parent.getItemAtPosition(position))
								.getWeaponName());
				startActivity(mtype);
			}
		});
		// 設置多線程
		new LoadingWeaponTask().execute(null, null, null);
	}

	// weapon list loading task
	private class LoadingWeaponTask extends AsyncTask<Object, Object, Integer> {

		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
		 */
		private ProgressDialog pdia;

		@Override
		protected void onPreExecute() {
			pdia = new ProgressDialog(weaponListing.this);
			pdia.setMessage("Loading...");
			pdia.show();
		}

		@Override
		protected Integer doInBackground(Object... parametros) {

			// Runs on the worker thread: opens the database, reads every row, then closes the
			// adapter; rows reach the UI only through publishProgress.
			dbAdapter = new MyDBAdapter(getBaseContext());
			dbAdapter.open();
			populateWeaponList();
			dbAdapter.close();
			// The count is returned to onPostExecute, which uses it for nothing and only closes
			// the dialog.
			return WeaponList.size();
		}

		/**
		 * Runs on the UI thread once for each published Weapon, so the list fills in gradually
		 * while the query is still being read.
		 */
		@Override
		protected void onProgressUpdate(Object... item) {
			// 更新進程
			WeaponList.add((Weapon) item[0]);
			((WeaponAdapter) getListAdapter()).notifyDataSetChanged();

		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				// dismiss can throw IllegalArgumentException when the dialog's window is gone; the
				// exception is swallowed so the task ends quietly.
				pdia.dismiss();
			} catch (IllegalArgumentException e) {
				// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
			}
		}

		private void populateWeaponList() {
			// 搜尋資料
			cursor = dbAdapter.TBL_WEAPON_search(selectedWeaponID, sFilter,
					sOrdering);
			// startManagingCursor ties the cursor to this activity's lifecycle, so the activity
			// handles deactivating and closing it.
			startManagingCursor(cursor);
			refreshWeapons();
		}

		private void refreshWeapons() {
			// Get all of the weapons from the database and publish each one
			cursor.requery();

			// WeaponList is cleared before any rows are published, so a repeated load does not
			// duplicate entries already shown.
			WeaponList.clear();
			// moveToFirst is false for an empty result, in which case nothing is published and the
			// list stays empty.
			if (cursor.moveToFirst()) {
				do {
					// 讀cursor 的所有欄位
					int weaponID = cursor.getInt(0);
					// Column indices 0 to 29 must match the column order of the TBL_WEAPON_search
					// query, and the values are passed to the Weapon constructor in that same
					// order.
					String weaponSeries = cursor.getString(1);
					int weaponTypeID = cursor.getInt(2);
					int parentID = cursor.getInt(3);
					String weaponName = cursor.getString(4);
					int attack = cursor.getInt(5);
					int upgradedattack = cursor.getInt(6);
					String specialEff1 = cursor.getString(7);
					int spoint1 = cursor.getInt(8);
					String specialEff2 = cursor.getString(9);
					int spoint2 = cursor.getInt(10);
					int red_1 = cursor.getInt(11);
					int organe_1 = cursor.getInt(12);
					int yellow_1 = cursor.getInt(13);
					int green_1 = cursor.getInt(14);
					int blue_1 = cursor.getInt(15);
					int white_1 = cursor.getInt(16);
					int red_2 = cursor.getInt(17);
					int organe_2 = cursor.getInt(18);
					int yellow_2 = cursor.getInt(19);
					int green_2 = cursor.getInt(20);
					int blue_2 = cursor.getInt(21);
					int white_2 = cursor.getInt(22);
					int critial = cursor.getInt(23);
					int slots = cursor.getInt(24);
					String IsCreatable = cursor.getString(25);
					int level = cursor.getInt(26);
					String extra1 = cursor.getString(27);
					String extra2 = cursor.getString(28);
					int rare = cursor.getInt(29);

					Weapon mAll = new Weapon(weaponID, weaponSeries,
							weaponTypeID, parentID, weaponName, attack,
							upgradedattack, specialEff1, spoint1, specialEff2,
							spoint2, red_1, organe_1, yellow_1, green_1,
							blue_1, white_1, red_2, organe_2, yellow_2,
							green_2, blue_2, white_2, critial, slots,
							IsCreatable, level, extra1, extra2, rare);

					// publishProgress queues the Weapon for onProgressUpdate; the list is not
					// touched from this thread.
					publishProgress(mAll);

				} while (cursor.moveToNext());
			}
		}
	}

	// key down
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true) and simply finishes the activity; all other keys go to
		// the default handling.
		boolean bKey = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			bKey = true;
			finish();
		} else {
			bKey = super.onKeyDown(keyCode, event);
		}
		return bKey;
	}

	// 設置列表資訊
	private class WeaponAdapter extends ArrayAdapter<Weapon> {

		/**
		 * Same list object as the outer WeaponList, so items.get(position) sees every row added so
		 * far.
		 */
		private ArrayList<Weapon> items;

		public WeaponAdapter(Context context, int textViewResourceId,
				ArrayList<Weapon> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused as is; only a missing one is inflated from
			// weaponlisting_row.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.weaponlisting_row, null);
			}
			Weapon o = items.get(position);
			if (o != null) {
				// get the TextViews of the row and set their text
				TextView tvWeaponName = (TextView) v
						.findViewById(R.id.txtWeaponName);
				TextView tvSlots = (TextView) v.findViewById(R.id.txtSlots);
				TextView tvLevel = (TextView) v.findViewById(R.id.txtLevel);
				TextView tvAttackRate = (TextView) v
						.findViewById(R.id.txtAttackRate);
				TextView tvEff = (TextView) v.findViewById(R.id.txtEff);
				TextView tvCritialRate = (TextView) v
						.findViewById(R.id.txtCritialRate);
				TextView tvWeaponSharp = (TextView) v
						.findViewById(R.id.txtWeaponSharp);
				TextView tvWeaponSharp2 = (TextView) v
						.findViewById(R.id.txtWeaponSharp2);
				TextView txtextra1 = (TextView) v.findViewById(R.id.txtextra1);

				tvWeaponName.setText(o.getWeaponName());
				// Rarity 1 to 7 picks the colour rare1 to rare7; any other value leaves the name's
				// current text colour in place, which on a recycled row is the previous item's
				// colour.
				switch (o.getRare()) {
				case 1:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare1));
					break;
				case 2:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare2));
					break;
				case 3:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare3));
					break;
				case 4:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare4));
					break;
				case 5:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare5));
					break;
				case 6:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare6));
					break;
				case 7:
					tvWeaponName.setTextColor(getResources().getColor(
							R.color.rare7));
					break;
				}

				tvSlots.setText(String.valueOf(o.getSlots()));
				// Level 0 shows level0 text; every other level value shows level1.
				if (o.getLevel() == 0) {
					tvLevel.setText(getString(R.string.level0));
				} else {
					tvLevel.setText(getString(R.string.level1));
				}
				tvAttackRate.setText(String.valueOf(o.getAttack()) + "/"
						+ String.valueOf(o.getUpgradedattack()));
				// An empty first effect blanks the effect text; otherwise extra2, if not empty, is
				// appended in parentheses right after the first effect, e.g. "[fire 250 (x) water
				// 120]" when both effects exist.
				if (!o.getSpecialEff1().equalsIgnoreCase("")) {
					String sTmp = "";
					if (!o.getExtra2().equalsIgnoreCase("")) {
						sTmp = " (" + o.getExtra2() + ")";
					}
					if (!o.getSpecialEff2().equalsIgnoreCase("")) {

						tvEff.setText(Html.fromHtml("["
								+ (getSpecialEffectString(o.getSpecialEff1(),
										o.getSpoint1())) + sTmp + " "
								+ (getSpecialEffectString(o.getSpecialEff2(),
										o.getSpoint2())) + "]"));
					} else {
						tvEff.setText(Html.fromHtml("["
								+ (getSpecialEffectString(o.getSpecialEff1(),
										o.getSpoint1())) + sTmp + "]"));
					}
				} else {
					tvEff.setText("");
				}
				// Negative critical values are shown in red, positive ones in blue, zero in the
				// default colour, each with a "%" suffix.
				if (o.getCritial() < 0) {
					tvCritialRate.setText(Html.fromHtml("<font color=#FF0000>"
							+ o.getCritial() + "%</font>"));
				} else if (o.getCritial() == 0) {
					tvCritialRate.setText(String.valueOf(o.getCritial()) + "%");
				} else if (o.getCritial() > 0) {
					tvCritialRate.setText(Html.fromHtml("<font color=#3399FF>"
							+ o.getCritial() + "%</font>"));
				}

				String sTmp = "";
				// Each sharpness colour adds a run of "l" characters n-1 long in its colour, taken
				// from the start of the constant string; a value of 4 gives three bars and a value
				// of 1 gives an empty run, while 0 or less adds nothing.
				if (o.getRed_1() > 0) {

					sTmp = sTmp
							+ "<font color=#FF0000>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getRed_1() - 1)
							+ "</font>";
				}
				if (o.getOrgane_1() > 0) {
					sTmp = sTmp
							+ "<font color=#FF8800>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getOrgane_1() - 1)
							+ "</font>";
				}
				if (o.getYellow_1() > 0) {
					sTmp = sTmp
							+ "<font color=yellow>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getYellow_1() - 1)
							+ "</font>";
				}
				if (o.getGreen_1() > 0) {
					sTmp = sTmp
							+ "<font color=green>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getGreen_1() - 1)
							+ "</font>";
				}
				if (o.getBlue_1() > 0) {
					sTmp = sTmp
							+ "<font color=blue>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getBlue_1() - 1)
							+ "</font>";
				}
				if (o.getWhite_1() > 0) {
					sTmp = sTmp
							+ "<font color=white>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getWhite_1() - 1)
							+ "</font>";
				}
				tvWeaponSharp.setText(Html.fromHtml(sTmp));

				// Same construction for the second sharpness bar, built from the _2 values into
				// tvWeaponSharp2.
				sTmp = "";
				if (o.getRed_2() > 0) {
					sTmp = sTmp
							+ "<font color=#FF0000>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getRed_2() - 1)
							+ "</font>";
				}
				if (o.getOrgane_2() > 0) {
					sTmp = sTmp
							+ "<font color=#FF8800>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getOrgane_2() - 1)
							+ "</font>";
				}
				if (o.getYellow_2() > 0) {
					sTmp = sTmp
							+ "<font color=yellow>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getYellow_2() - 1)
							+ "</font>";
				}
				if (o.getGreen_2() > 0) {
					sTmp = sTmp
							+ "<font color=green>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getGreen_2() - 1)
							+ "</font>";
				}
				if (o.getBlue_2() > 0) {
					sTmp = sTmp
							+ "<font color=blue>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getBlue_2() - 1)
							+ "</font>";
				}
				if (o.getWhite_2() > 0) {
					sTmp = sTmp
							+ "<font color=white>"
							+ String.valueOf("lllllllllllllllllllllllllllllll"
									.toCharArray(), 0, o.getWhite_2() - 1)
							+ "</font>";
				}
				tvWeaponSharp2.setText(Html.fromHtml(sTmp));
				// extra1 is passed through getExtra1String, whose result depends on the weapon
				// type of the whole list, and rendered as HTML.
				txtextra1.setText(Html.fromHtml(getExtra1String(o.getExtra1())));

			}
			return v;
		}
	}

	// 讓弓的颜色變字容易判別
	private String getExtra1String(String extra) {
		String sTmp = "";
		String[] sTmps;
		// Chosen by the weapon type of the whole list, not of the row; only types 6 and 9 get
		// colouring and every other type shows extra1 unchanged.
		switch (selectedWeaponID) {
		// bow
		case 6:
			// Type 6 expects extra1 to hold at least three space-separated tokens; each of the
			// first three is coloured on its own and any further tokens are dropped.
			sTmps = extra.split(" ");
			sTmp = getColorHTML(sTmps[0]) + " " + getColorHTML(sTmps[1]) + " "
					+ getColorHTML(sTmps[2]);
			break;
		// axe
		case 9:
			sTmp = getaxeEffectColorHTML(extra);
			break;
		default:
			sTmp = extra;
		}

		return sTmp;
	}

	// 顯示顏色化的效果
	private String getaxeEffectColorHTML(String effect) {
		String sTmp = "";
		// The first axe effect string found anywhere inside the text decides the colour for the
		// whole text; if none matches, the result is an empty string, so the row shows nothing.
		if (effect.indexOf(getString(R.string.axeeffect1)) > -1) {
			sTmp = "<font color=#FF2222>" + effect + "</font>";
		} else if (effect.indexOf(getString(R.string.axeeffect2)) > -1) {
			sTmp = "<font color=#FF6622>" + effect + "</font>";
		} else if (effect.indexOf(getString(R.string.axeeffect3)) > -1) {
			sTmp = "<font color=#AAFF99>" + effect + "</font>";
		} else if (effect.indexOf(getString(R.string.axeeffect4)) > -1) {
			sTmp = "<font color=#FFFF55>" + effect + "</font>";
		} else if (effect.indexOf(getString(R.string.axeeffect5)) > -1) {
			sTmp = "<font color=#DD99EE>" + effect + "</font>";
		} else if (effect.indexOf(getString(R.string.axeeffect6)) > -1) {
			sTmp = "<font color=#44AAFF>" + effect + "</font>";
		}
		return sTmp;
	}

	// 顯示特殊效果
	private String getSpecialEffectString(String effectName, int effectPoints) {

		// Element names are matched case-insensitively against the localized *DB strings; a match
		// gives a coloured name followed by a space and the points.
		String sTmp = "";
		if (effectName.equalsIgnoreCase(getString(R.string.fireDB))) {
			sTmp = "<font color=#FF6622>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.waterDB))) {
			sTmp = "<font color=#66EEFF>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.thunderDB))) {
			sTmp = "<font color=#FFCC44>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.iceDB))) {
			sTmp = "<font color=#44AAFF>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.dragonDB))) {
			sTmp = "<font color=#AAFF99>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.poisonDB))) {
			sTmp = "<font color=#DD99EE>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.palsyDB))) {
			sTmp = "<font color=#FFFF55>" + effectName + "</font> "
					+ effectPoints;

		} else if (effectName.equalsIgnoreCase(getString(R.string.sleepDB))) {
			sTmp = "<font color=#AADDFF>" + effectName + "</font> "
					+ effectPoints;

		} else {
			// An unrecognised effect is returned uncoloured with no space, e.g. name "X" and 5
			// points give "X5".
			sTmp = effectName + effectPoints;
		}
		return sTmp;
	}

	// 顯示箭和弓的顏色
	private String getColorHTML(String scolor) {
		// Each token is compared case-insensitively against the localized colour names and wrapped
		// in the matching font colour; a token matching none yields an empty string.
		String sTmp = "";

		if (scolor.equalsIgnoreCase(getString(R.string.colorwhite))) {
			sTmp = "<font color=#FFFFFF>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colorblue))) {
			sTmp = "<font color=#0088FF>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colorred))) {
			sTmp = "<font color=#FF0000>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colorgreen))) {
			sTmp = "<font color=#00FF00>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colorpurple))) {
			sTmp = "<font color=#FF44FF>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.coloryellow))) {
			sTmp = "<font color=#FFFF00>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colorcyan))) {
			sTmp = "<font color=#00FFFF>" + scolor + "</font>";
		} else if (scolor.equalsIgnoreCase(getString(R.string.colororange))) {
			sTmp = "<font color=#FF9944>" + scolor + "</font>";
		}
		return sTmp;
	}

}
