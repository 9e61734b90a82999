/*
 * Shows a list of gun weapons of one weapon type, read from the database in the background, under
 * a title built from the filter and ordering the caller passed in; tapping a row opens
 * weaponGunMain for that weapon. onCreate applies the saved display language, binds WeaponAdapter
 * to WeaponList, reads the intent extras, sets the title and then starts LoadingWeaponTask. The
 * task reads the cursor on a worker thread, turns each row into a WeaponGun and publishes it, and
 * onProgressUpdate appends it on the UI thread, so rows appear one by one. WeaponList is shared
 * state: the adapter keeps the same list instance, so appending to it and calling
 * notifyDataSetChanged is what updates the screen.
 */
package com.dravefen.development.MHP3Reference;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class weaponGunListing extends ListActivity {  
	Cursor cursor;   
	ListView WeaponView; 
	ArrayList<WeaponGun> WeaponList = new ArrayList<WeaponGun>();
	WeaponAdapter aaWeapon;     
	int selectedWeaponID;
	String selectedWeaponName;
	MyDBAdapter dbAdapter;
	String sFilter;
	String sOrdering;
	
    @Override             
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        //===========================================================================================
    	//  load our display language
    	String sDisplayLang = PreferenceManager.getDefaultSharedPreferences(this).getString("displaylanguage", "tc");
    	// The "displaylanguage" preference, defaulting to "tc", becomes the process default locale
    	// and the resource configuration, so every getString call below resolves in that language.
    	Locale locale = new Locale(sDisplayLang);   
    	Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        //===========================================================================================
        
        setContentView(R.layout.weaponlisting);      
        // The adapter is given WeaponList itself, not a copy, so later additions to WeaponList
        // show up once notifyDataSetChanged is called.
        aaWeapon = new WeaponAdapter (this, R.layout.weapongunlisting_row, WeaponList);              
        setListAdapter(aaWeapon);
        
        // The caller is expected to supply all four extras; sFilter and sOrdering are dereferenced
        // below without null checks, so a missing "filter" or "ordering" throws there.
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {            
        	selectedWeaponID = extras.getInt("selectedWeaponID");
        	selectedWeaponName = extras.getString("selectedWeaponName");
        	sFilter = extras.getString("filter");
        	sOrdering = extras.getString("ordering");
        }       						 

        TextView tv = (TextView) findViewById(R.id.weaponListTitle);
        
        String sFilter2;
        // An empty filter shows the nothingDB text, "%" shows allDB, and anything else loses its
        // last character, e.g. "ab%" becomes "ab".
        if ( sFilter.length() == 0 ) sFilter2 = getString(R.string.nothingDB);
        else
        	if ( sFilter.equalsIgnoreCase("%") ) sFilter2 = getString(R.string.allDB);
        	else
        		sFilter2 = sFilter.substring(0, sFilter.length()-1);

        String sOrdering2;
        // Each ordering key maps to a fixed index of listWeaponOrderingItemValues, e.g. "p1"
        // selects element 1 and "slots" element 3; an unknown key shows nothing after the colon.
        if ( sOrdering.equalsIgnoreCase("attack") ) sOrdering2 = getResources().getStringArray(R.array.listWeaponOrderingItemValues)[0];
        else if ( sOrdering.equalsIgnoreCase("p1") ) sOrdering2 = getResources().getStringArray(R.array.listWeaponOrderingItemValues)[1];
	         else if ( sOrdering.equalsIgnoreCase("critical") ) sOrdering2 = getResources().getStringArray(R.array.listWeaponOrderingItemValues)[2];
	              else if ( sOrdering.equalsIgnoreCase("slots") ) sOrdering2 = getResources().getStringArray(R.array.listWeaponOrderingItemValues)[3];
	                   else sOrdering2 = "";

        // The title reads as weaponinfo>weapon name>weaponProperties:filter,
        // weaponOrdering:ordering, using the values worked out just above.
        tv.setText( getString(R.string.weaponinfo) + ">" + selectedWeaponName + ">" + getString(R.string.weaponProperties) + ":" + sFilter2 + ", " + getString(R.string.weaponOrdering) + ":" + sOrdering2);

        
        WeaponView=getListView();
        WeaponView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	    // The tapped row's WeaponGun is fetched by position and its ID and name are passed on
    	    // as the same extra keys this screen reads, so weaponGunMain receives them in the same
    	    // form.
    	    public void onItemClick(AdapterView _av, View _v, int _index, long id) { 
    	    	Intent mtype = new Intent(weaponGunListing.this, weaponGunMain.class);
    	    	mtype.putExtra("selectedWeaponID", ((WeaponGun)_av.getItemAtPosition(_index)).getWeaponID() );
    	    	mtype.putExtra("selectedWeaponName", ((WeaponGun)_av.getItemAtPosition(_index)).getWeaponName() );
    	    	startActivity(mtype);
            }
        });
        
        // The three null parameters are never read; doInBackground gets its inputs from the
        // activity's fields.
        new LoadingWeaponTask().execute(null, null, null);
    } 
    
   /**
    * Shows a progress dialog, fills WeaponList from the database off the UI thread and dismisses
    * the dialog when done.
    */
   private class LoadingWeaponTask extends AsyncTask<Object, Object, Integer> {
        
        private ProgressDialog pdia;

        @Override
        protected void onPreExecute(){
            pdia= new ProgressDialog(weaponGunListing.this);
            pdia.setMessage("Loading...");
            pdia.show();    
        }

        @Override
        protected Integer doInBackground(Object... parametros) { 
        	// The adapter is opened and closed within this one call, so the whole cursor is read
        	// while the connection is open.
        	dbAdapter = new MyDBAdapter(getBaseContext()); 
            dbAdapter.open();
            populateWeaponList();
            dbAdapter.close();
            // The returned size is not used; onPostExecute ignores its argument.
            return WeaponList.size();          
        }
        
        @Override
        protected void onProgressUpdate(Object... item) {
        	// Runs on the UI thread, so the list is appended and the adapter notified there, one
        	// weapon per publishProgress call.
        	WeaponList.add((WeaponGun) item[0]);  
            ((WeaponAdapter)getListAdapter()).notifyDataSetChanged();          
          }
        
        @Override
        protected void onPostExecute(Integer result){
            try {
                pdia.dismiss();
            } catch (IllegalArgumentException e) {
                // the screen was destroyed while loading (e.g. turned), and its dialog's window with it
            }
        }
        
        private void populateWeaponList() {
	   		 // The query gets the weapon type ID, an empty string and the ordering key, and
	   		 // startManagingCursor ties the cursor's lifetime to this activity.
	   		 cursor = dbAdapter.TBL_WEAPON_GUN_search(selectedWeaponID, "", sOrdering);    		 
	   		 startManagingCursor(cursor);
	   		 refreshWeapons();
	   	}
        
        private void refreshWeapons() {
	    	 // The query is re-run and the list emptied before rows are read, so the list holds
	    	 // only this query's results.
	    	 cursor.requery();
	    	 WeaponList.clear();
	    	 
	    	 // If the query returns no rows, moveToFirst is false and nothing is published,
	    	 // leaving the list empty.
	    	 if (cursor.moveToFirst()) {	    		 
	    		do {
	    				// Columns are read by fixed position, 0 to 60, so the column order
	    				// returned by TBL_WEAPON_GUN_search must match; if it changes, values
	    				// shift into the wrong fields with no error.
	    				String weaponSeries = cursor.getString(0);
		   	    		int weaponID = cursor.getInt(1);
		   	    		int weaponTypeID = cursor.getInt(2);
		   	    		int parentID = cursor.getInt(3);
		   	    		int rare = cursor.getInt(4);
		   	    		String weaponName = cursor.getString(5);
		   	    		int price = cursor.getInt(6);
		   	    		int upgradeprice = cursor.getInt(7);
		   	    		int attack = cursor.getInt(8);
		   	    		int upgradedattack = cursor.getInt(9);
		   	    		String reload = cursor.getString(10);
		   	    		String feedback = cursor.getString(11);
		   	    		String serror = cursor.getString(12);
		   	    		String quickshot1 = cursor.getString(13);
		   	    		String gap1 = cursor.getString(14);
		   	    		String quickshot2 = cursor.getString(15);
		   	    		String gap2 = cursor.getString(16);
		   	    		String quickshot3 = cursor.getString(17);
		   	    		String gap3 = cursor.getString(18);
		   	    		String quickshot4 = cursor.getString(19);
		   	    		String gap4 = cursor.getString(20);
		   	    		String quickshot5 = cursor.getString(21);
		   	    		String gap5 = cursor.getString(22);
		   	    		int gunStatA1 = cursor.getInt(23);
		   	    		int gunStatA2 = cursor.getInt(24);
		   	    		int gunStatA3 = cursor.getInt(25);
		   	        	int gunStatB1 = cursor.getInt(26);
				   		int gunStatB2 = cursor.getInt(27);
				   		int gunStatB3 = cursor.getInt(28);
				   		int gunStatC1 = cursor.getInt(29);
				   		int gunStatC2 = cursor.getInt(30);
				   		int gunStatC3 = cursor.getInt(31);
				   		int gunStatD1 = cursor.getInt(32);
				   		int gunStatD2 = cursor.getInt(33);
				   		int gunStatD3 = cursor.getInt(34);
				   		int gunStatE1 = cursor.getInt(35);
				   		int gunStatE2 = cursor.getInt(36);
				   		int gunStatE3 = cursor.getInt(37);
				   		int gunStatF1 = cursor.getInt(38);
				   		int gunStatF2 = cursor.getInt(39);
				   		int gunStatG1 = cursor.getInt(40);
				   		int gunStatG2 = cursor.getInt(41);
				   		int gunStatH1 = cursor.getInt(42);
				   		int gunStatH2 = cursor.getInt(43);
				   		int gunStatI1 = cursor.getInt(44);
				   		int gunStatI2 = cursor.getInt(45);
				   		int gunStatJ1 = cursor.getInt(46);
				   		int gunStatJ2 = cursor.getInt(47);
				   		int gunStatK = cursor.getInt(48);
				   		int gunStatL = cursor.getInt(49);
				   		int gunStatM = cursor.getInt(50);
				   		int gunStatN = cursor.getInt(51);
				   		int gunStatO = cursor.getInt(52);
				   		int gunStatP = cursor.getInt(53);
				   		int gunStatQ = cursor.getInt(54);
				   		int gunStatR = cursor.getInt(55);
				   		int gunStatS = cursor.getInt(56);
				   		int gunStatT = cursor.getInt(57);
				   		int critical = cursor.getInt(58);
				   		int slots = cursor.getInt(59);
				   		int level = cursor.getInt(60);
			    		
				   		// The constructor arguments follow the same order as the column reads
				   		// above.
				   		WeaponGun _weapon = new WeaponGun(weaponSeries, weaponID, weaponTypeID, parentID, rare, weaponName, price, upgradeprice, attack, upgradedattack, reload, feedback, serror,
	   		    					  quickshot1, gap1, quickshot2, gap2, quickshot3, gap3, quickshot4, gap4, quickshot5, gap5, 
				   		    		  gunStatA1, gunStatA2, gunStatA3, gunStatB1, gunStatB2, gunStatB3, gunStatC1, gunStatC2, gunStatC3,
				   		    		  gunStatD1, gunStatD2, gunStatD3, gunStatE1, gunStatE2, gunStatE3, gunStatF1, gunStatF2, gunStatG1,
				   		    		  gunStatG2, gunStatH1, gunStatH2, gunStatI1, gunStatI2, gunStatJ1, gunStatJ2, gunStatK, gunStatL,
				   		    		  gunStatM, gunStatN, gunStatO, gunStatP, gunStatQ, gunStatR, gunStatS, gunStatT,
				   		    		  critical, slots, level );
				   		
				   		// Hands the weapon to onProgressUpdate on the UI thread rather than adding
				   		// it to the list here.
				   		publishProgress(_weapon);
	   		        } 
	   		        while (cursor.moveToNext());
	    	 	}
	    	}
    	}
    
   /**
    * Renders each WeaponGun into a weapongunlisting_row view, filling name, rarity color, slots,
    * level, attack, critical, the stat groups and the gun specs.
    */
   private class WeaponAdapter extends ArrayAdapter<WeaponGun> {
	   
	   /**
	    * Holds the same list passed to the constructor, which is WeaponList, so getView sees every
	    * weapon added by the loading task.
	    */
	   private ArrayList<WeaponGun> items;  
	   	   
	   public WeaponAdapter(Context context, int textViewResourceId, ArrayList<WeaponGun> items) {
		   super(context, textViewResourceId, items);
		   this.items = items;
	   }

	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
		   // A recycled row view is reused when the list supplies one; otherwise a new row is
		   // inflated without a parent.
		   View v = convertView;
		   if (v == null) {
			   LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			   v = li.inflate(R.layout.weapongunlisting_row, null);
		   }
		   
		   WeaponGun o = items.get(position);		   
		   if (o != null) {	
						
			    TextView tvWeaponName=(TextView)v.findViewById(R.id.txtWeaponName);
			    TextView tvSlots=(TextView)v.findViewById(R.id.txtSlots);
			    TextView tvLevel=(TextView)v.findViewById(R.id.txtLevel);
			    TextView tvAttackRate=(TextView)v.findViewById(R.id.txtAttackRate);
			    TextView tvCritialRate=(TextView)v.findViewById(R.id.txtCritialRate);
			   			    
			    TextView tva=(TextView)v.findViewById(R.id.txta);
			    TextView tvf=(TextView)v.findViewById(R.id.txtf);
			    TextView tvk=(TextView)v.findViewById(R.id.txtk);
			    TextView tvp=(TextView)v.findViewById(R.id.txtp);
			    TextView tvb=(TextView)v.findViewById(R.id.txtb);
			    TextView tvg=(TextView)v.findViewById(R.id.txtg);
			    TextView tvl=(TextView)v.findViewById(R.id.txtl);
			    TextView tvq=(TextView)v.findViewById(R.id.txtq);
			    TextView tvc=(TextView)v.findViewById(R.id.txtc);
			    TextView tvh=(TextView)v.findViewById(R.id.txth);
			    TextView tvm=(TextView)v.findViewById(R.id.txtm);
			    TextView tvr=(TextView)v.findViewById(R.id.txtr);
			    TextView tvd=(TextView)v.findViewById(R.id.txtd);
			    TextView tvi=(TextView)v.findViewById(R.id.txti);
			    TextView tvn=(TextView)v.findViewById(R.id.txtn);
			    TextView tvs=(TextView)v.findViewById(R.id.txts);
			    TextView tve=(TextView)v.findViewById(R.id.txte);
			    TextView tvj=(TextView)v.findViewById(R.id.txtj);
			    TextView tvo=(TextView)v.findViewById(R.id.txto);
			    TextView tvt=(TextView)v.findViewById(R.id.txtt);
			    
			    TextView tvspec2caption=(TextView)v.findViewById(R.id.txtspec2caption);
			    TextView tvspec2=(TextView)v.findViewById(R.id.txtspec2);
			    TextView tvspec=(TextView)v.findViewById(R.id.txtspec);
			    
			    tvWeaponName.setText(o.getWeaponName());
			    // Rarities 1 to 7 get their own color; any other value leaves whatever color the
			    // view already had, which may come from an earlier row when the view is recycled.
			    switch( o.getRare() )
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
			    // Level 0 shows the level0 text and every other value shows level1.
			    if ( o.getLevel() == 0)
			    	tvLevel.setText(getString(R.string.level0));
			    else
			    	tvLevel.setText(getString(R.string.level1));  			    			    
			    tvAttackRate.setText(o.getAttack()+"/"+o.getUpgradedattack());
			    // A negative critical value is shown in red, zero plainly and a positive one in
			    // blue, e.g. -10 becomes a red "-10%".
			    if ( o.getCritical() < 0 )
			    	tvCritialRate.setText(Html.fromHtml("<font color=#FF0000>" + o.getCritical() + "%</font>"));
		    	else if ( o.getCritical() == 0 )
		    			tvCritialRate.setText(o.getCritical()+"%");
		    		else if ( o.getCritical() > 0 )
		    				tvCritialRate.setText(Html.fromHtml("<font color=#3399FF>" + o.getCritical() + "%</font>"));
		    			
			    						    
			    // Stats with several values are joined with " / " and the getters' HTML is parsed
			    // by Html.fromHtml, so the markup they return controls the text's styling.
			    tva.setText(Html.fromHtml(o.getA1HTML() + " / " + o.getA2HTML() + " / " + o.getA3HTML()));				    	
			    tvf.setText(Html.fromHtml(o.getF1HTML() + " / " + o.getF2HTML()));
			    tvk.setText(Html.fromHtml(o.getKHTML()));
			    tvp.setText(Html.fromHtml(o.getPHTML()));
			    tvb.setText(Html.fromHtml(o.getB1HTML() + " / " + o.getB2HTML() + " / " + o.getB3HTML()));
			    tvg.setText(Html.fromHtml(o.getG1HTML() + " / " + o.getG2HTML()));
			    tvl.setText(Html.fromHtml(o.getLHTML()));
			    tvq.setText(Html.fromHtml(o.getQHTML()));
			    tvc.setText(Html.fromHtml(o.getC1HTML() + " / " + o.getC2HTML() + " / " + o.getC3HTML()));
			    tvh.setText(Html.fromHtml(o.getH1HTML() + " / " + o.getH2HTML()));
			    tvm.setText(Html.fromHtml(o.getMHTML()));
			    tvr.setText(Html.fromHtml(o.getRHTML()));
			    tvd.setText(Html.fromHtml(o.getD1HTML() + " / " + o.getD2HTML() + " / " + o.getD3HTML()));
			    tvi.setText(Html.fromHtml(o.getI1HTML() + " / " + o.getI2HTML()));
			    tvn.setText(Html.fromHtml(o.getNHTML()));
			    tvs.setText(Html.fromHtml(o.getSHTML()));
			    tve.setText(Html.fromHtml(o.getE1HTML() + " / " + o.getE2HTML() + " / " + o.getE3HTML()));
			    tvj.setText(Html.fromHtml(o.getJ1HTML() + " / " + o.getJ2HTML()));
			    tvo.setText(Html.fromHtml(o.getOHTML()));
			    tvt.setText(Html.fromHtml(o.getTHTML()));
			    
			    // Reload, feedback and serror are shown as one comma-separated line.
			    tvspec.setText(o.getReload() + ", " + o.getFeedback() + ", " + o.getSerror());
			    
			    String sTmp;
			    // For weapon type 10, each quickshot is shown with its gap as "quickshot/gap"; for
			    // other types only the quickshot values are shown, under a different caption.
			    if ( selectedWeaponID == 10 )
			    {
			    	tvspec2caption.setText(getString(R.string.gunspec2caption1));
					// The first entry is always included and entries 2 to 4 are appended only when
					// non-empty, e.g. quickshot1 "a", gap1 "b" and an empty quickshot2 give "a/b";
					// the fifth pair is not shown.
					sTmp = o.getQuickshot1() + "/" + o.getGap1();
					if ( o.getQuickshot2().length() > 0 ) sTmp += ", " + o.getQuickshot2() + "/" + o.getGap2();
					if ( o.getQuickshot3().length() > 0 ) sTmp += ", " + o.getQuickshot3() + "/" + o.getGap3();
					if ( o.getQuickshot4().length() > 0 ) sTmp += ", " + o.getQuickshot4() + "/" + o.getGap4();
			    }
		    	else
		    	{	tvspec2caption.setText(getString(R.string.gunspec2caption2));
					// Same rule as the branch above, without the gaps: the first quickshot always,
					// then each of the next three only when non-empty.
					sTmp = o.getQuickshot1();
					if ( o.getQuickshot2().length() > 0 ) sTmp += ", " + o.getQuickshot2();
					if ( o.getQuickshot3().length() > 0 ) sTmp += ", " + o.getQuickshot3();
					if ( o.getQuickshot4().length() > 0 ) sTmp += ", " + o.getQuickshot4();		    		
		    	}
			    tvspec2.setText(sTmp);    	
		    }
		   return v;
	  }
   }
}
