/*
 * Shows every cat skill in a scrolling table, where tapping a shortened description reveals the
 * full details. onCreate applies the display language, puts a caption in a vertical LinearLayout
 * inside a ScrollView, and starts LoadingSkillsListTask. The task shows a progress dialog and
 * builds the whole table in doInBackground while the database adapter is open. It passes the
 * finished TableLayout through publishProgress to onProgressUpdate, which adds it under the
 * caption, and onPostExecute then dismisses the dialog. The ll field is shared by onCreate and the
 * task, so it must be set before the task starts.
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
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class catSkillListing extends Activity {
	/**
	 * Receives the caption first and later the skill table from onProgressUpdate.
	 */
	private LinearLayout ll;
	private ScrollView sv;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  	  
  	  	//set default language
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	String sDisplayLang = prefs.getString("displaylanguage", "tc");
    	
    	Locale locale = new Locale(sDisplayLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    			getBaseContext().getResources().getDisplayMetrics());
	
		//create layout
    	sv = new ScrollView(getBaseContext());	       
        ll = new LinearLayout(getBaseContext());
        ll.setOrientation(LinearLayout.VERTICAL);
         
        TextView tv = new TextView(getBaseContext());        
        tv.setTextSize(18F);
        tv.setText(getString(R.string.ieluskillinfo));	
       
        ll.addView(tv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));      
        sv.addView(ll, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));     
        setContentView(sv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));  
        // doInBackground ignores the three null arguments.
        new LoadingSkillsListTask().execute(null, null, null);
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isHandled = false;
    	
    	switch(keyCode) {
	    	case KeyEvent.KEYCODE_BACK:
	    		finish();
	    		isHandled = true;
	            break;        		
    	}    	
    	if(!isHandled){
    		isHandled = super.onKeyDown(keyCode, event);
    	}        
        return isHandled;
    }

    /**
     * Each execute runs DrawUI once; the dialog, adapter and cursor fields serve only that run.
     */
    private class LoadingSkillsListTask extends AsyncTask<Object, Object, Object> {	
		private ProgressDialog pdia;
	 	private MyDBAdapter dbAdapter;
		private Cursor c1;
		private Cursor c2;
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();

				// Built with the activity as its context, since a dialog needs an activity window
				// to show in.
				pdia = new ProgressDialog(catSkillListing.this);
				pdia.setMessage("Loading...");
				pdia.show();
			}
			 
		protected Object doInBackground(Object...parametros) {
			// Runs on the background thread; the table it builds reaches the screen only through
			// publishProgress.
			DrawUI();
			return null;		
		
		}
		 
		protected void onProgressUpdate(Object... item) {
			// Runs on the UI thread; item[0] is the TableLayout passed to publishProgress, added
			// as one child of ll.
			ll.addView((View)item[0], new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
		}
		 
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try {
				pdia.dismiss();
			} catch (IllegalArgumentException e) {
				// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
			}
		}
		  
		private void DrawUI() {	
			
        	dbAdapter = new MyDBAdapter(getBaseContext());
	        dbAdapter.open();
	        
	        TableLayout tl;
	        tl = new TableLayout(getBaseContext());
	        
	    	// Columns read below: 0 name, 1 level, 2 effective description and 4 requirement.
	    	c2 = dbAdapter.TBL_CAT_SKILL_getALLEntries();
	    	startManagingCursor(c2);
	    	
	    	//at least 1 skill
			c2.requery();
			// The header row and its line are added only when the first move succeeds, so with no
			// skills the published table is empty.
			if (c2.moveToFirst())	
			{		
				TableRow tr = new TableRow(getBaseContext());				
				TextView tvSkillName = new TextView(getBaseContext());		
				TextView tvSkilLLevel = new TextView(getBaseContext());
				TextView tvEffectiveSkillDesc = new TextView(getBaseContext());
				
				// Weights 2, 1 and 3 give name, level and description a 2:1:3 share of spare
				// width, the same in the header and the data rows, so the columns line up.
				setTextView(tvSkillName, 12, 2);
				tvSkillName.setText(getString(R.string.skillName));
				setTextView(tvSkilLLevel, 12, 1);
				tvSkilLLevel.setText(getString(R.string.skillLevel));
				setTextView(tvEffectiveSkillDesc, 12, 3);
				tvEffectiveSkillDesc.setText(getString(R.string.effectiveSkillDesc));
				
				tr.addView(tvSkillName);
				tr.addView(tvSkilLLevel);
				tr.addView(tvEffectiveSkillDesc);
				
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				
				//draw a line under the header
				View v = new View(getBaseContext());
				v.setMinimumHeight(2);
				v.setBackgroundColor(Color.GRAY);				
				tl.addView(v, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				
				do {	
					tr = new TableRow(getBaseContext());				
					tr.setPadding(0, 5, 0, 5);
	    			TextView tvSkillName1 = new TextView(getBaseContext());		
					TextView tvSkilLLevel1 = new TextView(getBaseContext());
					TextView tvEffectiveSkillDesc1 = new TextView(getBaseContext());
		
					setTextView(tvSkillName1, 12, 2);
					tvSkillName1.setMinWidth(80);
					tvSkillName1.setText(c2.getString(0));
					
					setTextView(tvSkilLLevel1, 12, 1);
					tvSkilLLevel1.setMinWidth(30);
					tvSkilLLevel1.setGravity(Gravity.RIGHT);
					tvSkilLLevel1.setText(c2.getString(1));
					
					setTextView(tvEffectiveSkillDesc1, 12, 3);
	
					//truncate if string length > 10
					tvEffectiveSkillDesc1.setPadding(5, 0, 0, 0);
					SpannableString content;

					// A 14-character description shows its first 10 characters plus "...", 13
					// characters in all; one of exactly 10 characters shows unchanged.
					if (c2.getString(2).length() > 10) {
						content = new SpannableString(c2.getString(2).substring(0, 10)+"...");
					} else {
						content = new SpannableString(c2.getString(2));	
					} 				
		
					// Underlining the whole text, ellipsis included, marks the cell as tappable.
					content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
					tvEffectiveSkillDesc1.setText(content);					
		
					//show popup with full description			
					String message = getString(R.string.skillName)+": "+c2.getString(0)+"\n\n" +
					getString(R.string.skillLevel)+": "+c2.getString(1)+"\n\n" +
					getString(R.string.effectiveSkillDesc)+": "+c2.getString(2)+"\n\n" +
					getString(R.string.requirment)+": "+c2.getString(4);
		
					// Storing the message as the view's tag lets the same listener code serve
					// every row, reading back the tag of whichever view was tapped.
					tvEffectiveSkillDesc1.setTag(message);
		
					tvEffectiveSkillDesc1.setOnClickListener(new OnClickListener() {								   
						public void onClick(View v) {
							String message = (String) v.getTag();
							Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
						}
					});
	
					tr.addView(tvSkillName1);
					tr.addView(tvSkilLLevel1);
					tr.addView(tvEffectiveSkillDesc1);
			
					tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));				 
			 
				} while(c2.moveToNext());			
			}
			 
			// The cursor and the adapter are closed before publishing, so database use ends before
			// the table goes to the UI thread.
			c2.close();  
			dbAdapter.close();
			publishProgress(tl);
			 
		 }
	
		/**
		 * Styles a cell with the given text size, white on black, and the given TableRow weight.
		 */
		public void setTextView(TextView tv, int fontSize, int weighting) {
			tv.setTextSize(fontSize);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(Color.BLACK);
			tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT, 
					weighting));
		}
	}
}
