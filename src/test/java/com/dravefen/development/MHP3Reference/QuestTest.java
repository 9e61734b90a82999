/*
 * Drives the quest screens through Screens, from the main menu through the type, group and quest
 * lists to a quest's tab screen, and checks the texts, colours and started intents of each. quest
 * opens the tab screen of a quest id directly, for checks that need no navigation. Screens.started
 * consumes each started intent once. So every tap that starts a screen is followed by next or
 * started before the following tap, or the intents would be read out of step.
 */
package com.dravefen.development.MHP3Reference;

import static com.dravefen.development.MHP3Reference.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quest types, groups, quests, their details and rewards. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {

	/**
	 * questMain reads the quest to show from selectedQuestID; ids 1, 2 and 3 give the day, night
	 * and two-target cases checked below.
	 */
	private static Activity quest(int id) {
		return Screens.start(questMain.class, new Intent(RuntimeEnvironment.getApplication(), questMain.class)
				.putExtra("selectedQuestID", id));
	}

	@Test
	public void aQuestShowsItsDetailsAndRewardsAndLeadsToItsMapAndMonsters() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Quests");
		Activity types = Screens.next();
		// subList(1, 6) skips the first shown text and takes the header and the four types in tree
		// order.
		assertEquals(Arrays.asList("Quests", "Village", "Port", "Event", "Training"), Screens.texts(types).subList(1, 6));
		Screens.tap(types, "Village");
		Activity groups = Screens.next();
		// The header joins the path so far with '>', and each group follows as one row.
		assertEquals(Arrays.asList("Quests>Village", "Village 1 star", "Village 2 stars"), Screens.texts(groups).subList(1, 4));
		Screens.tap(groups, "Village 1 star");
		Activity quests = Screens.next();
		// Each quest row shows its flag label before its name, so labels and names alternate in
		// the list.
		assertEquals(Arrays.asList("Quests>Village 1 star", "Normal", "Red Wyvern Hunt", "Key", "Herb Gathering"),
				Screens.texts(quests).subList(1, 6));
		Screens.tap(quests, "Red Wyvern Hunt");
		Activity tab = Screens.next();

		// text looks through the tab screen into the activity of the tab it shows, so these ids
		// are read from the Details tab.
		assertEquals("Village 1 star", text(tab, R.id.txtGroupDesc));
		assertEquals("1", text(tab, R.id.txtQuestNo));
		assertEquals("Hunting quest", text(tab, R.id.txtQuestAction));
		assertEquals("Hunt a Red Wyvern", text(tab, R.id.txtCond));
		assertEquals("Reward: 1200G", text(tab, R.id.txtRewards));
		assertEquals("Fee: 100G", text(tab, R.id.txtApplyFee));
		assertEquals("Watch for its fire", text(tab, R.id.txtremarks));

		// Switching tabs starts or resumes that tab's activity through RealTabs; each rewards
		// table lists an item with its count, then its chance.
		Screens.tap(tab, "Rewards");
		assertEquals(Arrays.asList("Potion*1", "30%", "Monster Bone*2", "70%"), Screens.texts(Screens.view(tab, R.id.tblBaseRewards)));
		assertEquals(Arrays.asList("Wyvern Scale*1", "50%", "Iron Ore*1", "50%"), Screens.texts(Screens.view(tab, R.id.tblExrtaRewards1)));
		assertEquals(Arrays.asList("Mega Potion*1", "20%"), Screens.texts(Screens.view(tab, R.id.tblExrtaRewards2)));

		// Details is shown again first, because tap ignores views that are not shown and the map
		// text lives in that tab.
		Screens.tap(tab, "Details");
		Screens.tap(tab, "Map: Forest(Day)");
		Intent map = Screens.started();
		assertEquals(mapPage.class.getName(), map.getComponent().getClassName());
		assertEquals(1, map.getIntExtra("selectedMapID", 0));
		assertEquals("Forest", map.getStringExtra("selectedMapDesc"));

		ViewGroup targets = (ViewGroup) Screens.view(tab, R.id.targetcontainer);
		assertEquals(1, targets.getChildCount());
		long now = SystemClock.uptimeMillis();
		// The target picture reacts to a touch-down, not a click, so a single ACTION_DOWN at (1,
		// 1) is dispatched; its intent carries the monster id.
		targets.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent monster = Screens.started();
		assertEquals(monsterTabHost.class.getName(), monster.getComponent().getClassName());
		assertEquals(1, monster.getIntExtra("selectedMonsterID", 0));

		// Each back also checks that the screen below shows the same texts after it pauses, stops
		// and resumes again.
		Screens.back(tab, quests);
		Screens.back(quests, groups);
		Screens.back(groups, types);
		assertEquals("Village", Screens.texts(types).get(2));
	}

	@Test
	public void aTypeAboveThreeListsItsQuestsWithoutGroups() {
		// Starts at the type list with no main menu behind it.
		Activity types = Screens.start(questTypeListing.class);
		Screens.tap(types, "Training");
		Activity quests = Screens.next();
		// Training skips the group list and opens questListing straight away.
		assertTrue(quests instanceof questListing);
		assertEquals(Arrays.asList("Quests>Training", "Normal", "Training: Sword", "Normal", "Training: Bow"),
				Screens.texts(quests).subList(1, 6));
	}

	@Test
	public void theKeyQuestFlagPicksLabelAndColour() {
		// These intents open one group's quest list directly; rows are built through the adapter,
		// so no layout of the list is needed.
		Activity quests = Screens.start(questListing.class, new Intent(RuntimeEnvironment.getApplication(),
				questListing.class).putExtra("ByQuestTypeID", "").putExtra("selectedQuestGroupID", 2)
				.putExtra("selectedQuestGroupDesc", "Village 2 stars"));
		// In group 2, row 0 carries the Urgent label in red and row 1 the Normal label in white.
		TextView urgent = Screens.find(((questListing) quests).getListAdapter().getView(0, null, null), "Urgent");
		assertEquals(Color.RED, urgent.getCurrentTextColor());
		TextView normal = Screens.find(((questListing) quests).getListAdapter().getView(1, null, null), "Normal");
		assertEquals(Color.WHITE, normal.getCurrentTextColor());

		quests = Screens.start(questListing.class, new Intent(RuntimeEnvironment.getApplication(),
				questListing.class).putExtra("ByQuestTypeID", "").putExtra("selectedQuestGroupID", 1)
				.putExtra("selectedQuestGroupDesc", "Village 1 star"));
		// In group 1, the Key label of row 1 takes the app's blue_ice colour resource.
		TextView key = Screens.find(((questListing) quests).getListAdapter().getView(1, null, null), "Key");
		assertEquals(quests.getResources().getColor(R.color.blue_ice), key.getCurrentTextColor());
	}

	@Test
	public void dayNightIntrudersAndTheMissingTargetFollowTheQuest() {
		Activity day = quest(1);
		assertEquals("Map: Forest(Day)", text(day, R.id.txtZone));
		assertEquals("No intruders", text(day, R.id.txtHasExtra));
		assertEquals(Color.GREEN, ((TextView) day.findViewById(R.id.txtHasExtra)).getCurrentTextColor());

		Activity night = quest(2);
		assertEquals("Map: Forest(Night)", text(night, R.id.txtZone));
		assertEquals("Intruders possible", text(night, R.id.txtHasExtra));
		assertEquals(Color.RED, ((TextView) night.findViewById(R.id.txtHasExtra)).getCurrentTextColor());
		// no target monster: the placeholder picture alone, which opens nothing
		ViewGroup targets = (ViewGroup) night.findViewById(R.id.targetcontainer);
		assertEquals(1, targets.getChildCount());
		long now = SystemClock.uptimeMillis();
		// The placeholder gets the same touch a real target gets, yet no intent follows it.
		targets.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(null, Screens.started());

		// Quest 3 shows two target pictures.
		assertEquals(2, ((ViewGroup) quest(3).findViewById(R.id.targetcontainer)).getChildCount());
	}
}
