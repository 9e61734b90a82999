/*
 * Shows a list of armor sets filtered by the armor type and rarity passed in the launching Intent,
 * in the display language saved in preferences. onCreate binds an adapter to the shared
 * armorSetList and then starts LoadingArmorListTask. That task reads each set and its skills from
 * the database on a worker thread and hands them one at a time to the UI thread, which appends
 * them to the list and refreshes the view. Tapping a row opens armorMain with that set's ID and
 * name plus the current type ID.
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

public class armorListing extends ListActivity
{	

	/**
	 * Shared with LoadingArmorListTask, which creates, opens and closes it inside doInBackground.
	 */
	MyDBAdapter dbAdapter;
	/**
	 * Main query cursor, assigned in populateArmorSetList and walked by refreshArmorSets.
	 */
	Cursor cursor;
	ArmorSetAdapter aaArmorSet;
	/**
	 * The same list instance is given to the adapter, so items added here become visible after
	 * notifyDataSetChanged.
	 */
	ArrayList<ArmorSet> armorSetList = new ArrayList<ArmorSet>();
	ListView armorSetView;
	/**
	 * These stay at their defaults (0 or null) when the Intent carries no extras.
	 */
	int selectedTypeID;
	String sByQuestTypeID;
	String selectedTypeDesc;
	int selectedLevelID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		SharedPreferences myPrefernecs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to "tc" when no language preference has been saved.
		String sDisplayLang = myPrefernecs.getString("displaylanguage", "tc");
		
		Locale l = new Locale(sDisplayLang);		
		Locale.setDefault(l);
		Configuration config = new Configuration();
		config.locale = l;
		// Done before setContentView and before any getString call, so the layout and the labels
		// built below resolve in the chosen locale.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());	
		
			
		setContentView(R.layout.armorlisting);		
		
		// The adapter must be attached before the task starts, because published items are added
		// through it.
		aaArmorSet = new ArmorSetAdapter(this, R.layout.armorlisting_row, armorSetList);
		setListAdapter(aaArmorSet);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			selectedTypeID = extras.getInt("selectedTypeID");
			selectedTypeDesc = extras.getString("selectedTypeDesc");
			selectedLevelID = extras.getInt("selectedLevelID");
		}
		
		TextView tv = (TextView)findViewById(R.id.armorSetListTitle);
		// Builds a breadcrumb title such as "<armorinfo>><type>><rare>3" for rarity 3.
		tv.setText(getString(R.string.armorinfo) + ">" + selectedTypeDesc + ">" + getString(R.string.rare) + selectedLevelID);
		
		armorSetView = getListView();
		armorSetView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id)
			{
				Intent mtype = new Intent(armorListing.this, armorMain.class);
				// Each extra reads the tapped ArmorSet from the adapter by position.
				mtype.putExtra("selectedArmorSetID"  , ((ArmorSet)parent.getItemAtPosition(position)).getArmorsetID());
				mtype.putExtra("selectedArmorSetName", ((ArmorSet)parent.getItemAtPosition(position)).getArmorSetName());
				mtype.putExtra("selectedTypeID", selectedTypeID);
				
				startActivity(mtype);				
			}			
		});	
		
		// Runs the load off the UI thread; the three nulls are ignored, since doInBackground does
		// not read its params.
		new LoadingArmorListTask().execute(null, null, null);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		switch(keyCode)
		{
			// Back simply closes this screen; every other key gets the default handling.
			case KeyEvent.KEYCODE_BACK:
				finish();
				result = true;
				break;
			default:
	            result = super.onKeyDown(keyCode, event);
	            break;
		}
		
		return result;
	}
	
	/**
	 * Renders one armor set per row from the shared list.
	 */
	private class ArmorSetAdapter extends ArrayAdapter<ArmorSet>
	{
		private ArrayList<ArmorSet> items;
		MyDBAdapter dbAdapter;
		Cursor cursor;
	
		public ArmorSetAdapter(Context context, int textViewResourceId, ArrayList<ArmorSet> items)
		{
			super(context, textViewResourceId, items);
			this.items = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			// Inflates a new row only when there is no recycled view to reuse.
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(     Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.armorlisting_row, null);
			}
			
			ArmorSet o = items.get(position);
			if (o != null)
			{
				TextView tvArmorSetName = (TextView) v.findViewById(R.id.txtArmorSetName);
				TextView tvArmorSex     = (TextView) v.findViewById(R.id.txtArmorSex);
				TextView tvArmorDef     = (TextView) v.findViewById(R.id.txtArmorDef);
				TextView tvRFire        = (TextView) v.findViewById(R.id.txtRFire);
				TextView tvRWater       = (TextView) v.findViewById(R.id.txtRWater);
				TextView tvRThunder     = (TextView) v.findViewById(R.id.txtRThunder);
				TextView tvRIce         = (TextView) v.findViewById(R.id.txtRIce);
				TextView tvRDragon      = (TextView) v.findViewById(R.id.txtRDragon);
				TextView tvHoles        = (TextView) v.findViewById(R.id.txtHoles);
				TextView tvSkills       = (TextView) v.findViewById(R.id.txtSkills);
				TextView tvParts        = (TextView) v.findViewById(R.id.txtparts);
				
				tvArmorSetName.setText(o.getArmorSetName());
				
				// The comparison ignores case, so "m" or "f" also match; any other value shows
				// both labels together.
				if (o.getArmorSex().equalsIgnoreCase("M"))
					tvArmorSex.setText("[" + getString(R.string.male) + "]");
				else if (o.getArmorSex().equalsIgnoreCase("F"))
					tvArmorSex.setText("[" + getString(R.string.female) + "]");
				else
					tvArmorSex.setText("[" + getString(R.string.male) + getString(R.string.female) + "]");
				
				// For example, min 20 and max 42 show as "<def>20/42".
				tvArmorDef.setText(getString(R.string.def) + o.getMinDef() + "/" + o.getMaxDef());
				tvRFire.setText(getString(R.string.fire)       + ":" + o.getResistFire());
				tvRWater.setText(getString(R.string.water)     + ":" + o.getResistWater());
				tvRThunder.setText(getString(R.string.thunder) + ":" + o.getResistThunder());
				tvRIce.setText(getString(R.string.ice)         + ":" + o.getResistIce());
				tvRDragon.setText(getString(R.string.dragon)   + ":"+ o.getResistDragon());
				tvHoles.setText(String.valueOf(o.getHoles()));
								
				String sTmp = "";				
				
				// Each part present adds a leading space plus its label, so a set with head and
				// leg gives " <head> <leg>".
				if (o.HasHead()) sTmp += " " + getString(R.string.head);
				if (o.HasBody()) sTmp += " " + getString(R.string.body);
				if (o.HasHand()) sTmp += " " + getString(R.string.hand);
				if (o.HasWaist()) sTmp += " " + getString(R.string.waist);
				if (o.HasLeg()) sTmp += " " + getString(R.string.leg);
				
				tvParts.setText(sTmp);
				// Skills are stored as HTML so that the red font tags built in refreshArmorSets
				// render as colour.
				tvSkills.setText(Html.fromHtml(o.getSkillList()));			
			}
			return v;
		}	
		
	}
	
	
	/**
	 * Shows a progress dialog while the list loads, and delivers sets to the UI thread through
	 * publishProgress.
	 */
	private class LoadingArmorListTask extends AsyncTask<Object, Object, Object>
	{
		private ProgressDialog pdia;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Created on the UI thread before doInBackground runs.
			pdia = new ProgressDialog(armorListing.this);
			pdia.setMessage("Loading...");
			pdia.show();
		}
		
		@Override
		protected Object doInBackground(Object... params)
		{
			// The database is opened and closed around the whole load, so both queries below run
			// while it is open.
			dbAdapter = new MyDBAdapter(getBaseContext());
			dbAdapter.open();
			
			populateArmorSetList();
			
			dbAdapter.close();
			
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Object... item)
		{
			// Runs on the UI thread, so the list shown by the adapter grows one set per published
			// item.
			armorSetList.add((ArmorSet)item[0]);
			((ArmorSetAdapter)getListAdapter()).notifyDataSetChanged();
		}
		
		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);
			try {
				pdia.dismiss();
			} catch (IllegalArgumentException e) {
				// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
			}
		}
		
		public void populateArmorSetList()
		{				
			// Fetches the sets matching the type and rarity taken from the Intent;
			// startManagingCursor ties the cursor to the activity's lifecycle.
			cursor = dbAdapter.TBL_ARMOR_SET_getEntriesByArmorTypeIDRare(selectedTypeID, selectedLevelID);
			startManagingCursor(cursor);
			refreshArmorSets();
		}
		
		/**
		 * Re-runs the query, empties the list, and builds one ArmorSet per row, publishing each as
		 * soon as its skills are read.
		 */
		public void refreshArmorSets()
		{
			cursor.requery();	
			
			armorSetList.clear();
			
			if (cursor.moveToFirst())
            {
                do 
                {
                	// Columns 0 to 11 must match the query's select order; 12 to 15 are used by
                	// the switch below.
                	String _ArmorSetName   = cursor.getString(0);
                	String _ArmorSex       = cursor.getString(1);
                	int _MinDef            = cursor.getInt(2);
                	int _MaxDef            = cursor.getInt(3);
                	int _ResistFire        = cursor.getInt(4);
                	int _ResistWater       = cursor.getInt(5);
                	int _ResistThunder     = cursor.getInt(6);
                	int _ResistIce         = cursor.getInt(7);
                	int _ResistDragon      = cursor.getInt(8);
                	int _Holes             = cursor.getInt(9);
                	int _ArmorsetID        = cursor.getInt(10);
                	int _ArmorTypeID       = cursor.getInt(11);
                	
                	int _count  = cursor.getInt(12);
                	int _sum = cursor.getInt(13);
                	int _min = cursor.getInt(14);
                	int _max = cursor.getInt(15);
                	
                	ArmorSet as = new ArmorSet(_ArmorSetName, 
                			                   _ArmorSex, 
                			                   _MinDef, _MaxDef, 
                			                   _ResistFire, _ResistWater, _ResistThunder,_ResistIce, _ResistDragon,
                			                   _Holes, _ArmorsetID, _ArmorTypeID);
                	
                	// Work out which parts the set has from the count, sum, min and max of its part numbers
                	switch (_count)
                	{
                		case 1:                			
                			as.parserPart(_sum);                			
                			break;
                		// With two parts, the min and the max are exactly those two part numbers.
                		case 2:
                			as.parserPart(_min);
                			as.parserPart(_max);                				
                			break;
                		case 3:
                			as.parserPart(_min);
                			as.parserPart(_max);
                			// The middle part equals the sum minus the other two; for example,
                			// parts 1, 3 and 4 give sum 8, min 1 and max 4, so the middle is 3.
                			as.parserPart(_sum-_max-_min);                			
                			break;
                		// With four parts, all five numbers are passed, then 15 minus the sum; 15
                		// is 1+2+3+4+5, so 15 minus the sum is the missing part number (for
                		// example, parts 1, 2, 4 and 5 give sum 12, so 15-12=3).
                		case 4:
                			as.parserPart(1);
                			as.parserPart(2);
                			as.parserPart(3);
                			as.parserPart(4);
                			as.parserPart(5);
                			as.parserPart(15-_sum);
                			break;
                		// A count outside 1 to 5 matches no case, so no part number is passed for
                		// that set.
                		case 5:
                			as.parserPart(1);
                			as.parserPart(2);
                			as.parserPart(3);
                			as.parserPart(4);
                			as.parserPart(5);                			
                			break;
                	}                	
                	
                	String sTmp = "";
                	// Second query, per set, for the skills keyed by set ID and type ID; it is
                	// closed explicitly before moving on.
                	Cursor cursor2 = dbAdapter.TBL_ARMOR_SET_SKILLS_getEntriesByArmorSetIDArmorTypeID(_ArmorsetID,_ArmorTypeID);
                	startManagingCursor(cursor2);
                	cursor2.requery();
                	
                	if (cursor2.moveToFirst())
                	{
                		do
                		{
                			if (cursor2.getInt(4)<0) // Negative skill points shown in red
                			{
                				// Column 3 is shown as the skill name and column 4 as its points,
                				// with two spaces between entries.
                				sTmp += "<font color=red>" + cursor2.getString(3) + " " + cursor2.getString(4) + "</font>  ";
                			}
                			else
                			{
                				sTmp += cursor2.getString(3) + " " + cursor2.getString(4) + "  ";
                			}
                												
                		}
                		while (cursor2.moveToNext());
                	}
                	cursor2.close();
                	
                	as.setSkillList(sTmp);
                	                    	                    	
                	// Hands the finished set to onProgressUpdate on the UI thread.
                	publishProgress(as);
                	                    	
                } while(cursor.moveToNext());
            }    	
		}
	}
 
}
