/*
 * Shows the details of one quest, picked by the quest ID passed in the launching intent, after
 * switching the app's locale to the language saved in preferences. onCreate opens the database
 * adapter, populateQuestDetails fetches a quest cursor and a monster-icon cursor, and refreshQuest
 * fills the text views from the first quest row. It then adds one scaled icon per monster row to a
 * container, or a placeholder image when there are none. Tapping the zone text opens the map page,
 * and tapping an icon opens the monster page, each with IDs read from the cursors.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class questMain extends Activity {

	/**
	 * Quest row cursor, kept as a field because the zone click listener reads it after setup, long
	 * after the adapter is closed.
	 */
	Cursor cursor;
	Cursor cursorMonster;
	MyDBAdapter dbAdapter;

	/**
	 * Stays 0 when the intent carries no extras, and is then used as-is for both queries.
	 */
	int selectedQuestID;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Falls back to "tc" when no language was saved; the locale is set both as the JVM default
		// and on the resources before setContentView, so the layout and the getString calls
		// resolve in that language.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String sDisplayLang = preferences.getString("displaylanguage","tc");

		Locale locale = new Locale(sDisplayLang);  
		Locale.setDefault(locale);  
		Configuration config = new Configuration();  
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.questmain);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedQuestID = extras.getInt("selectedQuestID");
		}

		// The adapter is opened only while the queries run and the views are filled, and is closed
		// right after.
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open();
		populateQuestDetails();

		dbAdapter.close();
	}

	/**
	 * Back finishes the activity and reports the key as handled; any other key goes to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void populateQuestDetails() {
		cursor = dbAdapter.TBL_QUEST_getEntryByQuestID(selectedQuestID);
		cursorMonster = dbAdapter.TBL_QUEST_MONSTER_ICON_getEntryByQuestID(selectedQuestID);

		refreshQuest();
		// the monster icons are built; the quest cursor stays open, as the map link reads it when tapped
		cursorMonster.close();
	}

	private void refreshQuest() {
		// Both cursors are requeried before they are read.
		cursor.requery();
		cursorMonster.requery();

		// With no quest row, nothing is filled, the layout keeps its defaults, and no monster
		// icons are built.
		if (cursor.moveToFirst()) {
			TextView tv = (TextView)this.findViewById(R.id.txtGroupDesc);
			final TextView tvQuestNumber = (TextView)this.findViewById(R.id.txtQuestNo);
			TextView tvQuestAction = (TextView)this.findViewById(R.id.txtQuestAction);
			TextView tvQuestName = (TextView)this.findViewById(R.id.txtQuestName);
			TextView tvCond = (TextView)this.findViewById(R.id.txtCond);
			TextView tvRewards = (TextView)this.findViewById(R.id.txtRewards);
			TextView tvZone = (TextView)this.findViewById(R.id.txtZone);
			TextView tvApplyFee = (TextView)this.findViewById(R.id.txtApplyFee);
			TextView tvTiming = (TextView)this.findViewById(R.id.txtTiming);
			TextView tvHasExtra = (TextView)this.findViewById(R.id.txtHasExtra);
			TextView tvremarks = (TextView)this.findViewById(R.id.txtremarks);

			tv.setText(cursor.getString(cursor.getColumnIndex("questGroupDesc")));
			tvQuestNumber.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("questID"))));
			// A null action name is joined as the text "null" instead of throwing.
			tvQuestAction.setText(cursor.getString(cursor.getColumnIndex("actionName")) + getString(R.string.quest));
			// Action IDs 1 to 5 each pick a colour; any other ID leaves the colour set by the
			// layout.
			switch (cursor.getInt(cursor.getColumnIndex("actionID"))) {
			case 1:
				tvQuestAction.setTextColor(Color.GREEN);
				break;
			case 2:
				tvQuestAction.setTextColor(Color.WHITE);
				break;
			case 3:
				tvQuestAction.setTextColor(Color.RED);
				break;
			case 4:
				tvQuestAction.setTextColor(Color.WHITE);
				break;
			case 5:
				tvQuestAction.setTextColor(Color.MAGENTA);
				break;
			}

			tvQuestName.setText(cursor.getString(cursor.getColumnIndex("questName")));
			tvCond.setText(cursor.getString(cursor.getColumnIndex("pastCond")));
			tvRewards.setText(getString(R.string.rewardsfee) + ": " + cursor.getString(cursor.getColumnIndex("RewardsFee")) + "G");
			
			// A daySession of "D", in any case, shows the day label; every other value shows
			// night.
			SpannableString content = new SpannableString(getString(R.string.zone) + ": " + cursor.getString(cursor.getColumnIndex("mapName")) + "(" + (cursor.getString(cursor.getColumnIndex("daySession")).equalsIgnoreCase("D")?getString(R.string.day):getString(R.string.night)) + ")");
			// The underline starts at index 5 and spans the map name's length, so it covers the
			// map name exactly when the zone label plus ": " is five characters long.
			content.setSpan(new UnderlineSpan(), 5, cursor.getString(cursor.getColumnIndex("mapName")).length() + 5, 0);
			tvZone.setText(content);
			tvZone.setOnClickListener(new View.OnClickListener() { 
				
				public void onClick(View v) {
				Intent mtype = new Intent(questMain.this, mapPage.class);
				// Reads the quest cursor's current row at tap time, so the map ID and name come
				// from the first row moved to above.
				mtype.putExtra("selectedMapID", cursor.getInt(cursor.getColumnIndex("mapID")));
				mtype.putExtra("selectedMapDesc", cursor.getString(cursor.getColumnIndex("mapName")));
		       	startActivity(mtype);
				} 
            });
			tvApplyFee.setText(getString(R.string.applyfee) + ": " + cursor.getString(cursor.getColumnIndex("ApplyFee")) + "G");
			tvTiming.setText(getString(R.string.timing) + ": " + cursor.getString(cursor.getColumnIndex("Timing")) + "分");
			// A hasExtra of "T", in any case, marks the quest not safe in red; any other value
			// shows safe in green.
			if (cursor.getString(cursor.getColumnIndex("hasExtra")).equalsIgnoreCase("T")) {
				tvHasExtra.setText(getString(R.string.notsafe));
				tvHasExtra.setTextColor(Color.RED);
			} else {
				tvHasExtra.setText(getString(R.string.safe));
				tvHasExtra.setTextColor(Color.GREEN);
			}
			tvremarks.setText(cursor.getString(cursor.getColumnIndex("remarks")));
			// Lets long remarks scroll inside their text view.
			tvremarks.setMovementMethod(new ScrollingMovementMethod());

			// Generating monster image view
			LinearLayout ll = (LinearLayout)findViewById(R.id.targetcontainer);

			// An asset that cannot be opened ends the loop; icons added before it stay in the
			// container, and the error is only printed.
			try {
				// Each monster row yields one ImageView appended to the container, in cursor
				// order.
				if (cursorMonster.moveToFirst()) {

					do {
						// Gets the image.
						InputStream is = this.getAssets().open(cursorMonster.getString(cursorMonster.getColumnIndex("monsterIcon")));
						// Final, so each touch listener keeps the monster ID of its own row.
						final int monsterID = cursorMonster.getInt(cursorMonster.getColumnIndex("monsterID"));

						// Converts it to a Bitmap.
						Bitmap mBitmap = BitmapFactory.decodeStream(is);
						is.close();
						int width = mBitmap.getWidth();
						int height = mBitmap.getHeight();

						// Get screen size.
						DisplayMetrics dm = new DisplayMetrics();
						// Screen metrics are read again for every icon; only a width of exactly
						// 320 pixels picks the smaller size.
						getWindowManager().getDefaultDisplay().getMetrics(dm);

						int newWidth = 0;
						int newHeight = 0;

						// Setup new size.
						if (dm.widthPixels == 320) {
							newWidth = 60;
							newHeight = 60;
						} else {
							// Any other screen width uses the larger size.
							newWidth = 90;
							newHeight = 90;
						}

						// calculate the scale.
						float scaleWidth = ((float) newWidth) / width;
						float scaleHeight = ((float) newHeight) / height;

						// create a matrix for the manipulation.
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);

						// rescale the bitmap.
						Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);

						// Sets the ImageView.
						ImageView ImageView01;
						ImageView01 = new ImageView(this);
						ImageView01.setImageBitmap(resizedBitmap);
						// Opens the monster page with this icon's monster ID; returning false
						// reports the touch as not consumed.
						ImageView01.setOnTouchListener(new ImageView.OnTouchListener() {
							public boolean onTouch(View view, MotionEvent event) {
								Intent mtype = new Intent(getApplicationContext(), monsterTabHost.class);
								mtype.putExtra("selectedMonsterID", monsterID);
					        	startActivity(mtype);
								return false;
							}
						});
						ll.addView(ImageView01);

					} while (cursorMonster.moveToNext());
				} else {
					// Gets the image.
					InputStream is = this.getAssets().open("box.jpg");

					// Converts it to a Bitmap.
					Bitmap mBitmap = BitmapFactory.decodeStream(is);
					// The placeholder is added at its own size, without the rescaling used for
					// monster icons.
					is.close();

					// Sets the ImageView.
					ImageView ImageView01;					       
					ImageView01 = new ImageView(this);
					ImageView01.setImageBitmap(mBitmap);
					ll.addView(ImageView01);
				}
			}
			catch (IOException e) { e.printStackTrace(); }
		}
	}
}
