/*
 * Shows monster types read from the local database, either boss or non-boss depending on the
 * "selectedFunction" extra, and opens largeMonsterListing for the tapped entry. onCreate first
 * applies the saved display language. It then picks the filter and opens the database adapter just
 * long enough for populateMTList to copy the cursor rows into monsterTypelist through
 * addNewMonsterType. The ArrayAdapter is bound to that same list object, so each add followed by
 * notifyDataSetChanged updates the view. refreshMonsterTypes is a separate loader that fills the
 * same list from an XML feed downloaded over HTTP.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class monsterTypeListing extends Activity {
	
	/**
	 * Backing list shared with aaMonsterType; loaders clear and refill this same instance so the
	 * adapter keeps seeing it.
	 */
	ArrayList<MonsterType> monsterTypelist = new ArrayList<MonsterType>(); 
	ArrayAdapter<MonsterType> aaMonsterType; 
	ListView monsterListView;
	MyDBAdapter dbAdapter;
	Cursor mtCursor;
	/**
	 * True only for the "LML" function; it selects the boss query and is forwarded as the IsBoss
	 * extra.
	 */
	Boolean bIsBoss;
	String selectedFunction;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get preferences (from PreferenceActivity)
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "tc" when the preference has never been set.
        String sDisplayLang = getPrefs.getString("displaylanguage", "tc");
        
        //set language (so user can change without restarting application)
        Locale myLocale = new Locale(sDisplayLang);
        Locale.setDefault(myLocale);
        Configuration myConfig = new Configuration ();
        myConfig.locale = myLocale;
        // Updating the base context resources before setContentView makes strings and layout text
        // loaded afterwards resolve in the chosen language.
        getBaseContext().getResources().updateConfiguration(myConfig, getBaseContext().getResources().getDisplayMetrics());
                
        setContentView(R.layout.monstertypelisting);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            selectedFunction    = extras.getString("selectedFunction");
        }
        //Only pull back BOSS type monsters.
        
        if (selectedFunction.equalsIgnoreCase("LML")) {
        	this.bIsBoss = true;
        }else{
        	this.bIsBoss = false;
        	TextView tv = (TextView)this.findViewById(R.id.monstertypelist);
        	tv.setText(this.getString(R.string.smallmonsterinfo));
        }

        // The adapter must exist before populateMTList runs, because addNewMonsterType calls
        // notifyDataSetChanged on it.
        aaMonsterType = new ArrayAdapter<MonsterType>(this, android.R.layout.simple_list_item_1, monsterTypelist);
        
    	dbAdapter = new MyDBAdapter(this);
    	
    	// Rows are copied into MonsterType objects, so the list stays usable after the adapter is
    	// closed below.
    	dbAdapter.open();
    	
    	// populate the list
    	
        populateMTList();
        
        dbAdapter.close(); 
        
        monsterListView = (ListView)findViewById(R.id.MonsterListView);
        
        monsterListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent mtype = new Intent(monsterTypeListing.this, largeMonsterListing.class);
				// getID holds the type ID as a string and is parsed here, e.g. "3" becomes 3; a
				// non-numeric ID throws NumberFormatException.
				mtype.putExtra("selectedMonsterType", Integer.parseInt(((MonsterType)arg0.getItemAtPosition(arg2)).getID()));
				    // The item's toString, which is also the text simple_list_item_1 shows, is
				    // sent as the description.
				    mtype.putExtra("selectedMonsterTypeDesc", arg0.getItemAtPosition(arg2).toString());
				    mtype.putExtra("IsBoss", bIsBoss);
			    startActivity(mtype); 
				
			}
        	
        });
        
        monsterListView.setAdapter(aaMonsterType);
    }
    
    
    /**
     * Back finishes the activity and returns true to consume the event; every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        boolean result = true;
           
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
      	   this.finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
       return result;
     }
    
    /**
     * Needs bIsBoss set and dbAdapter open, so it only works at the point onCreate calls it.
     */
    private void populateMTList()
    {
    	if (bIsBoss) {
          this.mtCursor = dbAdapter.TBL_MONSTER_TYPE_getAllEntries_BOSS();
          
    	} else {
    			
          this.mtCursor = dbAdapter.TBL_MONSTER_TYPE_getAllEntries_NONBOSS();
          
    	}
    	
		refreshMonsterTypes3();
    	
    }

    
    public void refreshMonsterTypes3() 
    {
    	// Re-runs the query so the rows read below are current.
    	mtCursor.requery();

    	// Clearing first makes repeated calls replace the entries rather than append to them.
    	monsterTypelist.clear();
    	
		// moveToFirst returns false on an empty result, leaving the list empty.
		if (mtCursor.moveToFirst()) {
			do {
				
				// Columns are read by position, so the query must return the ID first and the
				// description second.
				String MonsterTypeID		= mtCursor.getString(0);
				String MonsterTypeDesc		= mtCursor.getString(1);
				
				MonsterType monsterType = new MonsterType(MonsterTypeID, MonsterTypeDesc);
								
				addNewMonsterType(monsterType);
				
			}while (mtCursor.moveToNext());				
			
		}	    	
    }

    
    public void refreshMonsterTypes() {
    	
        // Failures are printed and swallowed; because parsing finishes before the list is cleared,
        // a download or parse error leaves the existing entries untouched.
        try {
        	String monsterTypeFeed = this.getString(R.string.monstertypefeed);
        	
        	URL url = new URL(monsterTypeFeed);
        	URLConnection connection;
        	connection = url.openConnection();

        	// The cast relies on the feed URL using http or https.
        	HttpURLConnection httpConnection = (HttpURLConnection)connection;
        	int responseCode = httpConnection.getResponseCode();
        	
        	// Any response other than 200 skips parsing and keeps the current list.
        	if (responseCode == HttpURLConnection.HTTP_OK) {
        		InputStream in = httpConnection.getInputStream();
        		
        		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        		// Do not resolve DTDs or external entities from the downloaded feed
        		try {
        			// This feature rejects any DOCTYPE; if the parser does not support it, the
        			// fallback at least stops entity references from being expanded.
        			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        		} catch (ParserConfigurationException e) {
        			dbf.setExpandEntityReferences(false);
        		}
        		DocumentBuilder db = dbf.newDocumentBuilder();
        		
        		Document dom = db.parse(in);
        		Element docEle = dom.getDocumentElement();

        		// Clear out Existing Monster Type entries
        		monsterTypelist.clear();
        		
        		// Each monstertype element yields one entry built from its first id and first desc
        		// child.
        		NodeList nl = docEle.getElementsByTagName("monstertype");
        		if (nl != null && nl.getLength() > 0) {
        			for (int i = 0 ; i < nl.getLength(); i++) {
        				Element entry = (Element)nl.item(i);
        				Element id = (Element)entry.getElementsByTagName("id").item(0);
        				Element desc = (Element)entry.getElementsByTagName("desc").item(0);

        				
        				// The element's first child is its text node, whose value is the raw ID
        				// string.
        				String idValue = id.getFirstChild().getNodeValue();

        				String descValue = desc.getFirstChild().getNodeValue();
        				MonsterType mt = new MonsterType(idValue, descValue);

						addNewMonsterType (mt);


        			}
        		}
        		
        	}
        	
        	
        } catch (MalformedURLException e) {
        	e.printStackTrace();
        } catch (IOException e) { 
        	e.printStackTrace(); 
        } catch (ParserConfigurationException e) { 
        	e.printStackTrace();
        } catch (SAXException e) {
        	e.printStackTrace();
        } 
    }
    
    
    /**
     * Appends one entry and notifies the adapter so the list redraws; both loaders call it once
     * per row.
     */
    public void addNewMonsterType(MonsterType _mt) {
    	
    	monsterTypelist.add(_mt);
    	aaMonsterType.notifyDataSetChanged();
    }
}
