/*
 * Walks the weapon screens from the main menu. search picks a weapon type, taps the given spinner
 * entries and Search, and returns the result list, whose rows names reads by their first text. The
 * tests check list contents and order, the detail screens with their upgrade chain and materials,
 * and the links from materials to item sources and from horn notes to melodies. They also check
 * the user guide and melody lists. One test instead destroys each loading screen before its
 * AsyncTask runs, and passes when the late result raises nothing.
 */
package com.dravefen.development.MHP3Reference;

import static com.dravefen.development.MHP3Reference.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Weapon info, the weapon user guide and the melodies. */
@RunWith(RobolectricTestRunner.class)
public class WeaponTest {

	/** Weapons > the type > search with the spinner entries given. */
	private static Activity search(String type, String... entries) {
		// Each search starts from a new main menu, so calls don't depend on one another.
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Weapons");
		Activity types = Screens.next();
		Screens.tap(types, type);
		Activity search = Screens.next();
		// Entries are tapped in order; each matches a spinner row and selects it, e.g. "Fire" then
		// "Critical" for element and order.
		for (String entry : entries) {
			Screens.tap(search, entry);
		}
		Screens.tap(search, "Search");
		return Screens.next();
	}

	private static List<String> names(Activity list) {
		ListAdapter adapter = ((ListActivity) list).getListAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows come from the adapter with no parent, and the first non-empty text of each row
			// is taken as its name.
			out.add(String.valueOf(Screens.texts(adapter.getView(i, null, null)).get(0)));
		}
		return out;
	}

	@Test
	public void aBladeIsFoundByItsEffectAndShowsItsChainAndMaterials() {
		Activity list = search("Great Sword", "Fire", "Critical");
		// The title joins the path with the chosen element and order.
		assertEquals("Weapons>Great Sword>Element:Fire, Order:Critical", text(list, R.id.weaponListTitle));
		assertEquals(Arrays.asList("Flame Blade", "2", "High rank", "720/760", "[Fire 250]", "10%"),
				Screens.texts(list).subList(2, 8));
		Screens.tap(list, "Flame Blade");
		Activity weapon = Screens.next();
		assertEquals("Weapons>Flame Blade", text(weapon, R.id.weaponmainTitle));
		List<String> shown = Screens.texts(weapon);
		assertTrue(shown.containsAll(Arrays.asList("Flame Blade", "Upgrade", "Wyvern Scale x3", "Iron Ore x2",
				"Iron Sword", "Create", "Iron Ore x3", "Monster Bone x1")));
		// The weapon comes before its predecessor in the shown chain.
		assertTrue(shown.indexOf("Flame Blade") < shown.indexOf("Iron Sword"));
		// A material line opens the sources screen of its item.
		Screens.tap(weapon, "Wyvern Scale x3");
		Activity sources = Screens.next();
		assertEquals("Item: Wyvern Scale", text(sources, R.id.txtItemName));
	}

	@Test
	public void aListTurnedWhileLoadingFinishesLoadingQuietly() {
		// Each intent opens a screen that loads in an AsyncTask: three weapon lists, an armor
		// list, skills, cat skills and melodies.
		Intent[] lists = { weaponList(weaponListing.class, 1, "%"), weaponList(weaponBowListing.class, 12, "%"),
				weaponList(weaponGunListing.class, 10, ""),
				new Intent(RuntimeEnvironment.getApplication(), armorListing.class).putExtra("selectedTypeID", 1)
						.putExtra("selectedTypeDesc", "Blademaster").putExtra("selectedLevelID", 1),
				new Intent(RuntimeEnvironment.getApplication(), skillListing.class),
				new Intent(RuntimeEnvironment.getApplication(), catSkillListing.class),
				new Intent(RuntimeEnvironment.getApplication(), melodyMain.class) };
		for (Intent intent : lists) {
			List<Runnable> loading = new ArrayList<Runnable>();
			// Queues AsyncTasks instead of running them, so loading is still pending when the
			// screen goes away.
			ShadowPausedAsyncTask.overrideExecutor(loading::add);
			// setup shows the screen and its loading dialog; the task has only been queued.
			ActivityController<? extends Activity> list = Robolectric.buildActivity(Screens.screenOf(intent), intent).setup();
			// Destroyed before the task runs, as when turning the screen destroys it mid-load.
			list.pause().stop().destroy();
			// the system removes the windows a destroyed screen leaves, its loading dialog's too
			WindowManagerGlobal.getInstance().closeAll(null, "", "");
			Screens.idle();
			// Runs the first queued task late; the idle after it delivers the result to the
			// destroyed screen.
			loading.get(0).run();
			Screens.idle();
		}
	}

	private static Intent weaponList(Class<? extends Activity> cls, int type, String filter) {
		// The filter string is passed as given: '%' for the blade and bow lists, an empty one for
		// the gun list.
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("selectedWeaponID", type)
				.putExtra("selectedWeaponName", "Weapon").putExtra("filter", filter).putExtra("ordering", "attack");
	}

	@Test
	public void theListHoldsOnlyLastUpgradesInTheChosenOrder() {
		// Only last upgrades appear, so Iron Sword, the base of Flame Blade, never shows; the
		// order follows the chosen key.
		assertEquals(Arrays.asList("Buster Sword", "Flame Blade"), names(search("Great Sword", "All", "Attack")));
		assertEquals(Arrays.asList("Flame Blade", "Buster Sword"), names(search("Great Sword", "All", "Critical")));
		// None keeps only weapons without an element.
		assertEquals(Arrays.asList("Buster Sword"), names(search("Great Sword", "None", "Slots")));
		assertEquals(Arrays.asList("Bug Horn"), names(search("Hunting Horn", "Sleep", "Element value")));
	}

	@Test
	public void hornNotesOpenTheirMelodiesAndSwitchAxesShowTheirPhial() {
		Activity horns = search("Hunting Horn", "All", "Attack");
		assertTrue(Screens.texts(horns).containsAll(Arrays.asList("Metal Horn+", "[Thunder 180]", "-10%", "W R B",
				"Bug Horn", "[Poison 200 Sleep 150]", "W P Y")));
		Screens.tap(horns, "Metal Horn+");
		Activity horn = Screens.next();
		// The note row's notes and '<details' share one TextView; tapping it starts melodyMain
		// with the notes, spaces removed.
		Screens.tap(horn, "W R B<details");
		Intent melodies = Screens.started();
		assertEquals("WRB", melodies.getStringExtra("selectedMelody"));
		// Started by hand with that intent, so the list holds only that melody's group.
		Activity melody = Screens.start(melodyMain.class, melodies);
		List<String> shown = Screens.texts(melody);
		assertTrue(shown.contains("WRB WRB"));
		assertTrue(!shown.contains("WPY WPY"));

		Activity axes = search("Switch Axe", "All", "Attack");
		// Switch axes show their phial, and a coat inside the element bracket.
		assertTrue(Screens.texts(axes).containsAll(Arrays.asList("Power Axe", "Power phial", "Frost Axe",
				"[Ice 300 (Ice coat)]", "Element phial")));
	}

	@Test
	public void aBowShowsItsCoatingsChainAndMaterials() {
		Activity list = search("Bow", "All", "Attack");
		// Only final bows, in attack order.
		assertEquals(Arrays.asList("Fire Bow", "Hunter Bow+"), names(list));
		// Bow rows show element, shot, charge levels and the coating line as given.
		assertTrue(Screens.texts(list).containsAll(Arrays.asList("[Fire 200]", "Pierce 2", "Lv2 Lv3 Lv3 Lv4",
				"Pow - Par - CR Pnt - ")));
		Screens.tap(list, "Hunter Bow+");
		List<String> shown = Screens.texts(Screens.next());
		assertTrue(shown.containsAll(Arrays.asList("Hunter Bow+", "Upgrade", "Monster Bone x3", "Honey x1", "Hunter Bow",
				"Create", "Monster Bone x2")));
	}

	@Test
	public void theGunCaptionFollowsTheWeaponType() {
		// A gun search taps only an order entry, so the title's element stays None.
		Activity light = search("Light Bowgun", "Critical");
		assertEquals("Weapons>Light Bowgun>Element:None, Order:Critical", text(light, R.id.weaponListTitle));
		assertEquals(Arrays.asList("Rapid Gun", "Light Gun+"), names(light));
		Screens.tap(light, "Light Gun+");
		List<String> shown = Screens.texts(Screens.next());
		assertTrue(shown.containsAll(Arrays.asList("Light Gun+", "Rapid fire:", "Normal 2/3, Pierce 1/2", "Light Gun",
				"Normal 1/3", "5 / 4 / 3")));
		// The light gun shows rapid fire and no crouching fire line; the heavy gun below shows the
		// reverse.
		assertTrue(!shown.contains("Crouching fire:"));

		Activity heavy = search("Heavy Bowgun", "Attack");
		Screens.tap(heavy, "Heavy Gun+");
		shown = Screens.texts(Screens.next());
		assertTrue(shown.containsAll(Arrays.asList("Heavy Gun+", "Crouching fire:", "Normal 3, Crag 2", "Heavy Gun",
				"Normal 3, Crag 1")));
		assertTrue(!shown.contains("Rapid fire:"));
	}

	@Test
	public void theUserGuideListsTheMovesOfAType() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Weapon user guide");
		Activity types = Screens.next();
		// Weapon types in list order, after the first shown text.
		assertEquals(Arrays.asList("Weapon user guide", "Great Sword", "Hunting Horn", "Switch Axe", "Light Bowgun",
				"Heavy Bowgun", "Bow"), Screens.texts(types).subList(1, 8));
		Screens.tap(types, "Bow");
		Activity guide = Screens.next();
		assertEquals(Arrays.asList("Weapon user guide>Bow", "Charge", "Draw longer for a stronger shot", "Coating",
				"Load a coating"), Screens.texts(guide).subList(1, 6));
		// Back to the type list, which must show the same texts after it resumes.
		Screens.back(guide, types);
	}

	@Test
	public void theMelodiesListEveryGroup() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Melodies");
		Activity melodies = Screens.next();
		// Every melody group in order, each with its notes followed by its melody rows, from the
		// second shown text on.
		assertEquals(Arrays.asList("WRB WRB", "WW", "Self-improvement", "60", "90", "Moves faster",
				"RBRB", "Attack up", "90", "120", "Raises attack", "Attack up (large)", "+30", "+30",
				"WPY WPY", "PP", "Self-improvement", "60", "90", "Moves faster",
				"YPYW", "Health recovery", "-", "-", "Restores health"), Screens.texts(melodies).subList(1, 26));
	}
}
