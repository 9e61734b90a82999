/*
 * Shows a scrolling list of bow weapons read from a database, filtered and ordered by values
 * passed in the launching intent. onCreate applies the stored display language, binds an adapter
 * to the shared WeaponList, builds a title from the filter and ordering, and starts
 * LoadingWeaponTask. The task queries the database off the UI thread and publishes one WeaponBow
 * per row. onProgressUpdate appends each one to WeaponList on the UI thread and refreshes the
 * adapter, so rows appear one at a time. Tapping a row opens weaponBowMain with that weapon's ID
 * and name.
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

public class weaponBowListing extends ListActivity {
	
	/**
	 * Read from the intent extras in onCreate; it is not used again in this activity once the
	 * title is built.
	 */
	int selectedWeaponID;
	String selectedWeaponName;
	/**
	 * Passed unchanged to TBL_WEAPON_BOW_search and also shown, trimmed, in the title; onCreate
	 * calls length() on it, so the intent must supply it.
	 */
	String sFilter;
	/**
	 * Ordering key sent to the search query; onCreate maps it to a display label for the title.
	 */
	String sOrdering;
    /**
     * Set in populateWeaponList and handed to startManagingCursor, so the activity owns its
     * lifecycle after that.
     */
    Cursor cursor; 
	MyDBAdapter dbAdapter;	
	
	ListView	WeaponView;
	/**
	 * Backing list of the adapter; onProgressUpdate appends to it and refreshWeapons clears it
	 * before a reload.
	 */
	ArrayList<WeaponBow> WeaponList = new ArrayList<WeaponBow>();//ArrayList of weapon objects
	WeaponAdapter aaWeapon;	


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // The language setup must run before setContentView so the inflated layout and later
		 // getString calls use the chosen locale.
		 super.onCreate(savedInstanceState);
		 	//setup the user's prefereance(or the default language according to the phone language).
	        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	        // Falls back to "tc" when the preference has never been saved.
	        String sDisplayLang=settings.getString("displaylanguage", "tc");
	        Locale locale = new Locale(sDisplayLang); 
	        // The locale is set both as the JVM default and in the resource configuration, so
	        // resource lookups through this context resolve in that language.
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		 
	     // Inflates the layout that holds the list and the weaponListTitle view used below.
	     setContentView(R.layout.weaponlisting);
	     
         
	     //using an adapter to show the weapon data which is an weapon object
		 aaWeapon = new WeaponAdapter(this, R.layout.weaponbowlisting_row, WeaponList);
		 // The adapter is attached while WeaponList is still empty; rows arrive later from the
		 // background task.
		 setListAdapter(aaWeapon);

		//get the parameters from the intent and save them into variables for the query purpose
		 Bundle extras = getIntent().getExtras(); 
		 // All four extras are expected; with no extras, sFilter and sOrdering stay null and the
		 // title code below fails on them.
		 if(extras !=null)
		 {
			 selectedWeaponID = extras.getInt("selectedWeaponID");
			 selectedWeaponName=extras.getString("selectedWeaponName");
			 sFilter=extras.getString("filter");
			 sOrdering=extras.getString("ordering");
		 }
	    

		 //change the title of the activity
		 TextView tv=(TextView)findViewById(R.id.weaponListTitle);
		 
		 // Builds the filter label: an empty filter gives nothingDB, "%" alone gives allDB, and
		 // anything else loses its last character, so "ab%" is shown as "ab".
		 String sFilter2="";
		 if(sFilter.length()==0)
		 {
			 sFilter2=getString(R.string.nothingDB);
		 }
		 else if(sFilter.equalsIgnoreCase("%"))
		 {
			 sFilter2=getString(R.string.allDB);
		 }
		 else
		 {
		 	sFilter2=sFilter.substring(0, sFilter.length()-1);
		 }
		 
		 String sOrdering2="";
		 // Ordering keys map to positions 0 to 3 of listWeaponOrderingItemValues, and "critical"
		 // must match the key as sent. An unmatched key leaves the ordering part of the title
		 // empty.
		 if(sOrdering.equalsIgnoreCase("attack"))
		 {
			 sOrdering2=getResources().getStringArray(R.array.listWeaponOrderingItemValues)[0];
		 }
		 else if(sOrdering.equalsIgnoreCase("p1"))
		 {
			 sOrdering2=getResources().getStringArray(R.array.listWeaponOrderingItemValues)[1];
		 }
		 else if(sOrdering.equalsIgnoreCase("critical"))
		 {
			 sOrdering2=getResources().getStringArray(R.array.listWeaponOrderingItemValues)[2];
		 }
		 else if(sOrdering.equalsIgnoreCase("slots"))
		 {
			 sOrdering2=getResources().getStringArray(R.array.listWeaponOrderingItemValues)[3];
		 }		 

		 
		 // The title reads weaponinfo>weapon name>weaponProperties:filter label,
		 // weaponOrdering:ordering label.
		 tv.setText(getString(R.string.weaponinfo)+">"+selectedWeaponName+">"+getString(R.string.weaponProperties)+":"+sFilter2+", "+getString(R.string.weaponOrdering)+":"+sOrdering2);
		 
		 //assign the list to another variable for listener and other purposes
		WeaponView = getListView();
	    
	    //setting the weapon list, after selecting an weapon, jump to weaponBowMain activity. 
        WeaponView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            // The click handler reads the WeaponBow at the tapped position through the adapter and
            // forwards its ID and name as extras.
            @Override
            public void onItemClick(AdapterView _av, View _v, int _index, long id) 
            {
            	Intent mtype = new Intent(weaponBowListing.this,weaponBowMain.class);
            	//use intent to send parameters to another activity.
            	mtype.putExtra("selectedWeaponID", ((WeaponBow)_av.getItemAtPosition(_index)).getWeaponID());
            	mtype.putExtra("selectedWeaponName", ((WeaponBow)_av.getItemAtPosition(_index)).getWeaponName());
            	// The new activity opens on top of this one; this list stays in place for when the
            	// user comes back.
            	startActivity(mtype);
            }//end onItemClick
        });//end setOnItemClickListener
	     // The three null arguments are not read by doInBackground.
	     new LoadingWeaponTask().execute(null, null,null);//start the populate the list in background.
	}
	
	//press the back key will end this activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns true so the key is consumed; other keys get the
		// default handling.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	//the list on screen will display an category of weapons objects
	private class WeaponAdapter extends ArrayAdapter<WeaponBow> 
	{
	    /**
	     * Holds the same list object the activity fills, so new entries show after
	     * notifyDataSetChanged.
	     */
	    private ArrayList<WeaponBow> items;	
		public WeaponAdapter(Context context, int textViewResourceId, ArrayList<WeaponBow> items) {
			super(context, textViewResourceId, items);
			
			this.items = items;
		}
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // Reuses the recycled row view when one is given and inflates a fresh row only when
	        // there is none.
	        View v = convertView;
	        if (v == null) {
	            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v=vi.inflate(R.layout.weaponbowlisting_row,null);
	        }
	        // Positions come from the adapter, so position is always within items; a null entry
	        // leaves the row's previous text in place.
	        WeaponBow o = items.get(position);
	        if (o != null) {	        	
                TextView tvWeaponName = (TextView) v.findViewById(R.id.txtWeaponName);
                TextView tvSlots = (TextView) v.findViewById(R.id.txtSlots);
                TextView tvLevel = (TextView) v.findViewById(R.id.txtLevel);
                TextView tvAttackRate = (TextView) v.findViewById(R.id.txtAttackRate);
                TextView tvEff = (TextView) v.findViewById(R.id.txtEff);
                TextView tvCritialRate = (TextView) v.findViewById(R.id.txtCritialRate);
                TextView tvEnhance1 = (TextView) v.findViewById(R.id.txtEnhance1);
                TextView tvEnhance2 = (TextView) v.findViewById(R.id.txtEnhance2);
                TextView tvSaveAttack = (TextView) v.findViewById(R.id.txtSaveAttack);
                TextView tvDropAttack =(TextView)v.findViewById(R.id.txtDropAttack);
                TextView tvBottle =(TextView)v.findViewById(R.id.txtBottle);

                tvWeaponName.setText(o.getWeaponName());
                
                // Rarity values 1 to 7 each pick their own color; any other value leaves the
                // name's current text color unchanged.
                switch(o.getRare())
                {
                 	case 1: tvWeaponName.setTextColor(getResources().getColor(R.color.rare1)); break;
                 	case 2: tvWeaponName.setTextColor(getResources().getColor(R.color.rare2)); break;
                 	case 3: tvWeaponName.setTextColor(getResources().getColor(R.color.rare3)); break;
                 	case 4: tvWeaponName.setTextColor(getResources().getColor(R.color.rare4)); break;
                 	case 5: tvWeaponName.setTextColor(getResources().getColor(R.color.rare5)); break;
                 	case 6: tvWeaponName.setTextColor(getResources().getColor(R.color.rare6)); break;
                 	case 7: tvWeaponName.setTextColor(getResources().getColor(R.color.rare7)); break;                 	
                }
                tvSlots.setText(String.valueOf(o.getSlots())); 
                // Level 0 shows the level0 string and every other value shows level1.
                if(o.getLevel()==0) tvLevel.setText(getString(R.string.level0)); else tvLevel.setText(getString(R.string.level1));
                
                // Shows base and upgraded attack separated by a slash, for example 120 and 150
                // give "120/150".
                tvAttackRate.setText(o.getAttack()+"/"+String.valueOf(o.getUpgradedattack()) );
            	// An empty first effect means the row shows no effect at all; the second effect is
            	// only checked when a first one exists, giving a bracketed list of one or two
            	// colored effects.
            	if (!o.getSpecialEff1().equalsIgnoreCase(""))
            	{ 
            		if (!o.getSpecialEff2().equalsIgnoreCase(""))
            		{ 
            			//has 2 special effects
            			tvEff.setText(Html.fromHtml(
            	            	"["+                        			
            	            	getSpecialEffectString(o.getSpecialEff1(), o.getSpoint1())+
            	            	" "+
            	            	getSpecialEffectString(o.getSpecialEff2(), o.getSpoint2())+
            	            	"]"          			
            	        		)); //display the 2 special effects
                	}
            		else 
            		{
            			tvEff.setText( Html.fromHtml(
        	            	"["+                        			
        	            	getSpecialEffectString(o.getSpecialEff1(), o.getSpoint1())+
        	            	"]"          			
            			));
            			//has 1 special effect
            		}
            	}
            	else
            	{	//had no speical effect 
            		tvEff.setText("");
            	}
                // Negative critical values are drawn red, zero plain, positive blue; for example
                // -10 gives a red "-10%".
                if(o.getCritical()<0)
                	tvCritialRate.setText(Html.fromHtml("<font color=#FF0000>"+o.getCritical()+"%"+"</font>"));
            	else if(o.getCritical()==0)
            		tvCritialRate.setText(o.getCritical()+"%");
                else if(o.getCritical()>0)
            		tvCritialRate.setText(Html.fromHtml("<font color=#3399FF>"+o.getCritical()+"%"+"</font>"));

                
                tvEnhance1.setText(o.getEnhance1());
                tvEnhance2.setText(o.getEnhance2());	                
                // The four save values are joined with single spaces, so four empty values give
                // three spaces.
                tvSaveAttack.setText(o.getSave1()+" "+o.getSave2()+" "+o.getSave3()+" "+o.getSave4());
                tvDropAttack.setText(o.getDropattack());
                // The seven bottle flags are turned into colored HTML and parsed by Html.fromHtml.
                tvBottle.setText(Html.fromHtml(getBottlesString(o.getB1(), o.getB2(), o.getB3(), o.getB4(), o.getB5(), o.getB6(), o.getB7())));              
	        }
	        return v;
		}		
		/**
		 * Emits one colored entry per flag, in order 1 to 7, each followed by a space: a flag
		 * equal to exactly 1 shows its own caption, any other value shows bNothing in the same
		 * color. The output always has seven entries, for example flags 1,0,0,0,0,0,0 give
		 * b1Caption followed by six bNothing entries.
		 */
		private String getBottlesString(int extraStat1,int extraStat2,int extraStat3,int extraStat4,int extraStat5,int extraStat6,int extraStat7)
		{
			String sTmp="";
			if (extraStat1==1)
				sTmp=sTmp + "<font color=#FF2222>"+getString(R.string.b1Caption)+"</font>"+ " ";// red
			else
				sTmp=sTmp + "<font color=#FF2222>"+getString(R.string.bNothing)+"</font>"+ " ";// red
			
			if (extraStat2==1)
				sTmp=sTmp + "<font color=#DD99EE>"+getString(R.string.b2Caption)+"</font>"+ " ";// pink
			else
				sTmp=sTmp + "<font color=#DD99EE>"+getString(R.string.bNothing)+"</font>"+ " ";// pink
				
			if (extraStat3==1)
				sTmp=sTmp + "<font color=#FFFF55>"+getString(R.string.b3Caption)+"</font>"+ " ";// yellow
			else
				sTmp=sTmp + "<font color=#FFFF55>"+getString(R.string.bNothing)+"</font>"+ " ";// yellow
				
			if (extraStat4==1)
				sTmp=sTmp + "<font color=#AADDFF>"+getString(R.string.b4Caption)+"</font>"+ " ";// lightblue
			else
				sTmp=sTmp + "<font color=#AADDFF>"+getString(R.string.bNothing)+"</font>"+ " ";// lightblue
				
			if (extraStat5==1)
				sTmp=sTmp + "<font color=#FFFFFF>"+getString(R.string.b5Caption)+"</font>"+ " ";// white
			else
				sTmp=sTmp + "<font color=#FFFFFF>"+getString(R.string.bNothing)+"</font>"+ " ";// white
				
			if (extraStat6==1)
				sTmp=sTmp + "<font color=#FF88EE>"+getString(R.string.b6Caption)+"</font>"+ " ";// pink
			else
				sTmp=sTmp + "<font color=#FF88EE>"+getString(R.string.bNothing)+"</font>"+ " ";// pink
				
			if (extraStat7==1)
				sTmp=sTmp + "<font color=#44AAFF>"+getString(R.string.b7Caption)+"</font>"+ " ";// blue
			else
				sTmp=sTmp + "<font color=#44AAFF>"+getString(R.string.bNothing)+"</font>"+ " ";// blue
					
			return sTmp;
		}
		/**
		 * Compares the name, ignoring case, with each localized element or status name in turn and
		 * wraps the first match in that element's color followed by a space and the points. A name
		 * matching none of them is joined to the points with no space, so "X" with 5 gives "X5".
		 */
		private String getSpecialEffectString(String effectName,int effectPoints)
		{
			String sTmp="";
			if (effectName.equalsIgnoreCase(getString(R.string.fireDB)))
			{
				sTmp="<font color=#FF6622>"+effectName+"</font>"+" "+effectPoints;
			}	
			else if (effectName.equalsIgnoreCase(getString(R.string.waterDB)))
			{
				sTmp="<font color=#66EEFF>"+effectName+"</font>"+" "+effectPoints;
			}	
			else if (effectName.equalsIgnoreCase(getString(R.string.thunderDB)))
			{
				sTmp="<font color=#FFCC44>"+effectName+"</font>"+" "+effectPoints;
			}
			else if (effectName.equalsIgnoreCase(getString(R.string.iceDB)))
			{
				sTmp="<font color=#44AAFF>"+effectName+"</font>"+" "+effectPoints;
			}	
			else if (effectName.equalsIgnoreCase(getString(R.string.dragonDB)))
			{
				sTmp="<font color=#AAFF99>"+effectName+"</font>"+" "+effectPoints;
			}		
			else if (effectName.equalsIgnoreCase(getString(R.string.poisonDB)))
			{
				sTmp="<font color=#DD99EE>"+effectName+"</font>"+" "+effectPoints;
			}	
			else if (effectName.equalsIgnoreCase(getString(R.string.palsyDB)))
			{
				sTmp="<font color=#FFFF55>"+effectName+"</font>"+" "+effectPoints;
			}	
			else if (effectName.equalsIgnoreCase(getString(R.string.sleepDB)))
			{
				sTmp="<font color=#AADDFF>"+effectName+"</font>"+" "+effectPoints;
			}	
			else
				sTmp=effectName+effectPoints;
			
			return sTmp;
		}		
	}		
	
	//populate the weaponList List View in background
    private class LoadingWeaponTask extends AsyncTask<Object, Object, Integer>
    {
    	/**
    	 * Created in onPreExecute and dismissed in onPostExecute.
    	 */
    	private ProgressDialog pdia;
    	
        @Override
        protected void onPreExecute() {        	
            // Runs on the UI thread before doInBackground, so the dialog is up while the query
            // runs.
            pdia = new ProgressDialog(weaponBowListing.this);
            pdia.setMessage("Loading...");//Loading
            pdia.show();            
        }       
        @Override
        protected Integer doInBackground(Object... parametros) {
        	// The database is opened, read and closed entirely on the background thread; the
        	// returned count is not used by onPostExecute.
        	dbAdapter = new MyDBAdapter(getBaseContext());
        	dbAdapter.open();
            populateWeaponList();
            
            dbAdapter.close();
            return WeaponList.size();
        }     
        @Override
        protected void onProgressUpdate(Object... item) {
        	// Runs on the UI thread; item[0] is the single WeaponBow passed to publishProgress, so
        	// each call adds one row and redraws the list.
        	WeaponList.add((WeaponBow) item[0]);
        	((WeaponAdapter)getListAdapter()).notifyDataSetChanged();
        }     
        @Override
        protected void onPostExecute(Integer result) {
        	// The dialog is created in onPreExecute, so it is not null here.
        	try {
        		pdia.dismiss();
        	} catch (IllegalArgumentException e) {
        		// the screen was destroyed while loading (e.g. turned), and its dialog's window with it
        	}
        }
        
		//load the WeaponList
		private void populateWeaponList() {
	    	
	    	// The search receives the filter and ordering exactly as they arrived in the intent.
	    	cursor = dbAdapter.TBL_WEAPON_BOW_search(sFilter, sOrdering);
        	// Managing the cursor lets the activity deactivate and requery it along with its own
        	// lifecycle.
        	startManagingCursor(cursor);
	        refreshWeapons();
		}
	
		//reload weapon listing
		private void refreshWeapons() {
			
	         // Requery reruns the search so the rows reflect the current table, and the list is
	         // emptied first so a reload does not duplicate entries.
	         cursor.requery();	         
	         WeaponList.clear();
	         
	         // An empty result makes moveToFirst return false, so nothing is published and the
	         // list stays empty.
	         if (cursor.moveToFirst()) {
	        	do{
	                // Columns are read by fixed index 0 to 29, so the query's column order must
	                // match these positions and the WeaponBow constructor's argument order.
	                String weaponSeries = cursor.getString(0);
	                int weaponID = cursor.getInt(1);
	                int parentID = cursor.getInt(2);
	                int rare = cursor.getInt(3);
	                String weaponName = cursor.getString(4);
	                int price = cursor.getInt(5);
	                int upgradeprice = cursor.getInt(6);
	                int attack = cursor.getInt(7);
	                int upgradedattack = cursor.getInt(8);
	                String specialEff1 = cursor.getString(9);
	                int spoint1 = cursor.getInt(10);
	                String specialEff2 = cursor.getString(11);
	                int spoint2 = cursor.getInt(12);
	                String enhance1 = cursor.getString(13);
	                String enhance2 = cursor.getString(14);
	                String save1 = cursor.getString(15);
	                String save2 = cursor.getString(16);
	                String save3 = cursor.getString(17);
	                String save4 = cursor.getString(18);
	                String dropattack = cursor.getString(19);	                
	                // These seven values go to the constructor right after dropattack, ahead of
	                // critical, slots and level.
	                int extraStat1=cursor.getInt(20);
	                int extraStat2=cursor.getInt(21);
	                int extraStat3=cursor.getInt(22);
	                int extraStat4=cursor.getInt(23);
	                int extraStat5=cursor.getInt(24);
	                int extraStat6=cursor.getInt(25);
	                int extraStat7=cursor.getInt(26);
	                int critical=cursor.getInt(27);
	                int slots=cursor.getInt(28);
	                int level=cursor.getInt(29);
	                
	                // Create corresponding Weapon object and publish it so the UI thread adds it to the list
	                WeaponBow _weapon = new WeaponBow(
	                	weaponSeries,
	                	weaponID,
	                	parentID,
	                	rare,
	                	weaponName,
	                	price,
	                	upgradeprice,
	                	attack,
	                	upgradedattack,
	                	specialEff1,
	                	spoint1,	                	
	                	specialEff2,
	                	spoint2,
	                	enhance1,
	                	enhance2,
	                	save1,
	                	save2,
	                	save3,
	                	save4,
	                	dropattack,	                	
	                	extraStat1,
	                	extraStat2,
	                	extraStat3,
	                	extraStat4,
	                	extraStat5,
	                	extraStat6,
	                	extraStat7,
	                	critical,
	                	slots,
	                	level
 	                );
	                // Hands the finished object to onProgressUpdate rather than touching the list
	                // from this background thread.
	                publishProgress(_weapon);
	            }//end do while
	            while (cursor.moveToNext());	            
	         }
	     }		
	}//end LoadingWeaponTask     
}
