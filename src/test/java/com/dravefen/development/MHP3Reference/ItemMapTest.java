/*
 * Robolectric tests for the map, shop, combining, exchange and item search screens. Each test
 * opens screens from mainMenuListing or directly with an Intent, taps tabs, spinners and buttons
 * by their text, and compares the shown strings against the test data. table reads only
 * R.id.table1, where these screens put their rows, and items opens the Items menu that several
 * tests begin from. The last test changes both language preferences and reopens itemResource to
 * check that names follow the in-game language and headings follow the display language.
 */
package com.dravefen.development.MHP3Reference;

import static com.dravefen.development.MHP3Reference.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Maps, shops, combining, exchange, item search and where an item comes from. */
@RunWith(RobolectricTestRunner.class)
public class ItemMapTest {

	private static List<String> table(Activity a) {
		return Screens.texts(Screens.view(a, R.id.table1));
	}

	private static Activity items() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Items");
		return Screens.next();
	}

	@Test
	public void aMapShowsItsPictureAndItsZonesGatheringPoints() {
		mainMenuListing main = Screens.start(mainMenuListing.class);
		Screens.tap(main, "Maps");
		Activity maps = Screens.next();
		List<String> names = Arrays.asList("Forest", "Plains", "Volcano", "Tundra", "Swamp", "Islands");
		List<String> listed = Screens.texts(maps);
		// The first two texts are skipped; from index 2 the list must be exactly the six maps, in
		// this order.
		assertEquals(names, listed.subList(2, listed.size()));
		for (String name : names) {
			Screens.tap(maps, name);
			Activity map = Screens.next();
			// The picture is the second child of the title's parent, and every map must have a
			// drawable loaded there.
			ViewGroup photo = (ViewGroup) Screens.find(map, "Maps>" + name).getParent();
			assertNotNull(((ImageView) photo.getChildAt(1)).getDrawable());
			Screens.back(map, maps);
		}
		Screens.tap(maps, "Forest");
		Activity map = Screens.next();

		Screens.tap(map, "Gathering");
		List<String> shown = Screens.texts(map);
		int zone1 = shown.indexOf("Zone 1");
		// Each zone is a four-column header followed by rows of point, action, low rank and high
		// rank. A cell with two items holds them on separate lines, e.g. Herb*2\nPotion*1.
		assertEquals(Arrays.asList("Zone 1", "Point", "Action", "Low rank", "High rank",
				"1", "Gather", "Herb*2\nPotion*1", "Honey*1\n", "2", "Mine", "Iron Ore*1", "Iron Ore*2",
				"Zone 2", "Point", "Action", "Low rank", "High rank", "1", "Gather", "Blue Mushroom*1", "Antidote Herb*1"),
				shown.subList(zone1, shown.size()));
		Screens.back(map, maps);
	}

	@Test
	public void aTurnedTabScreenShowsTheTabItShowedBefore() {
		// Each path is a menu entry, a screen, then a tab to select. The texts after recreate must
		// equal those before, so the chosen tab has to survive recreation.
		String[][] paths = { { "Items", "Shops", "Port shop 3" }, { "Items", "Exchange", "Forest" },
				{ "Maps", "Forest", "Gathering" }, { "Farm", "Facilities", "Beehive" } };
		for (String[] path : paths) {
			Screens.tap(Screens.start(mainMenuListing.class), path[0]);
			Activity menu = Screens.next();
			Screens.tap(menu, path[1]);
			Activity screen = Screens.next();
			Screens.tap(screen, path[2]);
			List<String> shown = Screens.texts(screen);
			assertEquals(path[2], shown, Screens.texts(Screens.recreate(screen)));
		}
	}

	@Test
	public void theShopsCombiningAndExchangeShowTheirRowsInEveryTab() {
		Activity items = items();
		assertEquals(Arrays.asList("Items", "Shops", "Combining", "Exchange", "Item search"), Screens.texts(items).subList(1, 6));

		Screens.tap(items, "Shops");
		Activity shops = Screens.next();
		// Before any tab is tapped, the table holds name and price pairs, starting with Potion
		// 66z.
		assertEquals(Arrays.asList("Potion", "66z", "Antidote", "50z"), table(shops));
		String[][] tabs = { { "Port shop 1", "Potion", "Mega Potion" }, { "Port shop 2", "Iron Ore", "Monster Bone" },
				{ "Port shop 3", "Herb", "Antidote Herb" }, { "Port shop 4", "Blue Mushroom", "Honey" },
				{ "Trader", "Wyvern Scale", "Iron Ore" }, { "Village shop", "Potion", "Antidote" } };
		for (String[] tab : tabs) {
			Screens.tap(shops, tab[0]);
			List<String> rows = table(shops);
			// Rows alternate name and price, so indexes 0 and 2 are the first two item names of
			// each tab.
			assertEquals(tab[0], Arrays.asList(tab[1], tab[2]), Arrays.asList(rows.get(0), rows.get(2)));
		}
		Screens.back(shops, items);

		Screens.tap(items, "Combining");
		Activity combining = Screens.next();
		assertEquals("Items>Combining", text(combining, R.id.combineTitle));
		// Each combining row has five cells: number, result, two materials and the rate.
		assertEquals(Arrays.asList("1", "Potion", "Herb", "Blue Mushroom", "95", "2", "Mega Potion", "Potion", "Honey", "75",
				"3", "Antidote", "Antidote Herb", "Blue Mushroom", "50"), table(combining));
		Screens.back(combining, items);

		Screens.tap(items, "Exchange");
		Activity exchange = Screens.next();
		assertEquals(Arrays.asList("Iron Ore", "Potion", "Monster Bone", "Wyvern Scale"), table(exchange));
		Screens.tap(exchange, "Forest");
		assertEquals(Arrays.asList("Herb", "Potion", "Honey", "Mega Potion"), table(exchange));
		Screens.tap(exchange, "Plains");
		// A place with no exchanges must leave the table empty rather than keep the previous tab's
		// rows.
		assertEquals(Arrays.asList(), table(exchange));
		Screens.back(exchange, items);
	}

	@Test
	public void itemSearchListsEverySourceOfTheChosenItem() {
		Activity items = items();
		Screens.tap(items, "Item search");
		Activity search = Screens.next();
		// Choosing the type refills the item spinner; Search then opens the item screen for the
		// chosen item.
		Screens.tap(search, "Consumables");
		Screens.tap(search, "Potion");
		Screens.tap(search, "Search");
		Activity item = Screens.next();
		assertEquals("Item: Potion", text(item, R.id.txtItemName));
		assertEquals("Rare: 1", text(item, R.id.txtItemRare));
		assertEquals("Remarks: Restores some health", text(item, R.id.txtItemRemarks));
		// Sources come in groups, each headed Get [group]: shops, combining, gathering, farm,
		// quest rewards, monsters, exchange, then cat quests. A monster source with no known rate
		// shows ?%.
		assertEquals(Arrays.asList(
				"Get [Shops]", "Village shop 66z", "Port shop 1 70z",
				"Get [Combining]", "[Combine #1] Herb x Blue Mushroom",
				"Get [Gathering]", "[Low rank] Forest1_1 Gather",
				"Get [Farm]", "[Field] Harvest x1 30%", "[Beehive] Rare x1 20%", "[Cat Kitchen] Cooking x1 50%",
				"Get [Quest rewards]", "[Village 1 star] Red Wyvern Hunt 1pcs 30%", "[Village 2 stars] Twin Threat 2pcs 100%",
				"Get [Monsters]", "[Low rank] Red Wyvern Carve Tail 1times ?%", "[High rank] Red Wyvern Capture Body 1times 20%",
				"Get [Exchange]", "[Village] Iron Ore --> Potion", "[Forest] Herb --> Potion",
				"Get [Cat quests]", "[Cat quests level 1] Pick herbs 1pcs 30%"), table(item));

		// the item spinner follows the type spinner
		Screens.tap(search, "Materials");
		Screens.tap(search, "Iron Ore");
		Screens.tap(search, "Search");
		assertEquals("Item: Iron Ore", text(Screens.next(), R.id.txtItemName));
	}

	@Test
	public void theCombineRateColourFollowsItsThresholds() {
		TableLayout table = (TableLayout) Screens.start(itemCombineListing.class).findViewById(R.id.table1);
		int[] colours = { Color.WHITE, RuntimeEnvironment.getApplication().getResources().getColor(R.color.orange),
				RuntimeEnvironment.getApplication().getResources().getColor(R.color.red) };
		for (int row = 0; row < 3; row++) {
			// The rate is the fifth cell; rows with rates 95, 75 and 50 must show white, orange
			// and red.
			assertEquals(colours[row], ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(4)).getCurrentTextColor());
		}
	}

	@Test
	public void theInGameLanguagePicksTheNameColumns() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ingamelanguage", "sc").putString("displaylanguage", "en").commit();
		Activity item = Screens.start(itemResource.class, new Intent(RuntimeEnvironment.getApplication(),
				itemResource.class).putExtra("selectedItemID", 6));
		// Item 6 is Wyvern Scale, whose only sources are monsters, so the first table row is the
		// Monsters heading.
		assertEquals("Item: Wyvern Scale (SC)", text(item, R.id.txtItemName));
		assertEquals("Get [Monsters (EN)]", table(item).get(0));

		// tc with jp switches both again: the name comes from the tc column and the heading from
		// the jp resources.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ingamelanguage", "tc").putString("displaylanguage", "jp").commit();
		item = Screens.start(itemResource.class, new Intent(RuntimeEnvironment.getApplication(),
				itemResource.class).putExtra("selectedItemID", 6));
		assertEquals("Item: Wyvern Scale (TC)", text(item, R.id.txtItemName));
		assertEquals("Get [Monsters (JP)]", table(item).get(0));
	}
}
