/*
 * Shows one monster's data in three tabs: a status and weakness sheet, item rewards grouped by
 * body part, and size and HP per quest. onCreate applies the stored display language, reads the
 * monster ID from the intent, builds the tabs with scaled icons and fills the first tab. On each
 * switch to Tab_1, Tab_2 or Tab_3, the listener opens a fresh MyDBAdapter, runs the matching
 * populate method and closes the adapter. The populate methods read the shared dbAdapter and
 * selectedMonsterID fields, so the adapter must be open before they run. Their refresh helpers
 * requery a cursor, copy its columns into views, and the cursor is then closed.
 */
package com.dravefen.development.MHP3Reference;

import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class monsterTabHost extends TabActivity {
	/**
	 * cursor is shared by the status tab and the size/HP tab; cursor1 to cursor3 hold the reward
	 * rows for modes 1, 2 and 3.
	 */
	Cursor cursor,cursor1,cursor2,cursor3;
	MyDBAdapter dbAdapter;
	/**
	 * Stays 0 when the intent carries no extras.
	 */
	int selectedMonsterID;
	String sMonsterTitle = "";
	private TabHost tabHost;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Localization Code */
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to "tc" when no language has been saved.
		String sDisplayLang = prefs.getString("displaylanguage", "tc");

		// change locale settings in the app.
		Locale locale = new Locale(sDisplayLang);
		// The locale is changed before any view is inflated or string is read, so the tab labels
		// below come from the chosen language's resources.
		Locale.setDefault(locale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
		/* End of Localization Code */

		//Retrieve Selected monsterID from intent
		Bundle extras = getIntent().getExtras(); 
			if(extras != null) {
				selectedMonsterID = extras.getInt("selectedMonsterID");	
			}

		tabHost = getTabHost();

		// Attaching to the tab content view makes tab1, tab2 and tab3 exist, so setContent can
		// refer to them.
		LayoutInflater.from(this).inflate(R.layout.monstertabhost,
				tabHost.getTabContentView(), true);
		
		// getTab1Icon opens and closes its own adapter and overwrites the dbAdapter field; nothing
		// here depends on that field until it is reassigned below.
		BitmapDrawable icon1 = getTab1Icon();
		BitmapDrawable icon2 = getTab2Icon();
		// A null icon means the monster has no icon path or the asset failed to load, so the first
		// tab falls back to a text-only indicator.
		if (icon1 == null){
			tabHost.addTab(tabHost.newTabSpec("Tab_1")
					.setContent(R.id.tab1)
					.setIndicator(getString(R.string.monsterstatus)));			
		}else{
			tabHost.addTab(tabHost.newTabSpec("Tab_1")
					.setContent(R.id.tab1)
					.setIndicator(getString(R.string.monsterstatus),icon1));
		}

		tabHost.addTab(tabHost.newTabSpec("Tab_2")
				.setContent(R.id.tab2)
				.setIndicator(getString(R.string.monsterrewards),icon2));

		tabHost.addTab(tabHost.newTabSpec("Tab_3")
				.setContent(R.id.tab3)
				.setIndicator(getString(R.string.sizehp)));

		// The listener is registered only after this call, so selecting the first tab here loads
		// nothing; the block at the end of onCreate fills it instead.
		tabHost.setCurrentTab(0);

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// Each branch creates and opens a new adapter, because the populate methods read
				// it through the dbAdapter field.
				if (tabId.equalsIgnoreCase("Tab_1")) {
					dbAdapter = new MyDBAdapter(getBaseContext());
					dbAdapter.open();	
					populateMonsterDetails();
					dbAdapter.close();
				}else if (tabId.equalsIgnoreCase("Tab_2")) {
					dbAdapter = new MyDBAdapter(getBaseContext());
					dbAdapter.open();	
					populateMonsterRewards();
					dbAdapter.close();
				}else if (tabId.equalsIgnoreCase("Tab_3")) {
					dbAdapter = new MyDBAdapter(getBaseContext());
					dbAdapter.open();	
					popularMonsterSizeHP();
					dbAdapter.close();
				}
			}
		});

		dbAdapter = new MyDBAdapter(getBaseContext());
		dbAdapter.open();	
		populateMonsterDetails();
		dbAdapter.close();
	}

	/**
	 * Looks up the monster's icon path, loads that asset and scales it to 30x30 when the screen is
	 * exactly 320 pixels wide, or to 70x70 otherwise. It returns null for an empty path or when
	 * the asset cannot be read.
	 */
	private BitmapDrawable getTab1Icon(){
		
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		String iconPath = dbAdapter.TBL_QUEST_MONSTER_ICON_getEntryByMonsterID(selectedMonsterID);
		dbAdapter.close();
		
		try {
			BitmapDrawable bmd;
			// An empty path from the database means this monster has no icon.
			if ("".equals(iconPath)){
				bmd = null;
			}else{
				InputStream is = getAssets().open(iconPath);
				Bitmap bitmapOrg = BitmapFactory.decodeStream(is);
				is.close();

				int width = bitmapOrg.getWidth();
				int height = bitmapOrg.getHeight();
				int newWidth = 0;
				int newHeight = 0;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				// pick the icon size from the screen width
				if (dm.widthPixels == 320) {
					newWidth = 30;
					newHeight = 30;
				} else {
					newWidth = 70;
					newHeight = 70;
				}

				// calculate the scale
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;

				// createa matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
						width, height, matrix, true);

				bmd = new BitmapDrawable(resizedBitmap);
			}
			return bmd;

		} catch (IOException e) {
			// A read failure yields null, so the caller shows the first tab without an icon.
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Scales the bundled itemicon025 drawable with the same screen-width rule as getTab1Icon, for
	 * use as the rewards tab icon.
	 */
	private BitmapDrawable getTab2Icon(){
		//Create an icon
		Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(),R.drawable.itemicon025);
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = 0;
		int newHeight = 0;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// pick the icon size from the screen width
		if (dm.widthPixels == 320) {
			newWidth = 30;
			newHeight = 30;
		} else {
			newWidth = 70;
			newHeight = 70;
		}

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// createa matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);

		// make a Drawable from Bitmap to allow to set the BitMap
		// to the ImageView, ImageButton or what ever
		BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
		return bmd;
	}

	/**
	 * dbAdapter must already be open. startManagingCursor ties the cursor to the activity
	 * lifecycle before refreshMonster reads it.
	 */
	private void populateMonsterDetails()
	{
		cursor = dbAdapter.TBL_MONSTER_MEATTYPE_getEntry_byMonsterID(selectedMonsterID);
		startManagingCursor(cursor);
		refreshMonster();
	}

	/**
	 * The first row holds the base values. If its column 26 is not empty, a second row may follow
	 * that holds the values for another status, shown in the extra rows m_physical_row2 and
	 * m_element_row2. The columns map as follows: 2 and 3 form the title, 19 to 21 are physical, 4
	 * to 8 elemental, 22 to 24 ailments, 9 to 16 items and reactions, and 17 the remarks.
	 */
	private void refreshMonster()
	{
		cursor.requery();
		//Move to first record
		if(cursor.moveToFirst()){
			TextView tv = (TextView)findViewById(R.id.MonsterTitle);

			TextView txtstatus = (TextView) findViewById(R.id.txtstatus);
			TextView txtcut = (TextView) findViewById(R.id.txtcut);
			TextView txtbeat = (TextView) findViewById(R.id.txtbeat);
			TextView txtbullet = (TextView) findViewById(R.id.txtbullet);		

			TextView txtstatus3 = (TextView) findViewById(R.id.txtstatus3);
			TextView txtfire = (TextView) findViewById(R.id.txtfire);		
			TextView txtwater = (TextView) findViewById(R.id.txtwater);
			TextView txtthunder = (TextView) findViewById(R.id.txtthunder);
			TextView txtice = (TextView) findViewById(R.id.txtice);
			TextView txtdragon = (TextView) findViewById(R.id.txtdragon);
			TextView txtpoison = (TextView) findViewById(R.id.txtpoison);		
			TextView txtpalsy = (TextView) findViewById(R.id.txtpalsy);
			TextView txtsleep = (TextView) findViewById(R.id.txtsleep);

			TextView txttrap = (TextView) findViewById(R.id.txttrap);		
			TextView txtttrap = (TextView) findViewById(R.id.txtttrap);		
			TextView txtflash = (TextView) findViewById(R.id.txtflash);		
			TextView txtsound = (TextView) findViewById(R.id.txtsound);		

			TextView txtshit = (TextView) findViewById(R.id.txtshit);		
			TextView txtmeat = (TextView) findViewById(R.id.txtmeat);		
			TextView txtroar = (TextView) findViewById(R.id.txtroar);		
			TextView txtstorm = (TextView) findViewById(R.id.txtstorm);		
			TextView txtremarks = (TextView) findViewById(R.id.txtremarks);

			// For example, columns 2 and 3 holding "A" and "B" give the title "A[B]".
			sMonsterTitle = cursor.getString(2) + "[" + cursor.getString(3) + "]";
			tv.setText(sMonsterTitle);

			txtcut.setText(cursor.getString(19));		
			txtbeat.setText(cursor.getString(20));		
			txtbullet.setText(cursor.getString(21));		

			txtfire.setText(cursor.getString(4));		
			txtwater.setText(cursor.getString(5));		
			txtthunder.setText(cursor.getString(6));		
			txtice.setText(cursor.getString(7));		
			txtdragon.setText(cursor.getString(8));

			txtpoison.setText(cursor.getString(22));		
			txtpalsy.setText(cursor.getString(23));		
			txtsleep.setText(cursor.getString(24));		

			txttrap.setText(cursor.getString(9));		
			txtttrap.setText(cursor.getString(10));		
			txtflash.setText(cursor.getString(11));		
			txtsound.setText(cursor.getString(13));		

			txtshit.setText(cursor.getString(12));		
			txtmeat.setText(cursor.getString(14));		
			txtroar.setText(cursor.getString(15));		
			txtstorm.setText(cursor.getString(16));		
			txtremarks.setText(cursor.getString(17));

			TableRow tr_m_physical_row2 = (TableRow) findViewById(R.id.m_physical_row2);
			TableRow tr_m_element_row2 = (TableRow) findViewById(R.id.m_element_row2);

			// Column 26 is read from the first row as the label for the base values before the
			// cursor moves on.
			if (cursor.getString(26).length()!=0){ //There is data
				// The first rows are labelled with this monster's own status.
				String sStatus = cursor.getString(26);
				TextView txtcut2 = (TextView) findViewById(R.id.txtcut2);
				TextView txtbeat2 = (TextView) findViewById(R.id.txtbeat2);
				TextView txtbullet2 = (TextView) findViewById(R.id.txtbullet2);
				TextView txtstatus2 = (TextView) findViewById(R.id.txtstatus2);

				TextView txtfire2 = (TextView) findViewById(R.id.txtfire2);		
				TextView txtwater2 = (TextView) findViewById(R.id.txtwater2);
				TextView txtthunder2 = (TextView) findViewById(R.id.txtthunder2);
				TextView txtice2 = (TextView) findViewById(R.id.txtice2);
				TextView txtdragon2 = (TextView) findViewById(R.id.txtdragon2);
				TextView txtstatus4 = (TextView) findViewById(R.id.txtstatus4);

				// The status labels and second rows are updated only when a second row exists.
				if (cursor.moveToNext()){
					// An empty physical value in the second row means the base values apply to
					// every status. The label says so and the second physical row is emptied of
					// its views.
					if (cursor.getString(19).equalsIgnoreCase("")){
						txtstatus.setText(getString(R.string.AllStatus));
						tr_m_physical_row2.removeAllViews();
					}else{
						txtstatus.setText(sStatus);
						txtstatus2.setText(cursor.getString(26));

						txtcut2.setText(cursor.getString(19));		
						txtbeat2.setText(cursor.getString(20));		
						txtbullet2.setText(cursor.getString(21));
					}

					// The element columns are checked the same way, independently of the physical
					// ones.
					if (cursor.getString(4).equalsIgnoreCase("")){
						txtstatus3.setText(getString(R.string.AllStatus));
						tr_m_element_row2.removeAllViews();
					}else{
						txtstatus3.setText(sStatus);
						txtstatus4.setText(cursor.getString(26));

						txtfire2.setText(cursor.getString(4));		
						txtwater2.setText(cursor.getString(5));		
						txtthunder2.setText(cursor.getString(6));		
						txtice2.setText(cursor.getString(7));		
						txtdragon2.setText(cursor.getString(8));
					}
				}

			}else{ //There is NO data
				// With no status column, both sections are labelled as applying to all statuses
				// and neither second row is shown.
				txtstatus.setText(getString(R.string.AllStatus));
				txtstatus3.setText(getString(R.string.AllStatus));

				tr_m_physical_row2.removeAllViews();
				tr_m_element_row2.removeAllViews();
			}
		}
		//Close the cursor
		cursor.close();
	}

	/**
	 * Fills the size/HP tab from the status query for the selected monster; dbAdapter must already
	 * be open.
	 */
	public void popularMonsterSizeHP()
	{
		cursor = dbAdapter.TBL_MONSTER_STATUS_getEntryByMonsterID(selectedMonsterID);
		startManagingCursor(cursor);
		refreshMonsterStatus();
		cursor.close();
	}

	/**
	 * Queries modes 1, 2 and 3 for the monster and renders each into its own table,
	 * drop_item_table1 to drop_item_table3, in that order.
	 */
	public void populateMonsterRewards()
	{
		cursor1 = dbAdapter.TBL_MONSTER_ITEMS_getEntryByMonsterIDModeID(selectedMonsterID,1);
		startManagingCursor(cursor1);

		cursor2 = dbAdapter.TBL_MONSTER_ITEMS_getEntryByMonsterIDModeID(selectedMonsterID,2);
		startManagingCursor(cursor2);

		cursor3 = dbAdapter.TBL_MONSTER_ITEMS_getEntryByMonsterIDModeID(selectedMonsterID,3);
		startManagingCursor(cursor3);

		refreshMonsterRewards(cursor1,(TableLayout)findViewById(R.id.drop_item_table1));
		refreshMonsterRewards(cursor2,(TableLayout)findViewById(R.id.drop_item_table2));
		refreshMonsterRewards(cursor3,(TableLayout)findViewById(R.id.drop_item_table3));
		cursor1.close();
		cursor2.close();
		cursor3.close();

	}

	/**
	 * Appends one inflated row per cursor row below the table's first three rows. The group text
	 * is written only when it differs, ignoring case, from the previous row's, so groups "A", "A",
	 * "B" show as "A", "", "B".
	 */
	public void refreshMonsterStatus()
	{
		cursor.requery();
		//Create row object
		LayoutInflater inflater = null;
		TextView tvGroup;
		TextView tvQuestname;
		TextView tvMinSize;
		TextView tvMaxSize;
		TextView tvHp;
		TextView tvRemarks;
		//Retrieve table to populate it
		TableLayout tl = (TableLayout)this.findViewById(R.id.monster_size_table);

		String lastQuestGroup = "";
		// keep the first 3 rows, drop the rest
		if (tl.getChildCount()>3){
			tl.removeViews(3, tl.getChildCount()-3);
		}

		//Move to first record
		if(cursor.moveToFirst()){
			do{

				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View myView = inflater.inflate(R.layout.monstermain_page2_t1_row, null);
				tvGroup = (TextView) myView.findViewById(R.id.txtgroup);
				tvQuestname = (TextView) myView.findViewById(R.id.txtquestname);
				tvMinSize = (TextView) myView.findViewById(R.id.txtminSize);
				tvMaxSize = (TextView) myView.findViewById(R.id.txtmaxSize);
				tvHp = (TextView) myView.findViewById(R.id.txthp);
				tvRemarks = (TextView) myView.findViewById(R.id.txtremarks);

				if (lastQuestGroup.equalsIgnoreCase(cursor.getString(1))){
					tvGroup.setText("");
				} else{
					tvGroup.setText(cursor.getString(1));
				}

				tvQuestname.setText(cursor.getString(2).trim());

				// Columns 3 to 5 are read as integers, so the sizes and HP show without any
				// decimal part.
				tvMinSize.setText(String.valueOf(cursor.getInt(3)));
				tvMaxSize.setText(String.valueOf(cursor.getInt(4)));
				tvHp.setText(String.valueOf(cursor.getInt(5)));

				tvRemarks.setText(cursor.getString(9));

				//Add row to TableRow
				tl.addView(myView);

				lastQuestGroup = cursor.getString(1);
			}
			while(cursor.moveToNext()); //Move to next row
		}
	}	

	/**
	 * Rebuilds the table with one TableRow per run of consecutive rows sharing a partID; the
	 * columns are part name, times, low-level items and high-level items. A levelID of 0 goes to
	 * the low-level column and any other value to the high-level one. A partID that shows up again
	 * after a different one starts a new table row.
	 */
	public void refreshMonsterRewards(Cursor _c,TableLayout tl)
	{
		_c.requery();
		//Add data
		tl.removeAllViews();

		// -1 marks that no group has been started, so the first row does not flush an empty
		// TableRow.
		int _lastPartID = -1;

		String _text;

		// These views are placeholders; the first cursor row always replaces them before anything
		// is added.
		TableRow tr = new TableRow(getBaseContext());

		TextView tv_part = new TextView(getBaseContext());
		TextView tv_times = new TextView(getBaseContext());

		TextView tv_level0 = new TextView(getBaseContext());
		TextView tv_level1 = new TextView(getBaseContext());

		// They count the item lines in each level column of the current group, which the padding
		// below uses to even out the line counts.
		int iLowLevelRow = 0;
		int iHighLevelRow = 0;

		//Move to first record
		if(_c.moveToFirst()){
			do{
				// a percent of -100 means no percentage is shown
				if (_c.getFloat(_c.getColumnIndex("percent")) != -100){
					_text = _c.getString(7) + '*'+ _c.getString(_c.getColumnIndex("qty")) + '(' + _c.getString(_c.getColumnIndex("percent")) + "%)";
				}else{
					_text = _c.getString(7) + '*'+ _c.getString(_c.getColumnIndex("qty"));
				}

				if (_lastPartID != _c.getInt(_c.getColumnIndex("partID"))){

					if (_lastPartID != -1){

						// pad the shorter columns so every column has the same number of lines
						if (iLowLevelRow > iHighLevelRow){
							// Pads the part, times and shorter level columns with newlines to the
							// longer column's line count. With 3 low lines and 1 high line, i runs
							// 1 to 2, so the part column gets two newlines and the high column
							// grows from 1 line to 3.
							for (int i = 1; i < iLowLevelRow; i ++){
								tv_part.setText(tv_part.getText() + "\n");
								tv_times.setText(tv_times.getText() + "\n");
								if (i > iHighLevelRow-1 ){
									tv_level1.setText(tv_level1.getText() + "\n");
								}
							}		
						}else{
							//Low level rows <= high level rows
							for (int i = 1; i < iHighLevelRow; i ++){
								// With 2 high lines and 0 low lines, i is only 1, so the part and
								// times columns get one newline and the empty low column becomes
								// two blank lines.
								tv_part.setText(tv_part.getText() + "\n");
								tv_times.setText(tv_times.getText() + "\n");
								if (i > iLowLevelRow-1 ){
									tv_level0.setText(tv_level0.getText() + "\n");
								}
							}
						}

						tr.addView(tv_part); //Part Name
						tr.addView(tv_times); //Times		
						tr.addView(tv_level0); //Level0
						tr.addView(tv_level1); //Level1

						tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
					}


					// Fresh views are built for the new part, because the previous ones now belong
					// to the TableRow that was just added.
					tr = new TableRow(getBaseContext());

					tv_part = new TextView(getBaseContext());
					tv_part.setTextSize(12);
					tv_part.setTextColor(Color.WHITE);
					tv_part.setBackgroundColor(Color.BLACK);
					tv_part.setLayoutParams(new TableRow.LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1));

					tv_times = new TextView(getBaseContext());
					tv_times.setTextSize(12);
					tv_times.setTextColor(Color.WHITE);
					tv_times.setBackgroundColor(Color.BLACK);
					tv_times.setLayoutParams(new TableRow.LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1));

					tv_level0 = new TextView(getBaseContext());
					tv_level0.setTextSize(12);
					tv_level0.setTextColor(Color.WHITE);
					tv_level0.setBackgroundColor(Color.BLACK);
					tv_level0.setLayoutParams(new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,3));

					tv_level1 = new TextView(getBaseContext());
					tv_level1.setTextSize(12);
					tv_level1.setTextColor(Color.WHITE);
					tv_level1.setBackgroundColor(Color.BLACK);
					tv_level1.setLayoutParams(new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,3));

					// The part name and times are taken only from the first row of each group.
					tv_part.setText(_c.getString(_c.getColumnIndex("partName")));
					tv_times.setText(_c.getString(_c.getColumnIndex("times")));

					// The counters restart for the new group, and the level of the first item sets
					// one of them to 1.
					iLowLevelRow = 0;
					iHighLevelRow = 0;

					if (_c.getInt(_c.getColumnIndex("levelID"))==0){
						tv_level0.setText(_text);
						tv_level1.setText("");
						iLowLevelRow = 1;
					}else{
						tv_level0.setText("");
						tv_level1.setText(_text);
						iHighLevelRow = 1;
					}


				}else{
					if (_c.getInt(_c.getColumnIndex("levelID"))==0){
						// The first item in a column is set directly, and later ones are appended
						// after a newline so that each item gets its own line.
						if (tv_level0.getText().equals("")){
							tv_level0.setText(_text);
						}else{
							tv_level0.setText(tv_level0.getText() + "\n" + _text);
						}
						iLowLevelRow++;
					}else{
						if (tv_level1.getText().equals("")){
							tv_level1.setText(_text);
						}else{
							tv_level1.setText(tv_level1.getText() + "\n" + _text);
						}
						iHighLevelRow++;
					}
				}
				// The group key is saved after the row is handled, so the next row can tell
				// whether it starts a new part.
				_lastPartID = _c.getInt(_c.getColumnIndex("partID"));		
			}while(_c.moveToNext()); //Move to next row


			// The loop flushes a group only when the part changes, so the last group is padded and
			// added here.
			if (iLowLevelRow > iHighLevelRow){
				for (int i = 1; i < iLowLevelRow; i ++){
					tv_part.setText(tv_part.getText() + "\n");
					tv_times.setText(tv_times.getText() + "\n");
					if (i > iHighLevelRow-1 ){
						tv_level1.setText(tv_level1.getText() + "\n");
					}
				}		
			}else{
				//Low level rows <= high level rows
				for (int i = 1; i < iHighLevelRow; i ++){
					tv_part.setText(tv_part.getText() + "\n");
					tv_times.setText(tv_times.getText() + "\n");
					if (i > iLowLevelRow-1 ){
						tv_level0.setText(tv_level0.getText() + "\n");
					}
				}
			}

			tr.addView(tv_part); //Part Name
			tr.addView(tv_times); //Times		
			tr.addView(tv_level0); //Level0
			tr.addView(tv_level1); //Level1
			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

		}
	}
}
