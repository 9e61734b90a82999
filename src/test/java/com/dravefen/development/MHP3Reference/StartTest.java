/*
 * Opens mainMenuListing and taps each function entry in turn, checking the intent each one starts.
 * Then it opens the settings through the options menu. It checks that choosing languages stores
 * the preference keys and changes what MyDBAdapter and the screens return.
 */
package com.dravefen.development.MHP3Reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's menu and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theMenuListsEveryFunctionAndOpensItsScreenWithItsExtras() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		String[] entries = { "Large monsters", "Small monsters", "Quests", "Maps", "Items", "Armor", "Weapons",
				"Weapon user guide", "Melodies", "Skills", "Farm", "Cat skills" };
		// screens and functions run parallel to entries: index i holds the class and
		// selectedFunction extra expected for entries[i], and null means the extra is absent.
		Class<?>[] screens = { monsterTypeListing.class, monsterTypeListing.class, questTypeListing.class,
				mapListing.class, itemMenuListing.class, armorTypeListing.class, weaponTypeListing.class,
				weaponTypeListing.class, melodyMain.class, skillListing.class, farmMenuListing.class,
				catSkillListing.class };
		String[] functions = { "LML", "SML", null, null, null, null, "weaponinfo", "weaponuserguide", null, null,
				null, null };
		// The list's texts come from its adapter rows, in order.
		assertEquals(Arrays.asList(entries), Screens.texts(main.findViewById(R.id.FunctionsListView)));
		for (int i = 0; i < entries.length; i++) {
			Screens.tap(main, entries[i]);
			// Each tap's intent is consumed here, so the next pass reads only its own.
			Intent intent = Screens.started();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(functions[i], intent.getStringExtra("selectedFunction"));
		}
		// Nothing left over, so no entry started a second screen.
		assertNull(Screens.started());
	}

	@Test
	public void theSetupMenuOpensTheSettingsWhereALanguageChoiceIsStored() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		// The item is picked by the id the menu gives it, R.string.setup.
		shadowOf(main).clickMenuItem(R.string.setup);
		settingMain settings = (settingMain) Screens.next();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		// Before any choice, the stored value is jp.
		assertEquals("jp", prefs.getString("ingamelanguage", null));

		// The second tap finds its text on whatever shows on top after the first, a dialog if one
		// is open.
		Screens.tap(settings, "In-game names");
		Screens.tap(settings, "Traditional Chinese");
		assertEquals("tc", prefs.getString("ingamelanguage", null));

		// MyDBAdapter now reads the names of in-game things from their TC columns
		MyDBAdapter db = new MyDBAdapter(RuntimeEnvironment.getApplication()).open();
		android.database.Cursor c = db.TBL_ITEM_getEntriesByItemID(1);
		c.moveToFirst();
		assertEquals("Potion (TC)", c.getString(1));
		c.close();
		db.close();

		// and the screens show their descriptions in the display language chosen
		Screens.tap(settings, "Display language");
		Screens.tap(settings, "English");
		assertEquals("en", prefs.getString("displaylanguage", null));
		// A new questTypeListing reads the preference as it starts; index 2 is the first type,
		// after the first shown text and the header.
		assertEquals("Village (EN)", Screens.texts(Screens.start(questTypeListing.class)).get(2));
	}
}
