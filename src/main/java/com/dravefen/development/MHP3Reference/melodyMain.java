/*
 * Lists melodies grouped by a group query, either all groups or only those for one melody name
 * passed by the caller. onCreate applies the saved display language, inflates the listing layout
 * and starts a background task. That task opens the database adapter and walks the groups. For
 * each group it builds an inflated block holding a table of melody rows, then hands the block and
 * a separator to the UI thread through publishProgress, where onProgressUpdate appends them to the
 * shared LinearLayout. A progress dialog is shown before the work starts and dismissed when it
 * ends.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class melodyMain extends Activity {
	/**
	 * Created and opened inside the background task and closed as soon as DrawUI returns, so every
	 * query has to run within doInBackground.
	 */
	MyDBAdapter dbAdapter;
	LinearLayout ll;
	/**
	 * An empty string selects every group; any other value is passed to the filtered group query.
	 */
	String selectedMelody;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//get the preference tag on the language.
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String sDisplayLang = mSharedPreferences.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
		
		// Set the UI layer.	
		setContentView(R.layout.melodylisting);
		ll = (LinearLayout) findViewById(R.id.melodyListingLinarLayout);

		//Read the data from passed message
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedMelody = extras.getString("selectedMelody");
		}else{
			selectedMelody = "";
		}
		// The three null arguments are ignored, because doInBackground never reads its parameters.
		new LoadingMelodyTask().execute(null, null, null);

	} 

	//Load the melody table
	private class LoadingMelodyTask extends AsyncTask<Object, Object, Object>{
		private ProgressDialog pdia;

		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			pdia=new ProgressDialog(melodyMain.this);
			pdia.setMessage("Loading...");
			pdia.show();    
		}

		@Override
		protected Object doInBackground(Object... parametros) {
			// get the melody DB, whole or filtered by the selected melody.
			dbAdapter = new MyDBAdapter(getBaseContext());
			dbAdapter.open();

			//build the melody listing
			DrawUI();

			//close the db adapter when finish.
			dbAdapter.close();       
			return null;
		}

		@Override
		protected void onProgressUpdate(Object... item) {
			// Each published item is one finished view, appended in the order it was published, so
			// every group block is directly followed by its separator.
			View _v=(View) item[0];
			ll.addView(_v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			//close the progress bar dialog
			try {
				pdia.dismiss();
			} catch (IllegalArgumentException e) {
				// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
			}
		}

		private void DrawUI(){

			Cursor cursor;
			if (selectedMelody.equalsIgnoreCase("")) {
				cursor = dbAdapter.TBL_MELODY_getAllGroup();
			}else{
				cursor = dbAdapter.TBL_MELODY_getAllGroup(selectedMelody);
			}

			// The cursor is handed to the activity's management and requeried before it is read,
			// then closed explicitly once all groups are built.
			startManagingCursor(cursor);
			cursor.requery();

			// sub listing
			if (cursor.moveToFirst()) {
				LayoutInflater linflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				do {

					// Rows are inflated without a parent, so the layout params passed when they
					// are added decide their size.
					View _v = linflater.inflate(R.layout.melodylisting_row, null);
					TextView tvGroup = (TextView) _v.findViewById(R.id.txtGroup);

					String sTmp = "";
					// Each character of the two group columns is wrapped on its own by
					// getColorHTML, with a space between the two columns. A character that matches
					// no color name becomes an empty string and is dropped. For example, a
					// three-character value whose middle character matches nothing shows only two
					// colored characters.
					for (int i = 0; i < cursor.getString(0).length(); i++) {
						sTmp = sTmp + getColorHTML(String.valueOf(cursor.getString(0).charAt(i)));
					}

					sTmp = sTmp + " ";

					for (int i = 0; i < cursor.getString(1).length(); i++) {
						sTmp = sTmp + getColorHTML(String.valueOf(cursor.getString(1).charAt(i)));
					}

					tvGroup.setText(Html.fromHtml(sTmp));

					//load the table data
					loadMelodyTableByGroup1(_v, cursor.getString(0));

					// The block is published only after its melody rows have been added to its
					// table, so the UI thread receives it complete.
					publishProgress(_v);

					// separator line between groups
					View v = new View(getBaseContext());
					v.setMinimumHeight(3);
					v.setBackgroundColor(Color.WHITE);
					publishProgress(v);

				} while (cursor.moveToNext());

			}

			cursor.close();

		}

		private void loadMelodyTableByGroup1(View _v, String _group1)
		{
			TableLayout tl = (TableLayout) _v.findViewById(R.id.TableLayout01);

			// Column 3 is colored note by note, and columns 4 to 10 fill the views of matching
			// names: 7 and 9 go to the two period views, 8 and 10 to their "+" views.
			Cursor cursor = dbAdapter.TBL_MELODY_getEntriesByGroup1(_group1);

			startManagingCursor(cursor);
			cursor.requery();

			// sub listing
			if (cursor.moveToFirst()) {
				LayoutInflater linflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				do {
					View _v2 = linflater.inflate(R.layout.melodylisting_row2, null);
					TextView tvMelody = (TextView) _v2.findViewById(R.id.txtMelody);
					TextView tvEffectName = (TextView) _v2.findViewById(R.id.txtEffectName);
					TextView tvEffectPeriod_1 = (TextView) _v2.findViewById(R.id.txtEffectPeriod_1);
					TextView tvEffectPeriod_2 = (TextView) _v2.findViewById(R.id.txtEffectPeriod_2);
					TextView tvEffectDesc = (TextView) _v2.findViewById(R.id.txtEffectDesc);
					TextView tvRepeatEffect = (TextView) _v2.findViewById(R.id.txtRepeatEffect);
					TextView tvEffectPeriod2_1 = (TextView) _v2.findViewById(R.id.txtEffectPeriod2_1);
					TextView tvEffectPeriod2_2 = (TextView) _v2.findViewById(R.id.txtEffectPeriod2_2);

					String sTmp = "";
					for (int i = 0; i < cursor.getString(3).length(); i++) {
						sTmp = sTmp + getColorHTML(String.valueOf(cursor.getString(3).charAt(i)));
					}
					tvMelody.setText(Html.fromHtml(sTmp));
					tvEffectName.setText(Html.fromHtml("<u>" + cursor.getString(4) + "</u>"));

					// A period of 0 is shown as "-", so 0 displays "-" and 90 displays "90".
					if (cursor.getInt(7) != 0) {
						tvEffectPeriod_1.setText(String.valueOf(cursor.getInt(7)));
					}else{
						tvEffectPeriod_1.setText("-");
					}

					if (cursor.getInt(9) != 0) {
						tvEffectPeriod_2.setText(String.valueOf(cursor.getInt(9)));
					}else{
						tvEffectPeriod_2.setText("-");
					}

					tvEffectDesc.setText(cursor.getString(5));
					tvRepeatEffect.setText(cursor.getString(6));
					// Always prefixed with "+", even for 0, so 0 displays "+0".
					tvEffectPeriod2_1.setText("+" + String.valueOf(cursor.getInt(8)));
					tvEffectPeriod2_2.setText("+" + String.valueOf(cursor.getInt(10)));

					// When the repeat text is "-" and the first increment is 0, the repeat row
					// loses all its child views instead of showing placeholders.
					if (cursor.getString(6).equalsIgnoreCase("-") && cursor.getInt(8) == 0) {
						LinearLayout llRepeat = (LinearLayout) _v2.findViewById(R.id.repeatmelodyrow);
						llRepeat.removeAllViews();
					}

					tl.addView(_v2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));                

					// A gray view at least 3 pixels high follows every melody row as a divider
					// inside the table.
					View v = new View(getBaseContext());
					v.setMinimumHeight(3);
					v.setBackgroundColor(Color.GRAY);
					tl.addView(v, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));        


				}while (cursor.moveToNext()); 

			}
		}

		/**
		 * Compares the single character with each localized color name in turn, ignoring case. It
		 * returns the character wrapped in a font tag with that color's fixed value; the first
		 * match wins, and no match returns an empty string.
		 */
		private String getColorHTML(String scolor) {
			String sTmp = "";
			if (scolor.equalsIgnoreCase(getString(R.string.colorwhite))) {
				sTmp = "<font color=#FFFFFF>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colorblue))) {
				sTmp = "<font color=#0088FF>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colorred))) {
				sTmp = "<font color=#FF0000>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colorgreen))) {
				sTmp = "<font color=#00FF00>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colorpurple))) {
				sTmp = "<font color=#FF44FF>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.coloryellow))) {
				sTmp = "<font color=#FFFF00>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colorcyan))) {
				sTmp = "<font color=#00FFFF>" + scolor + "</font>";
			}else if (scolor.equalsIgnoreCase(getString(R.string.colororange))) {
				sTmp = "<font color=#FF9944>" + scolor + "</font>";
			}
			return sTmp;
		}

	}

}
