/*
 * Shows the detail sheet of one monster chosen by the caller. onCreate applies the saved display
 * language, inflates the layout, opens the database adapter, fills the views through
 * populateMonsterDetails and then closes the adapter, so every query runs synchronously during
 * creation. populateMonsterDetails stores the main cursor in a field, which refreshMonster2
 * requeries, reads and closes. A second query for the linked row fills the optional second-status
 * rows or removes them. refreshMonster is a separate path: it fetches an XML feed over HTTP for
 * the same ID and writes a subset of the same views from it.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class monsterMain extends Activity {
	MyDBAdapter dbAdapter;
	/**
	 * Stays 0 when no extras are passed; it serves as the database key and as the feed's query
	 * parameter.
	 */
	int selectedMonsterID;
	/**
	 * Assigned by populateMonsterDetails and consumed by refreshMonster2.
	 */
	Cursor cursor;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//get the preference tag on the language.
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String sDisplayLang = mSharedPreferences.getString("displaylanguage", "tc");
		Locale locale = new Locale(sDisplayLang); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 


		// Set the UI layer.
		setContentView(R.layout.monstermain);

		//Read the data from passed message
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedMonsterID = extras.getInt("selectedMonsterID");
		}

		// The adapter stays open only while populateMonsterDetails runs, so both cursors have to
		// be fully read before it is closed below.
		dbAdapter = new MyDBAdapter(this);
		dbAdapter.open(); 

		//load the DB info
		populateMonsterDetails();		
		dbAdapter.close();
	}

	//Intercept the back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean bResult;
		// Back finishes the activity directly and returns true so the event counts as handled;
		// every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			bResult=true;
		}else{
			bResult = super.onKeyDown(keyCode, event);
		}

		return bResult;  
	}  

	public void populateMonsterDetails() 
	{
		cursor = dbAdapter.TBL_MONSTER_getlEntry_byMonsterID(selectedMonsterID);
		startManagingCursor(cursor);

		refreshMonster2();

	}

	public void refreshMonster2() 
	{
		// Only the first row is read. If there is none, every view keeps its layout default and
		// the cursor is still closed.
		cursor.requery();
		if (cursor.moveToFirst()) 
		{    		

			TextView txtcut = (TextView)findViewById(R.id.txtcut);
			TextView txtbeat = (TextView)findViewById(R.id.txtbeat);
			TextView txtbullet = (TextView)findViewById(R.id.txtbullet);
			TextView txtpoison = (TextView)findViewById(R.id.txtpoison);
			TextView txtpalsy = (TextView)findViewById(R.id.txtpalsy);
			TextView txtsleep = (TextView)findViewById(R.id.txtsleep);
			TextView txtfire = (TextView)findViewById(R.id.txtfire);
			TextView txtwater = (TextView)findViewById(R.id.txtwater);
			TextView txtthunder = (TextView)findViewById(R.id.txtthunder);
			TextView txtice = (TextView)findViewById(R.id.txtice);
			TextView txtdragon = (TextView)findViewById(R.id.txtdragon);
			TextView txttrap = (TextView)findViewById(R.id.txttrap);
			TextView txtttrap = (TextView)findViewById(R.id.txtttrap);
			TextView txtflash = (TextView)findViewById(R.id.txtflash);
			TextView txtsound = (TextView)findViewById(R.id.txtsound);
			TextView txtshit = (TextView)findViewById(R.id.txtshit);
			TextView txtmeat = (TextView)findViewById(R.id.txtmeat);
			TextView txtroar = (TextView)findViewById(R.id.txtroar);
			TextView txtstorm = (TextView)findViewById(R.id.txtstorm);
			TextView txtremarks = (TextView)findViewById(R.id.txtremarks);
			TextView txtstatus = (TextView)findViewById(R.id.txtstatus);
			TextView txtstatus3 = (TextView)findViewById(R.id.txtstatus3);

			// The title joins the two name columns as the first name followed by the second in
			// square brackets, so names A and B give "A[B]".
			TextView tv = (TextView)findViewById(R.id.MonsterTitle);
			tv.setText(cursor.getString(cursor.getColumnIndex("monsterNameJ")) + 
					"[" + cursor.getString(cursor.getColumnIndex("monsterNameC")) + "]");

			txtcut.setText(cursor.getString(cursor.getColumnIndex("cut")));
			txtbeat.setText(cursor.getString(cursor.getColumnIndex("beat")));
			txtbullet.setText(cursor.getString(cursor.getColumnIndex("bullet")));
			txtpoison.setText(cursor.getString(cursor.getColumnIndex("poison")));
			txtpalsy.setText(cursor.getString(cursor.getColumnIndex("palsy")));
			txtsleep.setText(cursor.getString(cursor.getColumnIndex("sleep")));
			txtfire.setText(cursor.getString(cursor.getColumnIndex("resistFire")));
			txtwater.setText(cursor.getString(cursor.getColumnIndex("resistWater")));
			txtthunder.setText(cursor.getString(cursor.getColumnIndex("resistThunder")));
			txtice.setText(cursor.getString(cursor.getColumnIndex("resistIce")));
			txtdragon.setText(cursor.getString(cursor.getColumnIndex("resistDragon")));
			txttrap.setText(cursor.getString(cursor.getColumnIndex("itemTrap")));
			txtttrap.setText(cursor.getString(cursor.getColumnIndex("itemTTrap")));
			txtflash.setText(cursor.getString(cursor.getColumnIndex("itemFlash")));
			txtsound.setText(cursor.getString(cursor.getColumnIndex("itemSound")));
			txtshit.setText(cursor.getString(cursor.getColumnIndex("itemShit")));
			txtmeat.setText(cursor.getString(cursor.getColumnIndex("itemMeat")));
			txtroar.setText(cursor.getString(cursor.getColumnIndex("roar")));
			txtstorm.setText(cursor.getString(cursor.getColumnIndex("storm")));
			txtremarks.setText(cursor.getString(cursor.getColumnIndex("remarks")));

			TableRow status2row1 = (TableRow)findViewById(R.id.status2row1);
			TableRow status2row2 = (TableRow)findViewById(R.id.status2row2);

			// An empty statusName means there is no second status: both captions show the
			// AllStatus text and both second-status rows are emptied. Otherwise the name fills
			// both captions and the linked row is looked up.
			if (cursor.getString(cursor.getColumnIndex("statusName")).length() != 0) 
			{
				txtstatus.setText(cursor.getString(cursor.getColumnIndex("statusName")));    				
				txtstatus3.setText(cursor.getString(cursor.getColumnIndex("statusName")));    				

				TextView txtcut2 = (TextView)findViewById(R.id.txtcut2);			
				TextView txtbeat2 = (TextView)findViewById(R.id.txtbeat2);
				TextView txtbullet2 = (TextView)findViewById(R.id.txtbullet2);
				TextView txtstatus2 = (TextView)findViewById(R.id.txtstatus2);

				TextView txtfire2 = (TextView)findViewById(R.id.txtfire2);                
				TextView txtwater2 = (TextView)findViewById(R.id.txtwater2);                
				TextView txtthunder2 = (TextView)findViewById(R.id.txtthunder2);                
				TextView txtice2 = (TextView)findViewById(R.id.txtice2);                
				TextView txtdragon2 = (TextView)findViewById(R.id.txtdragon2);              

				TextView txtstatus4 = (TextView)findViewById(R.id.txtstatus4);

				Cursor cursor2;
				// The linked query uses the same monster ID and is read by column position below.
				cursor2 = dbAdapter.TBL_MONSTER_getlEntry_byLinkedMonsterID(selectedMonsterID);
				startManagingCursor(cursor2);

				if (cursor2.moveToFirst())
				{
					// If column 6 is empty, the first second-status row is removed; otherwise
					// columns 6 to 9 fill it. If column 1 is empty, the second row is removed;
					// otherwise columns 1 to 5 fill it and column 9 is repeated in its caption.
					// With no linked row, both rows keep their layout defaults.
					if (cursor2.getString(6).equalsIgnoreCase("")) 
					{
						status2row1.removeAllViews();
					}else{
						txtcut2.setText(cursor2.getString(6));
						txtbeat2.setText(cursor2.getString(7));
						txtbullet2.setText(cursor2.getString(8));
						txtstatus2.setText(cursor2.getString(9));
					}

					if (cursor2.getString(1).equalsIgnoreCase("")) 
					{
						status2row2.removeAllViews();
					}else{
						txtfire2.setText(cursor2.getString(1));
						txtwater2.setText(cursor2.getString(2));
						txtthunder2.setText(cursor2.getString(3));
						txtice2.setText(cursor2.getString(4));
						txtdragon2.setText(cursor2.getString(5));
						txtstatus4.setText(cursor2.getString(9));                		
					}
				}
				// Closed once both rows are set, while the adapter is still open.
				cursor2.close();
			}else{
				txtstatus.setText(getString(R.string.AllStatus));
				txtstatus3.setText(getString(R.string.AllStatus));
				status2row1.removeAllViews();        			
				status2row2.removeAllViews();
			}        		
		}
		// Closing the field cursor here means refreshMonster2 needs a fresh cursor from
		// populateMonsterDetails before it can run again.
		cursor.close();

	}

	public void refreshMonster() 
	{
		// Failures in building the URL, network I/O, parser setup or parsing are only printed.
		// Views set before the failure keep their new values.
		try
		{
			//create the URL 
			String monsterTypeFeed = getString(R.string.monsterfeed) + "?monsterID=" + selectedMonsterID;

			//Setup the connection
			URL url = new URL(monsterTypeFeed);
			// The address is the monsterfeed resource text with "?monsterID=" and the ID appended,
			// so ID 12 ends in "?monsterID=12".
			URLConnection connection = url.openConnection();

			// The cast requires the resource to hold an HTTP address. The request is actually sent
			// when getResponseCode is called.
			HttpURLConnection httpConnection  = (HttpURLConnection) connection;

			//We want a response from the server
			int responseCode = httpConnection.getResponseCode();

			//Check if the response code is ok
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				// Reached only on HTTP 200; any other status leaves every view unchanged and the
				// method returns.
				InputStream in = httpConnection.getInputStream();

				DocumentBuilderFactory dborf = DocumentBuilderFactory.newInstance();
				// do not expand entity references from the downloaded document
				dborf.setExpandEntityReferences(false);
				DocumentBuilder db = dborf.newDocumentBuilder();

				//Parse the results and get the root
				Document doc = db.parse(in);
				Element docEle = doc.getDocumentElement();

				// Each monster element found under the root overwrites the same views, so when
				// several are present the last one's values remain.
				NodeList nl = docEle.getElementsByTagName("monster");
				if (nl != null && nl.getLength() > 0)
				{
					for (int i = 0; i < nl.getLength(); i++)
					{
						//populate the member variable
						Element entry = (Element) nl.item(i);

						TextView txtfire = (TextView)findViewById(R.id.txtfire);
						TextView txtwater = (TextView)findViewById(R.id.txtwater);
						TextView txtthunder = (TextView)findViewById(R.id.txtthunder);
						TextView txtice = (TextView)findViewById(R.id.txtice);
						TextView txtdragon = (TextView)findViewById(R.id.txtdragon);
						TextView txttrap = (TextView)findViewById(R.id.txttrap);
						TextView txtttrap = (TextView)findViewById(R.id.txtttrap);
						TextView txtflash = (TextView)findViewById(R.id.txtflash);
						TextView txtsound = (TextView)findViewById(R.id.txtsound);
						TextView txtshit = (TextView)findViewById(R.id.txtshit);
						TextView txtmeat = (TextView)findViewById(R.id.txtmeat);
						TextView txtroar = (TextView)findViewById(R.id.txtroar);
						TextView txtstorm = (TextView)findViewById(R.id.txtstorm);
						TextView txtremarks = (TextView)findViewById(R.id.txtremarks);

						TextView tv = (TextView)findViewById(R.id.MonsterTitle);
						// Each field takes the value of the first child of the first element with
						// that tag, so every one of these tags needs non-empty content.
						tv.setText(getString(R.string.largemonsterinfo) + " > " + 
								entry.getElementsByTagName("namej").item(0).getFirstChild().getNodeValue() + "[" + 
								entry.getElementsByTagName("namec").item(0).getFirstChild().getNodeValue() + "]");

						txtfire.setText(entry.getElementsByTagName("rfire").item(0).getFirstChild().getNodeValue());
						txtwater.setText(entry.getElementsByTagName("rwater").item(0).getFirstChild().getNodeValue());
						txtthunder.setText(entry.getElementsByTagName("rthunder").item(0).getFirstChild().getNodeValue());
						txtice.setText(entry.getElementsByTagName("rice").item(0).getFirstChild().getNodeValue());
						txtdragon.setText(entry.getElementsByTagName("rdragon").item(0).getFirstChild().getNodeValue());
						txttrap.setText(entry.getElementsByTagName("itrap").item(0).getFirstChild().getNodeValue());
						txtttrap.setText(entry.getElementsByTagName("ittrap").item(0).getFirstChild().getNodeValue());
						txtflash.setText(entry.getElementsByTagName("iflash").item(0).getFirstChild().getNodeValue());
						txtsound.setText(entry.getElementsByTagName("isound").item(0).getFirstChild().getNodeValue());
						txtshit.setText(entry.getElementsByTagName("ishit").item(0).getFirstChild().getNodeValue());
						txtmeat.setText(entry.getElementsByTagName("imeat").item(0).getFirstChild().getNodeValue());
						txtroar.setText(entry.getElementsByTagName("roar").item(0).getFirstChild().getNodeValue());
						txtstorm.setText(entry.getElementsByTagName("storm").item(0).getFirstChild().getNodeValue());

						// Remarks is the only field allowed to be empty: an element with no child
						// shows "Nil" instead.
						Node tmpNode =  entry.getElementsByTagName("remarks").item(0).getFirstChild();
						if (tmpNode != null){

							txtremarks.setText(tmpNode.getNodeValue());
						}else{
							txtremarks.setText("Nil");
						}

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
}
