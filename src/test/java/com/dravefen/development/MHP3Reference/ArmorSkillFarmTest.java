/*
 * Robolectric tests that walk the armor, skill, cat skill and farm screens and compare the texts
 * they show against the test data. Most walks start at mainMenuListing, tap an entry by its text,
 * take the screen that opened from Screens.next and check slices of the strings Screens.texts
 * collects. The first string is skipped in those slices. armorSets and parts open armorListing
 * directly with its extras and read one view per list row. The language test writes both language
 * preferences before it starts fresh screens, so the names it checks come from the sc columns.
 */
package com.dravefen.development.MHP3Reference;

import static com.dravefen.development.MHP3Reference.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Armor, skills, cat skills, the farm and its cat quests. */
@RunWith(RobolectricTestRunner.class)
public class ArmorSkillFarmTest {

	/**
	 * Opens armorListing with the three extras it reads: type ID, the type text used in its title
	 * and the rarity. E.g. 1, Blademaster, 1 gives the list titled Armor>Blademaster>Rare1.
	 */
	private static Activity armorSets(int type, String typeDesc, int rare) {
		return Screens.start(armorListing.class, new Intent(RuntimeEnvironment.getApplication(), armorListing.class)
				.putExtra("selectedTypeID", type).putExtra("selectedTypeDesc", typeDesc).putExtra("selectedLevelID", rare));
	}

	/** The parts text of each set in the list, in order. */
	private static List<String> parts(Activity sets) {
		ListView list = ((armorListing) sets).getListView();
		ListAdapter adapter = list.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds each row with a null convertView so every row gets its own view; the
			// R.id.txtparts text puts a space before each part name, e.g. " Head Body".
			out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.txtparts)).getText().toString());
		}
		return out;
	}

	@Test
	public void anArmorSetShowsItsPiecesSkillsAndMaterials() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Armor");
		Activity types = Screens.next();
		// subList(1, 4) skips the first text; what remains is the header followed by the two
		// types.
		assertEquals(Arrays.asList("Armor", "Blademaster", "Gunner"), Screens.texts(types).subList(1, 4));
		Screens.tap(types, "Blademaster");
		Activity rarities = Screens.next();
		assertEquals(Arrays.asList("Armor>Blademaster", "Rare 1", "Rare 2"), Screens.texts(rarities).subList(1, 4));
		Screens.tap(rarities, "Rare 1");
		Activity sets = Screens.next();
		// One set takes eleven texts: name, sex, defense, five resistances, slot count, parts and
		// skills. The twelfth text, Bone, begins the next set.
		assertEquals(Arrays.asList("Armor>Blademaster>Rare1", "Leather", "[MaleFemale]", "Def10/50", "Fire:2", "Water:1",
				"Thunder:1", "Ice:1", "Dragon:0", "4", " Head Body Arms Waist Legs", "Attack 10 Health 3 Defense -2 ",
				"Bone", "[Male]"), Screens.texts(sets).subList(1, 15));
		Screens.tap(sets, "Leather");
		Activity set = Screens.next();

		assertEquals(Arrays.asList("Set: Leather", "Rare: 1", "Sex: MaleFemale", "Def 10 / 50", "Type: Blademaster"),
				Screens.texts(set).subList(1, 6));
		List<String> skills = Screens.texts(set.findViewById(R.id.table1));
		// Names are cut before an ellipsis: the skills table keeps 13 characters, "[Head] Leathe",
		// while the materials table keeps 15, "[Head] Leather ".
		assertEquals(Arrays.asList("[Head] Leathe...", "1", "Attack 2 Health 1 "), skills.subList(0, 3));
		// The total row repeats what the list showed for the set: 4 slots and the summed skills
		// Attack 10 Health 3 Defense -2.
		assertEquals(Arrays.asList("Total", "4", "Attack 10 Health 3 Defense -2 "), skills.subList(skills.size() - 3, skills.size()));
		List<String> materials = Screens.texts(set.findViewById(R.id.table2));
		assertEquals(Arrays.asList("[Head] Leather ...", "100", "Monster Bone x1", "Iron Ore x1"), materials.subList(0, 4));
		// The total row gives 570 and the material counts over all parts, so Monster Bone x5
		// includes the head's x1.
		assertEquals(Arrays.asList("Total", "570", "Monster Bone x5", "Iron Ore x4", "Honey x2", "Herb x3"),
				materials.subList(materials.size() - 6, materials.size()));

		Screens.tap(set, "Monster Bone x1");
		Intent sources = Screens.started();
		assertEquals(itemResource.class.getName(), sources.getComponent().getClassName());
		// Tapping a material starts itemResource with that material's ID, which is 5 for Monster
		// Bone in the test data.
		assertEquals(5, sources.getIntExtra("selectedItemID", 0));

		// Each back must return to the exact screen that opened the current one.
		Screens.back(set, sets);
		Screens.back(sets, rarities);
		Screens.back(rarities, types);
	}

	/**
	 * Worked data for the case below. The four-part set has parts 1, 2, 4 and 5, which sum to 12
	 * against 15 for all five, so part 3 (Arms) is the one absent. The three-part set 1, 3, 5 has
	 * min 1 and max 5 and sums to 9, so its middle part is 9 - 1 - 5 = 3.
	 */
	@Test
	public void theCountSumMinAndMaxOfPartNumbersGiveTheParts() {
		// five parts and four parts (1, 2, 4, 5)
		assertEquals(Arrays.asList(" Head Body Arms Waist Legs", " Head Body Waist Legs"), parts(armorSets(1, "Blademaster", 1)));
		// one part
		assertEquals(Arrays.asList(" Head"), parts(armorSets(1, "Blademaster", 2)));
		// two parts (1, 2) and three parts (1, 3, 5)
		assertEquals(Arrays.asList(" Head Body", " Head Arms Legs"), parts(armorSets(2, "Gunner", 2)));
	}

	@Test
	public void negativeSkillSumsAreRedAndNamesFollowTheLanguages() {
		Activity sets = armorSets(1, "Blademaster", 1);
		// A null parent and convertView build row 0, the Leather set, whose skill text is a
		// Spanned that carries the colour spans.
		Spanned skills = (Spanned) ((TextView) ((armorListing) sets).getListAdapter().getView(0, null, null)
				.findViewById(R.id.txtSkills)).getText();
		String text = skills.toString();
		// Every ForegroundColorSpan must cover exactly the negative sum and be opaque red
		// (0xffff0000); the count check below then requires exactly one span.
		for (ForegroundColorSpan span : skills.getSpans(0, skills.length(), ForegroundColorSpan.class)) {
			assertEquals("Defense -2", text.substring(skills.getSpanStart(span), skills.getSpanEnd(span)));
			assertEquals(0xffff0000, span.getForegroundColor());
		}
		assertEquals(1, skills.getSpans(0, skills.length(), ForegroundColorSpan.class).length);

		// In-game language sc switches the stored names to their (SC) forms, and display language
		// en sets the locale for the screen labels; commit writes both before the next screen
		// starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ingamelanguage", "sc").putString("displaylanguage", "en").commit();
		assertEquals("Leather (SC)", Screens.texts(armorSets(1, "Blademaster", 1)).get(2));
		assertTrue(Screens.texts(Screens.start(skillListing.class)).containsAll(Arrays.asList("Attack (SC)", "Attack Up (SC)")));
		// Cat skill descriptions are cut to 10 characters plus an ellipsis, e.g. "Stronger ("
		// followed by "...".
		assertEquals(Arrays.asList("Cat Attack (SC)", "2", "Stronger (..."), Screens.texts(Screens.start(catSkillListing.class)).subList(5, 8));
	}

	@Test
	public void skillsShowTheirEffectsWithNegativePointsInRed() {
		Activity skills = Screens.start(skillListing.class);
		List<String> shown = Screens.texts(skills);
		// Each skill row shows name, points, effect and a description cut to 10 characters, e.g.
		// "Raises att...". A second row for the same skill, -10 Attack Down, leaves the name out.
		assertEquals(Arrays.asList("Skills", "Attack skills", "Skill", "Points", "Effect", "Description",
				"Attack", "10", "Attack Up", "Raises att...", "-10", "Attack Down", "Lowers att...",
				"Expert", "10", "Critical Up", "Critical h...", "Defense skills"), shown.subList(1, 19));
		TextView minus = Screens.find(skills, "-10");
		// Negative points are opaque red, while an effect such as Health +50 stays white
		// (0xffffffff).
		assertEquals(0xffff0000, minus.getCurrentTextColor());
		assertEquals(0xffffffff, Screens.find(skills, "Health +50").getCurrentTextColor());

		// Clicking a cut description shows the full text in a toast, with the points in
		// parentheses after the skill name.
		Screens.find(skills, "Raises att...").performClick();
		assertEquals("Skill: Attack(10)\nEffect: Attack Up\n\nDescription: Raises attack by ten points",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void catSkillsShowTheirSlotsAndRequirement() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Cat skills");
		Activity skills = Screens.next();
		assertEquals(Arrays.asList("Cat skills", "Skill", "Slots", "Description", "Cat Attack", "2", "The cat hi...",
				"Cat Guard", "1", "Blocks"), Screens.texts(skills).subList(1, 11));
		Screens.find(skills, "Blocks").performClick();
		// Unlike skills, the cat skill toast also gives the slot count and the requirement, with
		// each field separated by a blank line.
		assertEquals("Skill: Cat Guard\n\nSlots: 1\n\nDescription: Blocks\n\nRequirement: Level 2",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFarmShowsEachFacilityInItsTabAndTheCatQuestRewards() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Farm");
		Activity farm = Screens.next();
		assertEquals(Arrays.asList("Farm", "Facilities", "Cat comrades", "Cat quests"), Screens.texts(farm).subList(1, 5));

		Screens.tap(farm, "Facilities");
		Activity facilities = Screens.next();
		// table1 shows the selected tab: a heading, then item*count and rate pairs, with rare
		// items under their own Rare heading.
		assertEquals(Arrays.asList("Harvest", "Herb*2", "60%", "Potion*1", "30%", "Rare", "Antidote Herb*1", "10%"),
				Screens.texts(Screens.view(facilities, R.id.table1)));
		// Tapping a tab refills table1 in the same activity; no new screen opens, so the same
		// reference is read again.
		Screens.tap(facilities, "Beehive");
		assertEquals(Arrays.asList("Harvest", "Honey*2", "80%", "Rare", "Potion*1", "20%"),
				Screens.texts(Screens.view(facilities, R.id.table1)));
		Screens.back(facilities, farm);

		Screens.tap(farm, "Cat comrades");
		Activity comrades = Screens.next();
		assertTrue(Screens.texts(comrades).containsAll(Arrays.asList("Cat Kitchen", "Cat Garden", "Cooking", "Antidote*1")));
		Screens.tap(comrades, "Cat Garden");
		assertEquals(Arrays.asList("Growing", "Herb*3", "70%", "Blue Mushroom*1", "30%"),
				Screens.texts(Screens.view(comrades, R.id.table1)));
		Screens.back(comrades, farm);

		Screens.tap(farm, "Cat quests");
		Activity levels = Screens.next();
		// Levels are listed under the Cat quests header; each level opens its own quest list.
		assertEquals(Arrays.asList("Cat quests", "Cat quests level 1", "Cat quests level 2"), Screens.texts(levels).subList(1, 4));
		Screens.tap(levels, "Cat quests level 2");
		Activity quests = Screens.next();
		assertEquals(Arrays.asList("Cat quests level 2", "Chase bugs", "Fish the lake"), Screens.texts(quests).subList(1, 4));
		Screens.back(quests, levels);
		Screens.tap(levels, "Cat quests level 1");
		quests = Screens.next();
		Screens.tap(quests, "Pick herbs");
		Activity rewards = Screens.next();
		assertEquals("Pick herbs", text(rewards, R.id.Title));
		// Rewards are grouped as Normal then Rare, each entry an item*count followed by its rate.
		assertEquals(Arrays.asList("Normal", "Herb*3", "50%", "Potion*1", "30%", "Rare", "Antidote Herb*1", "20%"),
				Screens.texts(rewards.findViewById(R.id.table1)));
		Screens.back(rewards, quests);
		Screens.back(quests, levels);
		Screens.back(levels, farm);
	}
}
