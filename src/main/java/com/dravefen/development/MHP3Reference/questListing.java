/*
 * Lists quests, either for a quest type or for a quest group depending on the "ByQuestTypeID"
 * extra, and opens questTab for the tapped quest. onCreate applies the saved display language and
 * binds QuestAdapter to questlist. It reads the IDs for the chosen mode and appends the matching
 * description to the title. It then opens the database while populateQuestList runs the matching
 * query and refreshQuests copies each row into the shared list. QuestAdapter draws each row as a
 * type label and a quest name, coloured by the keyQuest value: 1 is key in blue_ice, 2 is
 * emergency in red, and 0 or anything else is normal in white.
 */
package com.dravefen.development.MHP3Reference;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class questListing extends ListActivity {
	
	ArrayList<Quest> questlist = new ArrayList<Quest>(); 
	Cursor cursor;
	QuestAdapter aaQuest;
	ListView questTypeView;
	int selectedQuestTypeID;
	String selectedQuestTypeDesc;
	int selectedQuestGroupID;
	String selectedQuestGroupDesc;
	String sByQuestTypeID;
	
	MyDBAdapter dbAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        //get preferences (from PreferenceActivity)
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String sDisplayLang = getPrefs.getString("displaylanguage", "tc");
		
		//set language (so user can change without restarting application)
        Locale myLocale = new Locale(sDisplayLang);
        Locale.setDefault(myLocale);
        Configuration myConfig = new Configuration ();
        myConfig.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(myConfig, getBaseContext().getResources().getDisplayMetrics());
        		
		setContentView(R.layout.questlisting);
        
		// The adapter is bound before loading, so every addNewQuest notification reaches a list
		// that is already attached.
		aaQuest = new QuestAdapter(
				this,
				R.layout.questlisting_row, 
				questlist
				);
		
	    setListAdapter(aaQuest);
		
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
        	// Callers must always send this extra. populateQuestList calls equals on it, so a
        	// null value throws there.
        	sByQuestTypeID    = extras.getString("ByQuestTypeID");
        	        	
        	// Only the exact string "ByQuestTypeID" selects type mode, reading QuestTypeID and
        	// QuestTypeDesc; any other value, such as the empty string from questGroupListing,
        	// selects group mode.
        	if (sByQuestTypeID.equals("ByQuestTypeID")) {
        	
	            selectedQuestTypeID    	= extras.getInt("QuestTypeID");
	            selectedQuestTypeDesc 	= extras.getString("QuestTypeDesc");

	            TextView tv = (TextView)this.findViewById(R.id.questListTitle);
	                        
	            tv.setText(tv.getText() + ">" + selectedQuestTypeDesc);        	
        	} else {
        		
	            // Group mode reads selectedQuestGroupID and selectedQuestGroupDesc instead, and
	            // the title shows the group description.
	            selectedQuestGroupID 		= extras.getInt("selectedQuestGroupID");
	            selectedQuestGroupDesc 	= extras.getString("selectedQuestGroupDesc");
        	
	            TextView tv = (TextView)this.findViewById(R.id.questListTitle);
	            
	            tv.setText(tv.getText() + ">" + selectedQuestGroupDesc);        	
        	}
        }
       
        // The database is open only around the load; rows are copied into Quest objects, so the
        // list outlives the close.
        dbAdapter = new MyDBAdapter(this);
        		dbAdapter.open();
        		populateQuestList();
        dbAdapter.close();
        
        questTypeView = getListView();
        		        
        questTypeView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent mtype = new Intent(questListing.this, questTab.class);
				// The quest ID string is parsed to int, e.g. "105" becomes 105, and passed on as
				// selectedQuestID.
				mtype.putExtra("selectedQuestID", Integer.parseInt(((Quest)arg0.getItemAtPosition(arg2)).getQuestID()));
				startActivity (mtype);
				
								
			}
        	
        });
        
        

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        boolean result = true;
           
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
      	   //called when back is touched
      	   this.finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
       return result;
     }
	
	public void populateQuestList()
	{
		// Uses the same test as onCreate, so the IDs read there decide which query runs here.
		if (sByQuestTypeID.equals("ByQuestTypeID")) {
		      cursor = dbAdapter.TBL_QUEST_getAllEntriesByQuestTypeID(this.selectedQuestTypeID);
		} else {
		      cursor = dbAdapter.TBL_QUEST_getAllEntriesByQuestGroupID(this.selectedQuestGroupID);
		}
	      
	      // Hands the cursor's lifecycle to the activity.
	      startManagingCursor(cursor);
	      
	      refreshQuests();
	}
	
	
	public void refreshQuests()
	{
		cursor.requery();

		// Clearing first makes repeated calls replace the quests rather than duplicate them.
		questlist.clear();
		
		if (cursor.moveToFirst()) {
			do {
				
				// Only the ID, name and key flag are read; columns are looked up by name, so their
				// order in the query does not matter.
				String _QuestID	= cursor.getString(cursor.getColumnIndex("questID"));
				String _QuestName	= cursor.getString(cursor.getColumnIndex("questName"));
				String _KeyQuest	= cursor.getString(cursor.getColumnIndex("keyQuest"));

				// The other Quest fields are filled with empty strings, since this list only needs
				// the ID, name and key flag.
				Quest quest = new Quest(_QuestID, "", _KeyQuest, _QuestName, "", "","","","","","","","","","");
								
				addNewQuest(quest);
				
			}while (cursor.moveToNext());				
			
		}	
	}
	
	
	public void addNewQuest(Quest _q) {
    	
		questlist.add(_q);
    	aaQuest.notifyDataSetChanged();
    }
	
	/**
	 * Draws each quest as two text views, a type label and the name, both tinted by the keyQuest
	 * value.
	 */
	private class QuestAdapter extends ArrayAdapter<Quest> 
	{
		
		/**
		 * The same list instance as questlist, so get(position) sees every entry added by
		 * addNewQuest.
		 */
		private ArrayList<Quest> items;
		
		public QuestAdapter (Context context, 
				int textViewResource,
				ArrayList<Quest> items) {
			
			super(context, textViewResource, items);
			this.items = items;
			
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused as is; a new one is inflated only when the list has none to
            // give.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.questlisting_row, null);
                
            }
            
            Quest o = items.get(position);
            // White is the default colour for normal quests and for values other than 1 or 2.
            int iColor = Color.WHITE;
            
            if (o != null) {
                    TextView tt = (TextView) v.findViewById(R.id.TextView01);
                    TextView bt = (TextView) v.findViewById(R.id.TextView02);

                    if (tt != null) {
                    	// keyQuest is parsed as an int, e.g. "2" gives the emergency label in red;
                    	// a non-numeric value throws NumberFormatException.
                    	if (Integer.parseInt(o.getKeyQuest())== 0)
                	          tt.setText(getString(R.string.normal));
                    	else {
                    		
                              if (Integer.parseInt(o.getKeyQuest())== 1) {
                                  tt.setText(getString(R.string.key));
                                  iColor = getResources().getColor(R.color.blue_ice);
                    		} else if (Integer.parseInt(o.getKeyQuest()) == 2) {
                                  tt.setText(getString(R.string.emergency));
                                  iColor = Color.RED;
                    		} else {
                      	          tt.setText(getString(R.string.normal));                    			
                    		}
                    		
                    		
                    	} 
                    	// The label colour is set here and the same colour is reused for the name
                    	// below, so both views match.
                    	tt.setTextColor(iColor);
                    }
                    if (bt != null){
                          bt.setText(o.getQuestName());
                          bt.setTextColor(iColor);
                          
                    }
            }
            return v;
            
		}	
		
	}

}
