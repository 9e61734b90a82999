/*
 * Shows one map chosen by the caller. It applies the saved display language to the app's
 * resources, turns the passed map number into an image file name in the assets, and builds a
 * vertical layout in code with a caption above the decoded image. The language is applied before
 * getString runs, so the caption prefix appears in the chosen language.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class mapPhoto extends Activity {
	
	String selectedMapDesc;
	/**
	 * Stays 0 when the intent carries no extras; only the values 1 to 6 assign a file name below.
	 */
	int selectedMapID; 
	String sMapFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//get the preference tag on the language.
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// When the preference was never saved, "tc" is used. The stored string becomes both the
		// JVM default Locale and the locale of the resources' configuration.
		String sDisplayLang = mSharedPreferences.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
		
		//Read the data from passed message
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedMapID = extras.getInt("selectedMapID");
			selectedMapDesc = extras.getString("selectedMapDesc");
		}
		
		// Maps 1 and 6 are JPEG assets and maps 2 to 5 are PNG, so each case's extension has to
		// match the real file in the assets folder.
		switch (selectedMapID) {
		case 1:
			sMapFile = "map1.jpg";
			break;
		case 2:
			sMapFile = "map2.png";
			break;
		case 3:
			sMapFile = "map3.png";
			break;
		case 4:
			sMapFile = "map4.png";
			break;
		case 5:
			sMapFile = "map5.png";
			break;
		case 6:
			sMapFile = "map6.jpg";
			break;
		}

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv = new TextView(this);
		tv.setTextSize(18);
		// The caption is the localized prefix, then ">", then the passed description with no
		// spaces between them.
		tv.setText(getString(R.string.mapinfo) + ">" + selectedMapDesc);
		ll.addView(tv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));        
		
    	try {
    		// The stream is closed right after decoding. If opening or reading throws IOException,
    		// the trace is only printed and the screen shows just the caption.
    		InputStream is = getAssets().open(sMapFile);
        	Bitmap bitmapOrg = BitmapFactory.decodeStream(is);
        	is.close();
        	
            ImageView iv = new ImageView(this);
            iv.setImageBitmap(bitmapOrg);
            ll.addView(iv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
    				LayoutParams.WRAP_CONTENT));
		} catch (IOException e) {
			e.printStackTrace();
		}        
		
		setContentView(ll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

	}
}
