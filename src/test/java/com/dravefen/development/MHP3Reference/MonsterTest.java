/*
 * Robolectric tests for the monster screens. They walk from mainMenuListing through the type and
 * monster lists into the details screen, or open monsterMain and monsterTabHost directly with a
 * selectedMonsterID extra. Monsters 1, 2 and 3 in the test data cover the status cases. Monster 1
 * has two statuses that differ only in element values, monster 2 has one status, and monster 3 has
 * two statuses that differ only in physical values. The checks read view texts by ID, count the
 * children of rows that must stay empty, and look at the status tab icon.
 */
package com.dravefen.development.MHP3Reference;

import static com.dravefen.development.MHP3Reference.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Large and small monsters and the monster details screens. */
@RunWith(RobolectricTestRunner.class)
public class MonsterTest {

	/**
	 * Builds the Intent that monsterMain and monsterTabHost read; id is the monster's row ID in
	 * the test data.
	 */
	private static Intent monster(Class<?> screen, int id) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("selectedMonsterID", id);
	}

	private static List<String> tableTexts(Activity a, int id) {
		return Screens.texts(a.findViewById(id));
	}

	@Test
	public void largeMonstersShowWeakSpotsItemEffectsDropsAndSizes() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Large monsters");
		Activity types = Screens.next();
		assertEquals(Arrays.asList("Large monsters", "Flying Wyverns", "Leviathans"), Screens.texts(types).subList(1, 4));
		Screens.tap(types, "Flying Wyverns");
		Activity monsters = Screens.next();
		// Monster rows use Monster.toString, the NameJ value followed by NameC in brackets.
		assertEquals(Arrays.asList("Flying Wyverns", "Red Wyvern[Crimson Wyvern]", "Green Wyvern[Jade Wyvern]"),
				Screens.texts(monsters).subList(1, 4));
		Screens.tap(monsters, "Red Wyvern[Crimson Wyvern]");
		Activity monster = Screens.next();

		assertEquals("Red Wyvern[Crimson Wyvern]", text(monster, R.id.MonsterTitle));
		// Weak spot values show as plain numbers, e.g. 45 for cut and 0 for fire.
		assertEquals("45", text(monster, R.id.txtcut));
		assertEquals("0", text(monster, R.id.txtfire));
		assertEquals("Sound-Yes", text(monster, R.id.txtsound));
		assertEquals("No", text(monster, R.id.txtshit));
		assertEquals("Poison", text(monster, R.id.txtmeat));
		assertEquals("Breathes fire", text(monster, R.id.txtremarks));

		Screens.tap(monster, "Rewards");
		// Drop cells hold one line per item as name*count(rate), e.g. Monster Bone*1(60%). Rows
		// have part, count, low and high rank cells, and the Tail row has no high rank cell.
		assertEquals(Arrays.asList("Body\n", "3\n", "Monster Bone*1(60%)\nWyvern Scale*1(40%)",
				"Wyvern Scale*2(50%)\n", "Tail", "1", "Potion*1"), tableTexts(monster, R.id.drop_item_table1));
		assertEquals(Arrays.asList("Head", "1", "Wyvern Scale*1(100%)", "Wyvern Scale*2(75%)"),
				tableTexts(monster, R.id.drop_item_table2));
		assertEquals(Arrays.asList("Body", "1", "Monster Bone*2(30%)", "Potion*1(20%)"),
				tableTexts(monster, R.id.drop_item_table3));

		Screens.tap(monster, "Size/HP");
		// Size rows give group, quest, min size, max size and HP, followed by a remarks cell only
		// when the row has one.
		assertEquals(Arrays.asList("Group", "Quest", "Min/Max size", "HP", "Remarks",
				"Village 1 star", "Red Wyvern Hunt", "1500", "1800", "3500",
				"Village 2 stars", "Twin Threat", "1600", "2000", "4200", "Two at once",
				"Port 1 star", "Wyvern in the Arena", "1700", "2100", "5800", "High rank"),
				tableTexts(monster, R.id.monster_size_table));

		Screens.back(monster, monsters);
		Screens.back(monsters, types);
		// Coming back keeps the type list as it was, with Flying Wyverns still at index 2.
		assertEquals("Flying Wyverns", Screens.texts(types).get(2));
	}

	@Test
	public void smallMonstersListOnlyNonBossTypes() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Small monsters");
		Activity types = Screens.next();
		assertEquals(Arrays.asList("Small monsters", "Herbivores", "Neopterons"), Screens.texts(types).subList(1, 4));
		Screens.tap(types, "Neopterons");
		Activity monsters = Screens.next();
		assertEquals(Arrays.asList("Neopterons", "Beetle[Stone Beetle]", "Wasp[Sting Wasp]"),
				Screens.texts(monsters).subList(1, 4));
		Screens.tap(monsters, "Wasp[Sting Wasp]");
		assertEquals("Wasp[Sting Wasp]", text(Screens.next(), R.id.MonsterTitle));
	}

	@Test
	public void monsterMainShowsOneMonsterWithItsLinkedStatus() {
		// Monster 1 has the statuses Normal and Enraged, and its element values differ between
		// them.
		Activity monster = Screens.start(monsterMain.class, monster(monsterMain.class, 1));
		assertEquals("Red Wyvern[Crimson Wyvern]", text(monster, R.id.MonsterTitle));
		assertEquals("Sound-Yes", text(monster, R.id.txtsound));
		assertEquals("No", text(monster, R.id.txtshit));
		assertEquals("Normal", text(monster, R.id.txtstatus));
		assertEquals("Enraged", text(monster, R.id.txtstatus4));
		assertEquals("5", text(monster, R.id.txtfire2));
		// status2row1 must stay without children for monster 1, and status2row2 for monster 2.
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.status2row1)).getChildCount());

		monster = Screens.start(monsterMain.class, monster(monsterMain.class, 2));
		assertEquals("All", text(monster, R.id.txtstatus));
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.status2row2)).getChildCount());
	}

	@Test
	public void aLinkedStatusKeepsOnlyTheRowsItChanges() {
		// physical values unchanged in the second status: one row for all, the element rows per status
		Activity monster = Screens.start(monsterTabHost.class, monster(monsterTabHost.class, 1));
		assertEquals("All", text(monster, R.id.txtstatus));
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.m_physical_row2)).getChildCount());
		assertEquals("Normal", text(monster, R.id.txtstatus3));
		assertEquals("Enraged", text(monster, R.id.txtstatus4));
		assertEquals("30", text(monster, R.id.txtwater2));

		// element values unchanged: the physical rows per status, one element row for all
		monster = Screens.start(monsterTabHost.class, monster(monsterTabHost.class, 3));
		// Dry and Wet label the two physical rows, and txtcut2 shows the second row's cut value,
		// 60.
		assertEquals("Dry", text(monster, R.id.txtstatus));
		assertEquals("Wet", text(monster, R.id.txtstatus2));
		assertEquals("60", text(monster, R.id.txtcut2));
		assertEquals("All", text(monster, R.id.txtstatus3));
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.m_element_row2)).getChildCount());

		// no second status at all
		monster = Screens.start(monsterTabHost.class, monster(monsterTabHost.class, 2));
		assertEquals("All", text(monster, R.id.txtstatus));
		assertEquals("All", text(monster, R.id.txtstatus3));
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.m_physical_row2)).getChildCount());
		assertEquals(0, ((ViewGroup) monster.findViewById(R.id.m_element_row2)).getChildCount());
	}

	@Test
	public void theStatusTabShowsTheMonsterIconOnlyWhenItHasOne() {
		// Monster 1 has an icon, so the first tab's icon view must hold a drawable.
		TabHost withIcon = ((monsterTabHost) Screens.start(monsterTabHost.class, monster(monsterTabHost.class, 1))).getTabHost();
		ImageView icon = (ImageView) withIcon.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.icon);
		assertNotNull(icon.getDrawable());

		TabHost noIcon = ((monsterTabHost) Screens.start(monsterTabHost.class, monster(monsterTabHost.class, 2))).getTabHost();
		icon = (ImageView) noIcon.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.icon);
		// Monster 2 has no icon. The tab's icon view is absent or empty, the tab still shows text,
		// and opening the screen starts no other activity.
		assertTrue(icon == null || icon.getDrawable() == null);
		assertFalse(Screens.texts(noIcon).isEmpty());
		assertNull(Screens.started());
	}
}
