/*
 * Shows a scrollable reference list of skills, grouped by skill type and read from the app's
 * database, after switching the app's resources to the display language saved in preferences.
 * onCreate builds a ScrollView that wraps a vertical LinearLayout with a heading, then starts an
 * AsyncTask. The task's background step walks the skill types and each type's detail rows,
 * building a title, a table and a spacer per type. Each built view goes through publishProgress,
 * so onProgressUpdate appends it to the shared LinearLayout in the order it was published.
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

public class skillListing extends Activity {

    private ScrollView sv;
    /**
     * Container that the loading task appends every published view to, below the heading added in
     * onCreate.
     */
    private LinearLayout ll;

  
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        
        //Change Display Language
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Falls back to "tc" when no language has been saved; the code is used as-is to build the
        // Locale.
        String sDisplayLang = preferences.getString("displaylanguage", "tc");
        Locale locale = new Locale(sDisplayLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Must run before any getString call, here or in the task, so those strings resolve in the
        // chosen language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        sv = new ScrollView(this.getBaseContext());
        ll = new LinearLayout(this.getBaseContext());
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(this.getBaseContext());
        tv.setTextSize(18);
        tv.setText(getString(R.string.skillinfo));
        ll.addView(tv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        sv.addView(ll, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        setContentView(sv, new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        // The three nulls are ignored, because doInBackground never reads its parameters.
        new LoadingSkillsListTask().execute(null, null, null);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
    	boolean isHandled = false;
	    // Back finishes the activity and reports the key as handled; every other key goes to the
	    // default handling.
	    switch (keyCode) {
		   case KeyEvent.KEYCODE_BACK: {
			   this.finish();
			   isHandled = true;
			   break;
		   }
	    }
        if(isHandled){
        	return true;
        }else{
        	return super.onKeyDown(keyCode, event);
        }
    }
    
	/**
	 * The cursors and adapter are opened and closed inside DrawUI; the dialog lives from
	 * onPreExecute until onPostExecute.
	 */
	private class LoadingSkillsListTask extends AsyncTask<Object, Object, Object> {
		private ProgressDialog pdia;
		private Cursor skillTypeCursor;
		private Cursor skillDetailCursor;
		private MyDBAdapter dbAdapter;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdia = new ProgressDialog(skillListing.this);
			pdia.setMessage("Loading...");
			pdia.show();
		}

		@Override
		protected Object doInBackground(Object... parametros) {
			// Builds all views here, but they reach the screen only through the publishProgress
			// calls inside DrawUI.
			DrawUI();
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Object... obItem) {
			// Each publishProgress call passes exactly one view, so index 0 is it; per type the
			// order is title, table, then spacer.
			ll.addView((View) obItem[0], new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try {
				pdia.dismiss();
			} catch (IllegalArgumentException e) {
				// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
			}
		}
		
		private void DrawUI(){
			dbAdapter = new MyDBAdapter(skillListing.this.getBaseContext());
		    dbAdapter.open();
		    // Column 0 of this cursor is used as the type ID and column 1 as its title.
		    skillTypeCursor = dbAdapter.TBL_SKILL_TYPE_getAllEntries();
		    skillListing.this.startManagingCursor(skillTypeCursor);
		    skillTypeCursor.requery();
		    // When there are no skill types, nothing is published and only the heading shows.
		    if(skillTypeCursor.moveToFirst()){
		    	do{
		    		// Reset for each type so name grouping never carries over from the previous
		    		// type's last row.
		    		String sLastSkillName ="";
		    		TextView tv = new TextView(skillListing.this.getBaseContext());
					setTextView(tv, 16, 1);
					tv.setText(skillTypeCursor.getString(1));
		        	publishProgress(tv);
		    		
		    		TableLayout tl = new TableLayout(skillListing.this.getBaseContext());
		    		skillDetailCursor = dbAdapter.TBL_SKILL_DETAIL_getEntriesBySkillTypeID(skillTypeCursor.getInt(0));
		    		skillListing.this.startManagingCursor(skillDetailCursor);
		    		skillDetailCursor.requery();
		    		
		    		// The header row and gray rule are added only when the type has detail rows; a
		    		// type without rows still publishes an empty table.
		    		if(skillDetailCursor.moveToFirst()){
		    			TableRow tr = new TableRow(skillListing.this.getBaseContext());
		    			TextView tvSkillName = new TextView(skillListing.this.getBaseContext());
		    			TextView tvSkilLPoint = new TextView(skillListing.this.getBaseContext());
		    			TextView tvEffectiveSkill = new TextView(skillListing.this.getBaseContext());
		    			TextView tvEffectiveSkillDesc = new TextView(skillListing.this.getBaseContext());
		    			
		    			// Weights 2, 1, 3, 3 split the row width among name, points, effect and
		    			// description.
		    			setTextView(tvSkillName, 12, 2);
		    			tvSkillName.setText(getString(R.string.skillName));
		    			setTextView(tvSkilLPoint, 12, 1);
		    			tvSkilLPoint.setText(getString(R.string.skillPoint));
		    			setTextView(tvEffectiveSkill, 12, 3);
		    			tvEffectiveSkill.setText(getString(R.string.effectiveSkill));
		    			setTextView(tvEffectiveSkillDesc, 12, 3);
		    			tvEffectiveSkillDesc.setText(getString(R.string.effectiveSkillDesc));
		    			
		    			tr.addView(tvSkillName);
		    			tr.addView(tvSkilLPoint);
		    			tr.addView(tvEffectiveSkill);
		    			tr.addView(tvEffectiveSkillDesc);
		    			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		    			
		    			View v = new View(skillListing.this.getBaseContext());
		                v.setMinimumHeight(2);
		                v.setBackgroundColor(Color.GRAY);
		                tl.addView(v, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		                
			    		do{		    			
			    			TableRow tr1 = new TableRow(skillListing.this.getBaseContext());
			    			tr1.setPadding(0, 5, 0, 5);
			    			TextView tvSkillName1 = new TextView(skillListing.this.getBaseContext());
			    			TextView tvSkilLPoint1 = new TextView(skillListing.this.getBaseContext());
			    			TextView tvEffectiveSkill1 = new TextView(skillListing.this.getBaseContext());
			    			TextView tvEffectiveSkillDesc1 = new TextView(skillListing.this.getBaseContext());
			    			
			    			setTextView(tvSkillName1, 12, 2);
			    			tvSkillName1.setMinWidth(60);
			    			// Assumes rows with the same name arrive next to each other: names A,
			    			// A, B show A, then a blank cell, then B, with a light rule above A
			    			// and above B. The comparison ignores case.
			    			if(!sLastSkillName.equalsIgnoreCase(skillDetailCursor.getString(0))){
			    				View v1 = new View(skillListing.this.getBaseContext());
				                v1.setMinimumHeight(2);
				                v1.setBackgroundColor(Color.LTGRAY);
				                tl.addView(v1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				                tvSkillName1.setText(skillDetailCursor.getString(0));
			    			}else{
			    				tvSkillName1.setText("");
			    			}
			    			setTextView(tvSkilLPoint1, 12, 1);
			    			tvSkilLPoint1.setMinWidth(30);
			    			tvSkilLPoint1.setGravity(Gravity.RIGHT);
			    			// A point value of 0 is shown as "E"; any other value shows column 1's
			    			// text.
			    			if(skillDetailCursor.getInt(1) == 0){
			    				tvSkilLPoint1.setText("E");
			    			}else{
			    				tvSkilLPoint1.setText(skillDetailCursor.getString(1));
			    			}
			    			setTextView(tvEffectiveSkill1, 12, 3);
			    			tvEffectiveSkill1.setPadding(5, 0, 0, 0);
			    			tvEffectiveSkill1.setText(skillDetailCursor.getString(2));
			    			setTextView(tvEffectiveSkillDesc1, 12, 3);
			    			
			    			SpannableString content;
			    			// A 14-character description shows its first 10 characters plus "...",
			    			// 13 in all; the full text stays reachable through the click toast.
			    			if (skillDetailCursor.getString(3).length() > 10 ){
			    				content= new SpannableString(skillDetailCursor.getString(3).substring(0,10) +"...");
			    			}else{
			    				content= new SpannableString(skillDetailCursor.getString(3));
			    			}			    			
			    			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			    			tvEffectiveSkillDesc1.setText(content);
			    			
			    			// Built from the full, untruncated columns, so a point value of 0
			    			// appears here as "0" rather than "E".
			    			String message = getString(R.string.skillName)+": "+skillDetailCursor.getString(0)+"("+skillDetailCursor.getString(1)+")\n"+
		    					getString(R.string.effectiveSkill)+": "+skillDetailCursor.getString(2)+"\n\n"+
		    					getString(R.string.effectiveSkillDesc)+": "+skillDetailCursor.getString(3);
			    			// Storing the text as the tag lets one listener shape serve every row,
			    			// because onClick reads back whichever view was tapped.
			    			tvEffectiveSkillDesc1.setTag(message);
			    			tvEffectiveSkillDesc1.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									String message = (String) v.getTag();
									Toast.makeText(v.getContext(),message , Toast.LENGTH_LONG).show();
								}
							});
			    			
			    			// Negative points turn the points, effect and description red; the
			    			// name cell keeps the white set by setTextView.
			    			if(skillDetailCursor.getInt(1) < 0){
			    				tvSkilLPoint1.setTextColor(Color.RED);
			    				tvEffectiveSkill1.setTextColor(Color.RED);
			    				tvEffectiveSkillDesc1.setTextColor(Color.RED);
			    			}
			    			tr1.addView(tvSkillName1);
			    			tr1.addView(tvSkilLPoint1);
			    			tr1.addView(tvEffectiveSkill1);
			    			tr1.addView(tvEffectiveSkillDesc1);
			    			tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			    			
			    			// Remembered so the next row can tell whether it starts a new skill
			    			// name.
			    			sLastSkillName = skillDetailCursor.getString(0);
			    		}while(skillDetailCursor.moveToNext());	
		    		}
		    		// Closed for each type before the next type's query reassigns this field.
		    		skillDetailCursor.close();
		    		publishProgress(tl);		    		
		    		
		    		// Spacer of at least 10 pixels that separates one type's table from the next
		    		// type's title.
		    		View v = new View(skillListing.this.getBaseContext());
		            v.setMinimumHeight(10);
		            publishProgress(v);
		    	}while(skillTypeCursor.moveToNext());
		    }
		    // Reached only after every type has been published; this closes the type cursor and
		    // the database.
		    skillTypeCursor.close();
		    dbAdapter.close();
		}
		
		/**
		 * Applies white-on-black text of the given size and a TableRow layout with the given
		 * weight, which only takes effect when the view sits in a TableRow; onProgressUpdate
		 * replaces it for views added to the LinearLayout.
		 */
		public void setTextView(TextView tv, int fontSize, int weighting){
			tv.setTextSize(fontSize);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(Color.BLACK);
			tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weighting));
		}
		
	}
}
