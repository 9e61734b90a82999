/*
 * Gives the app read access to an SQLite reference database that ships in its assets. The
 * constructor reads two language preferences and picks the localized column names that later
 * queries splice into their SQL. open() then has the nested helper's loadDb copy the asset into
 * private app storage when that copy is missing or its TBL_VERSION value differs from the expected
 * version, and keeps the connection in db. All but two query methods return a Cursor for the
 * caller to close; the other two read one row and return a value. open() must run before any
 * query, since db stays null until then.
 */
package com.dravefen.development.MHP3Reference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyDBAdapter {

	private final Context context;
	/**
	 * Created in the constructor without opening anything; open() asks it for the connection.
	 */
	private myDBHelper dbHelper;
	/**
	 * Connection shared by every query method; assigned only in open() from the helper's loadDb.
	 */
	private SQLiteDatabase db;
	
	// database table declarations
	private static final String TBL_ARMOR_TYPE = "TBL_ARMOR_TYPE";
	private static final String TBL_SKILL_TYPE = "TBL_SKILL_TYPE";
	private static final String TBL_MONSTER_TYPE = "TBL_MONSTER_TYPE";
	private static final String TBL_MONSTER = "TBL_MONSTER";
	private static final String TBL_ITEM_TYPE = "TBL_ITEM_TYPE";
	private static final String TBL_QUEST_GROUP = "TBL_QUEST_GROUP";
	private static final String TBL_QUEST = "TBL_QUEST";
	private static final String TBL_MAP = "TBL_MAP";
	private static final String TBL_FARM_FACILITY = "TBL_FARM_FACILITY";
	private static final String TBL_CAT_QUEST = "TBL_CAT_QUEST";
	private static final String TBL_WEAPON_TYPE = "TBL_WEAPON_TYPE";
	private static final String TBL_MONSTER_IMAGE = "TBL_MONSTER_IMAGE";
	private static final String TBL_ITEM_SHOP = "TBL_ITEM_SHOP";
	private static final String TBL_WEAPON_MANUAL = "TBL_WEAPON_MANUAL";
	
	/**
	 * Name handed to the helper's base constructor; loadDb and the copy methods use the helper's
	 * own DB_NAME, which holds the same file name.
	 */
	private static String DB_NAME = "myDatabase.db";
	/**
	 * Expected value of the first column of TBL_VERSION's first row. loadDb recopies the asset
	 * whenever the stored value differs, so raising this forces a fresh copy on the next open();
	 * the bundled asset must carry the same number or it is recopied on every open.
	 */
	private int DB_VERSION = 51;
	
	/**
	 * Replaced in the constructor by the "ingamelanguage" preference; it selects the name columns
	 * below.
	 */
	private String sDBLang = "jp";
	
	/**
	 * Name columns for items, armor, skills and weapons, chosen by sDBLang. Every constructor
	 * branch assigns all seven, so these initial values never reach a query.
	 */
	private String sItemColName = "itemDesc";
	private String sArmorColName = "armorName";
	private String sArmorSetColName = "armorSetName";
	private String sEffectiveSkillColName = "EffectiveSkill";
	private String sSkillName = "SkillName";
	private String sCATSkillName = "skillName";
	private String sWeaponNameColName = "weaponNameJP"; 
	
	/**
	 * Replaced by the "displaylanguage" preference; it selects the description columns below
	 * independently of sDBLang.
	 */
	private String sDisplayLang = "tw";
	/**
	 * Description and type-name columns chosen by sDisplayLang; each constructor branch overwrites
	 * all six.
	 */
	private String sQuestTypeDescColName = "questTypeDesc";
	private String sCATSkillDesc = "skillDesc";
	private String sCATSkillRequirement = "requirment";
	private String sEffectiveSkillDescColName = "effectiveSkillDesc";
	private String sResourceTypeNameColName = "resourceTypeName";
	private String sWeaponTypeNameColName = "weaponTypeNameTC";
	
	/**
	 * Fixes every localized column name for the adapter's lifetime, so a preference change only
	 * affects adapters constructed afterwards.
	 */
	public MyDBAdapter(Context _context) {
		this.context = _context;
		dbHelper = new myDBHelper(context, 
				DB_NAME, 
				null,
				DB_VERSION);
		
		//get shared preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Unset preferences fall back to "jp" and "tw".
		sDBLang = prefs.getString("ingamelanguage", "jp");
		sDisplayLang = prefs.getString("displaylanguage", "tw");
		
		
		// Matching ignores case, so "TC" and "tc" pick the same set; any value other than tc or
		// sc, including the default "jp", takes the last branch.
		if(sDBLang.equalsIgnoreCase("tc")){
			sItemColName = "nameTC";
			sArmorColName = "armorNameTC";
			sArmorSetColName = "armorSETNameTC";
			sEffectiveSkillColName = "EffectiveSkillTC";
			sSkillName = "SkillNameTC";
			sCATSkillName = "skillNameTC";
			sWeaponNameColName = "weaponNameTC";
		}
		else if(sDBLang.equalsIgnoreCase("sc")){
			sItemColName = "nameSC";
			sArmorColName = "armorNameSC";
			sArmorSetColName = "armorSETNameSC";
			sEffectiveSkillColName = "EffectiveSkillSC";
			sSkillName = "SkillNameSC";
			sCATSkillName = "skillNameSC";
			sWeaponNameColName = "weaponNameSC";
		}
		else{
			sItemColName = "itemDesc";
			sArmorColName = "armorName";
			sArmorSetColName = "armorSETName";
			sEffectiveSkillColName = "EffectiveSkill";
			sSkillName = "SkillName";
			sCATSkillName = "skillName";
			sWeaponNameColName = "weaponNameJP";
		}
		
		// Only jp, cn and en have their own branch; the default "tw" and any unknown value use the
		// last one. The two settings combine freely: ingamelanguage "sc" with displaylanguage "en"
		// names items from nameSC while quest types come from questTypeDescE.
		if(sDisplayLang.equalsIgnoreCase("jp")){
			sQuestTypeDescColName = "questTypeDesc";
			sCATSkillDesc = "skillDesc";
			sCATSkillRequirement = "requirment";
			sEffectiveSkillDescColName = "effectiveSkillDesc";
			sResourceTypeNameColName = "resourceTypeName";
			sWeaponTypeNameColName = "weaponTypeNameJP";
		}
		else if(sDisplayLang.equalsIgnoreCase("cn")){
			sQuestTypeDescColName = "questTypeDescSC";
			sCATSkillDesc = "skillDescSC";
			sCATSkillRequirement = "requirmentSC";
			sEffectiveSkillDescColName = "effectiveSkillDescSC";
			sResourceTypeNameColName = "resourceTypeNameSC";
			sWeaponTypeNameColName = "weaponTypeNameSC";
		}
		else if(sDisplayLang.equalsIgnoreCase("en")){
			sQuestTypeDescColName = "questTypeDescE";
			sCATSkillDesc = "skillDescEN";
			sCATSkillRequirement = "requirmentEN";
			sEffectiveSkillDescColName = "effectiveSkillDescEN";
			sResourceTypeNameColName = "resourceTypeNameEN";
			sWeaponTypeNameColName = "weaponTypeNameTC";
		}
		else{
			sQuestTypeDescColName = "questTypeDescTC";
			sCATSkillDesc = "skillDescTC";
			sCATSkillRequirement = "requirmentTC";
			sEffectiveSkillDescColName = "effectiveSkillDescC";
			sResourceTypeNameColName = "resourceTypeNameTC";
			sWeaponTypeNameColName = "weaponTypeNameTC";
		}
		
	}

	/**
	 * Copies the bundled database out of the assets and opens it. The adapter goes through loadDb,
	 * which opens files directly with SQLiteDatabase.openDatabase; the SQLiteOpenHelper base only
	 * comes into play through getReadableDatabase in createDataBase and through close().
	 */
	private static class myDBHelper extends SQLiteOpenHelper {
		// The Android's default system path of your application database.
		private static String DB_PATH = "/data/data/com.dravefen.development.MHP3Reference/databases/";

		/**
		 * Asset name and file name used by every copy and open in this class, independent of the
		 * name passed to the constructor.
		 */
		private static String DB_NAME = "myDatabase.db";

		/**
		 * Last connection opened by loadDb or openDataBase; loadDb closes it before reopening and
		 * close() releases it.
		 */
		private SQLiteDatabase myDataBase;

		private final Context myContext;
		
		/**
		 * Version the adapter expects; compared with TBL_VERSION to decide whether to recopy.
		 */
		private int DB_VERSION;

		/**
		 * Constructor Takes and keeps a reference of the passed context in order
		 * to access to the application assets and resources.
		 * 
		 * @param context
		 */
		public myDBHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			// The base class only uses this name and version if its own getReadableDatabase path
			// runs.
			super(context, name, factory, version);
			this.myContext = context;
			this.DB_VERSION = version;
		}

		/**
		 * Creates a empty database on the system and rewrites it with your own
		 * database.
		 * */
		public void createDataBase() throws IOException {
			// Works in DB_PATH rather than the directory loadDb uses. An existing file goes
			// through deleteDataBase, which recopies it only when its version is stale; a missing
			// one is first created empty through getReadableDatabase, then overwritten by
			// copyDataBase.
			boolean dbExist = checkDataBase();
			if (dbExist) {
				// database already exists - replace it if its version is outdated
				try {

					deleteDataBase();

				} catch (IOException e) {

					// Wrapping in java.lang.Error makes the failure unchecked, so it passes
					// callers that catch only IOException.
					throw new Error("Error update database");

				}

			} else {
				// By calling this method and empty database will be created into
				// the default system path of your application so we are gonna be
				// able to overwrite that database with our database.
				this.getReadableDatabase();

				try {

					copyDataBase();

				} catch (IOException e) {
					throw new Error("Error copying database");
				}
			}
		}

		/**
		 * Check if the database already exist.
		 * 
		 * @return true if it exists, false if it doesn't
		 */
		private boolean checkDataBase() {
			// Probes by opening read-only: openDatabase throws SQLiteException when the file is
			// absent or not a readable database, leaving checkDB null, so the result is true only
			// after a successful open, and that connection is closed right away.
			SQLiteDatabase checkDB = null;

			try {
				String myPath = DB_PATH + DB_NAME;
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);
			} catch (SQLiteException e) {
				// database does't exist
			}
			if (checkDB != null) {
				checkDB.close();
			}
			return checkDB != null ? true : false;
		}

		/*
		 * Update database check table version if not match delete the old file and
		 * copy a new one
		 */
		private void deleteDataBase() throws IOException {
			// Marks the file for replacement in three cases: the first column of TBL_VERSION's
			// first row differs from DB_VERSION, the table has no rows, or querying it throws, for
			// example when the table does not exist. Example: a stored 50 against DB_VERSION 51
			// deletes the file and copies the asset again.
			Boolean bNeedUpGrade = false;
			String myPath = DB_PATH + DB_NAME;

			// Opened outside the try, so a file that cannot be opened throws here instead of being
			// treated as stale.
			SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

			try {
				Cursor c = checkDB.query("TBL_VERSION", null, null, null, null,
						null, null);
				if (c.moveToFirst()) {
					if (c.getInt(0) != DB_VERSION) {
						bNeedUpGrade = true;
					}
				} else {
					bNeedUpGrade = true;
				}
				c.close();
			} catch (SQLiteException e) {
				bNeedUpGrade = true;
			}

			// Closed before the delete so no open connection still holds the old file.
			checkDB.close();
			if (bNeedUpGrade) {
				File file = new File(myPath);
				file.delete();
				copyDataBase();
			}
		}

		/**
		 * Copies your database from your local assets-folder to the just created
		 * empty database in the system folder, from where it can be accessed and
		 * handled. This is done by transfering bytestream.
		 * */
		private void copyDataBase() throws IOException {

			// Open your local db as the input stream
			InputStream myInput = myContext.getAssets().open(DB_NAME);

			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length = -1;

			// read returns -1 at end of stream, which ends the loop, and only the count actually
			// read is written, so a final partial chunk adds no leftover bytes from the buffer.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

		}

		/**
		 * Opens the DB_PATH copy read-only into myDataBase; it throws SQLException when no file is
		 * there yet.
		 */
		public void openDataBase() throws SQLException {
			// Open the database
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		}
		
		/*
		 * Copies the bundled database into the app's files when it is missing or
		 * its TBL_VERSION does not match, then opens it.
		 */
		public SQLiteDatabase loadDb() throws IOException, SQLiteException {

			Boolean bNeedUpGrade = false;
			
			// Closes a connection left by an earlier call so reopening does not leave the old one
			// open.
			if (myDataBase != null && myDataBase.isOpen()) {
				myDataBase.close();
			}
			
			boolean exists = false;

			// getFileStreamPath points into the app's private files directory, the same place
			// openFileOutput writes below, so the existence check, the copy and the final open all
			// see one file.
			File fileTest = myContext.getFileStreamPath(DB_NAME);
			exists = fileTest.exists();

			if (exists) {
				File fileObj = myContext.getFileStreamPath(DB_NAME);
				// Opens read-write, since OPEN_READWRITE is zero, and skips Android's localized
				// collators, so the asset needs no locale setup.
				myDataBase = SQLiteDatabase.openDatabase(fileObj.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

				try {
					// Same staleness test as deleteDataBase: a different version number, an empty
					// TBL_VERSION or a failed query all call for a fresh copy.
					Cursor c = myDataBase.query("TBL_VERSION", null, null,
							null, null, null, null);
					if (c.moveToFirst()) {
						if (c.getInt(0) != DB_VERSION) {
							bNeedUpGrade = true;
						}
					} else {
						bNeedUpGrade = true;
					}
					c.close();
				} catch (SQLiteException e) {
					bNeedUpGrade = true;
				}
				// Closed in every case, before a possible delete and before the final reopen
				// below.
				myDataBase.close();
				if (bNeedUpGrade) {
					fileObj.delete();
				}
			} else {
				// No local copy yet, so the first run always copies the asset.
				bNeedUpGrade = true;
			}

			if (bNeedUpGrade) {
				// Copies straight from the asset into private app storage in 1024-byte chunks,
				// overwriting whatever was at that name.
				InputStream myInput = myContext.getAssets().open(DB_NAME, AssetManager.ACCESS_UNKNOWN);
				FileOutputStream myOutput = myContext.openFileOutput(DB_NAME, Context.MODE_PRIVATE);

				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length = -1;
				
				try {
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}

					myOutput.flush();
					// Syncing the descriptor pushes the bytes to storage before the file is
					// reopened as a database below.
					myOutput.getFD().sync();
				} finally {
					// Close the streams, also when the copy fails
					myOutput.close();
					myInput.close();
				}

			}

			// Reopens whatever is now on disk, fresh copy or unchanged file; the adapter stores
			// this same object in its db field, so closing it through either reference closes the
			// one connection.
			File fileObj = myContext.getFileStreamPath(DB_NAME);

			myDataBase = SQLiteDatabase.openDatabase(fileObj.getAbsolutePath(), null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			return myDataBase;
		}
		
		/**
		 * Empty because schema and data come from the copied asset; the base class calls these
		 * only when it opens its own database, as createDataBase's getReadableDatabase call does.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}

		/**
		 * Closes the helper's own connection before the base class closes anything it opened
		 * itself.
		 */
		@Override
		public synchronized void close() {
			if (myDataBase != null) {
				myDataBase.close();
			}
			super.close();
		}
	}

	/**
	 * Returns this so construction and opening can chain, as in new MyDBAdapter(context).open().
	 * An IOException from the copy is only printed, leaving db as it was, null on a first call; an
	 * SQLiteException from loadDb is not caught and reaches the caller.
	 */
	public MyDBAdapter open() throws SQLException {

		// try to create database
		try {
			db = dbHelper.loadDb();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Requires a prior open(), since db is dereferenced directly.
	 */
	public void close() {
		db.close();
	}

	/**
	 * Lists one quest's items of a given type, named from the current item column; percentage is
	 * scaled by 100, so a stored 0.15 reads as 15. The inner join drops entries whose item has no
	 * TBL_ITEM row.
	 */
	public Cursor TBL_QUEST_ITEM_getEntriesByQuestIDType(int _questID,
			int _type) {
		String sSQL = "select questID, " + sItemColName
				+ ", qty, type, percentage * 100 as percentage from tbl_quest_items a "
				+ "inner join tbl_item b on a.questItemID = b.itemID "
				+ " where questID = " + String.valueOf(_questID)
				+ "  and type = " + String.valueOf(_type);

		return db.rawQuery(sSQL, null);
	}
	
	/**
	 * Joins TBL_ITEM twice, as b and c, so both sides of an exchange get a localized name; the
	 * aliases fromitem and toitem keep the two name columns apart in the cursor.
	 */
	public Cursor TBL_ITEM_EXCHANGE_getEntriesByMapID(int _mapID) {
		String sSQL = "select mapid, b."
			+ sItemColName
			+ " as fromitem, c."
			+ sItemColName
			+ " as toitem "
			+ " from tbl_item_exchange a "
			+ " inner join tbl_item b on a.fromitemid = b.itemid "
			+ " inner join tbl_item c on a.toitemid = c.itemid "
			+ " where a.mapID = " + String.valueOf(_mapID);
	
		return db.rawQuery(sSQL, null);
	}
	
	/**
	 * Reverse lookup of the exchange query above by target item, adding the map name through
	 * TBL_MAP.
	 */
	public Cursor TBL_ITEM_EXCHANGE_getEntriesByToItemID(int _id) {
		String sSQL = "select mapName, b."
			+ sItemColName
			+ " as fromitem, c."
			+ sItemColName
			+ " as toitem "
			+ " from tbl_item_exchange a "
			+ " inner join tbl_item b on a.fromitemid = b.itemid "
			+ " inner join tbl_item c on a.toitemid = c.itemid "
			+ " inner join tbl_map d on a.mapID = d.mapID "
			+ " where a.toitemid = " + String.valueOf(_id);
	
		return db.rawQuery(sSQL, null);
	}

	/**
	 * Shop stock for one shop and category, with the price taken from the shop row (a.price)
	 * rather than the item table.
	 */
	public Cursor TBL_ITEM_SHOP_getEntriesByShopIDTypeID(int _shopID, int _typeID) {
		String sSQL = "select shopID, typeID, "
				+ sItemColName
				+ ", a.price from "
				+ TBL_ITEM_SHOP
				+ " a "
				+ "inner join tbl_item b on a.itemID = b.itemID "
				+ " where shopID = " + String.valueOf(_shopID)
				+ " and typeID = " + String.valueOf(_typeID);

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Every combination recipe with three localized names; because all three joins are inner, a
	 * recipe whose result or either ingredient lacks a TBL_ITEM row is left out.
	 */
	public Cursor TBL_ITEM_COMBINE_getALLEntry() {
		String sSQL = "select combineID, b."
				+ sItemColName
				+ " as combineItem, c."
				+ sItemColName
				+ " as raw1, d."
				+ sItemColName
				+ " as raw2, successRate, resultQty, a.remarks from TBL_ITEM_COMBINE a "
				+ "inner join TBL_ITEM b on a.combineItemID = b.itemID "
				+ "inner join TBL_ITEM c on a.raw1ItemID = c.itemID "
				+ "inner join TBL_ITEM d on a.raw2ItemID = d.itemID ";

		return db.rawQuery(sSQL, null);

	}

	/**
	 * Same columns and joins as TBL_ITEM_COMBINE_getALLEntry, limited to recipes producing one
	 * item.
	 */
	public Cursor TBL_ITEM_COMBINE_getEntryByCombineItemID(int _id) {
		String sSQL = "select combineID, b."
				+ sItemColName
				+ " as combineItem, c."
				+ sItemColName
				+ " as raw1, d."
				+ sItemColName
				+ " as raw2, successRate, resultQty, a.remarks from TBL_ITEM_COMBINE a "
				+ "inner join TBL_ITEM b on a.combineItemID = b.itemID "
				+ "inner join TBL_ITEM c on a.raw1ItemID = c.itemID "
				+ "inner join TBL_ITEM d on a.raw2ItemID = d.itemID "
				+ "where a.combineItemID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Drops for one monster in one rewards mode, ordered by part and then level so rows for the
	 * same part arrive together; percent is scaled by 100.
	 */
	public Cursor TBL_MONSTER_ITEMS_getEntryByMonsterIDModeID(int _monsterID,
			int _modeID) {
		String sSQL = "select monsterId, rewardsModeID, a.partID, partName, times, levelID, a.itemID, c."
				+ sItemColName
				+ ", qty, percent * 100 as percent "
				+ "from tbl_monster_items a "
				+ "inner join tbl_monster_part b on a.partID = b.partID "
				+ "inner join tbl_item c on a.itemID = c.itemID "
				+ "where monsterID = " + String.valueOf(_monsterID)
				+ " and rewardsModeID = " + String.valueOf(_modeID)
				+ " order by monsterID, rewardsModeID, a.partID, levelID ";

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Binds the ID as a parameter; the inner joins mean a quest without a matching group, action
	 * or map row returns no row at all.
	 */
	public Cursor TBL_QUEST_getEntryByQuestID(int _id) {
		String sSQL = "Select a.questID, a.questName, b.questgroupDesc, c.actionname, c.actionID, a.pastcond, a.rewardsfee, a.applyfee, a.gp, d.mapname, a.daysession, a.timing, remarks, a.hasExtra, d.mapid from "
				+ "tbl_quest a "
				+ "inner join tbl_quest_group b on a.questgroupid = b.questgroupid "
				+ "inner join tbl_quest_action c on a.questactiontypeid = c.actionid "
				+ "inner join tbl_map d on a.mapid = d.mapid "
				+ "where a.questid = ?";

		String[] args = { String.valueOf(_id) };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * Returns the monsterIcon value of the first matching row, or an empty string when the monster
	 * has no image row; the cursor is closed on both paths.
	 */
	public String TBL_QUEST_MONSTER_ICON_getEntryByMonsterID(int _id) {
		Cursor cursor = db.query(TBL_MONSTER_IMAGE, null, "monsterID = "
				+ String.valueOf(_id), null, null, null, null);
		if ((cursor.getCount() == 0) || !cursor.moveToFirst()) {
			cursor.close();
			return "";
		}
		String _icon = cursor.getString(cursor.getColumnIndex("monsterIcon"));
		cursor.close();
		return _icon;
	}

	/**
	 * A monster without a TBL_MONSTER_IMAGE row is dropped by the inner join, so the cursor can
	 * hold fewer monsters than TBL_QUEST_MONSTER lists for the quest.
	 */
	public Cursor TBL_QUEST_MONSTER_ICON_getEntryByQuestID(int _id) {

		String sSQL = "select a.questID, a.monsterID, b.monsterNameJ, b.monsterNameC, c.monsterIcon from tbl_quest_monster a "
				+ "inner join tbl_monster b on a.monsterid = b.monsterid "
				+ "inner join tbl_monster_image c on a.monsterid = c.monsterid "
				+ "where a.questID = ?";

		String[] args = { String.valueOf(_id) };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * The two literals join into TBL_FARM_items; SQLite matches table names without regard to
	 * case.
	 */
	public Cursor TBL_FARM_ITEMS_getEntriesByFacilityID(int _id) {
		String sSQL = "select type, " + sItemColName
				+ ", qty, percentage * 100 as percentage from TBL_FARM_"
				+ "items a inner join tbl_item b on a.itemID = b.itemID "
				+ "where facilityID = " + String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * The scaled percentage has no alias here, so the cursor column carries a name generated by
	 * SQLite; reading it by position avoids depending on that name.
	 */
	public Cursor TBL_CAT_QUEST_ITEM_getEntriesByQuestID(int _id) {
		String sSQL = "select type, "
				+ sItemColName
				+ ", qty, percentage * 100 from "
				+ "tbl_cat_quest_item a inner join tbl_item b on a.itemID = b.itemID "
				+ "where questID = " + String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * The tab before where is the only separator after facilityID, keeping the clause from running
	 * into the join condition.
	 */
	public Cursor TBL_CAT_QUEST_ITEM_getEntriesByItemID(int _id) {
		String sSQL = "select facilityDesc, questName, "
				+ sItemColName
				+ ", qty, percentage * 100 from "
				+ "tbl_cat_quest_item a inner join tbl_item b on a.itemID = b.itemID "
				+ "inner join tbl_cat_quest c on a.questID = c.questID "
				+ "inner join tbl_farm_facility d on c.facilityID = d.facilityID"
				+ "\twhere a.itemID = " + String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * Mixes both settings: skill and effect names follow the in-game language, the effect
	 * description follows the display language.
	 */
	public Cursor TBL_SKILL_DETAIL_getEntriesBySkillTypeID(int _id) {
		String sSQL = "select " + sSkillName
				+ ", skillPoint, " + sEffectiveSkillColName + ", "
				+ sEffectiveSkillDescColName
				+ " from tbl_skill_detail a inner join tbl_skill b "
				+ "on a.skillID = b.skillID where skillTypeID = "
				+ String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_RARE_getAllEntries() {
		// WHERE rare keeps only rows whose rare value counts as true in SQLite, so NULL and 0 are
		// excluded and a rare of 3 is kept.
		String sSQL = "select distinct rare from tbl_armor where rare";

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Null columns return every column of the shop table, without item names.
	 */
	public Cursor TBL_ITEM_SHOP_getEntriesByItemID(int _ID) {

		return db.query(TBL_ITEM_SHOP, null, "itemID = " + String.valueOf(_ID),
				null, null, null, null);
	}

	public Cursor TBL_ITEM_getEntriesByItemID(int _ID) {
		String sSQL = "select itemID, "
				+ sItemColName
				+ ", itemTypeID, rare, maxstore, price, remarks from TBL_ITEM where itemID = "
				+ String.valueOf(_ID);

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_ARMOR_TYPE_getAllEntries() {

		return db.query(TBL_ARMOR_TYPE, null, null, null, null, null,
				"armorTypeID");
	}

	public Cursor TBL_SKILL_TYPE_getAllEntries() {

		return db.query(TBL_SKILL_TYPE, null, null, null, null, null,
				"skillTypeID");
	}

	public Cursor TBL_CAT_QUEST_getEntriesByFacilityID(int _facilityID) {
		return db.query(TBL_CAT_QUEST, null, "facilityID = "
				+ String.valueOf(_facilityID), null, null, null, "questID");
	}

	public Cursor TBL_FARM_FACILITY_getAllEntries(int _facilityType) {
		return db.query(TBL_FARM_FACILITY, null, "facilityType = "
				+ String.valueOf(_facilityType), null, null, null, "facilityID");
	}

	public Cursor TBL_QUEST_getAllEntriesByQuestGroupID(int _id) {
		return db.query(TBL_QUEST, null, "questGroupID = "
				+ String.valueOf(_id), null, null, null, "questID");
	}

	/**
	 * Resolves the quest type to its groups with a subquery, so quests from every group of that
	 * type come back together in questID order.
	 */
	public Cursor TBL_QUEST_getAllEntriesByQuestTypeID(int _id) {
		return db.query(TBL_QUEST, null,
				"questgroupid IN ( select questgroupid from tbl_quest_group where questtypeid = "
						+ String.valueOf(_id) + ")", null, null, null,
				"questID");
	}

	/**
	 * Collapses the pieces of each armor set of one type and rarity into one row of summed
	 * defense, resistances and holes. acount, asum, amin and amax describe which piece IDs are
	 * present: a set with pieces 1 to 5 gives 5, 15, 1 and 5. Rows come out ascending by summed
	 * mindef.
	 */
	public Cursor TBL_ARMOR_SET_getEntriesByArmorTypeIDRare(int _armorTypeID,
			int _rare) {
		String sSQL = "select "
				+ sArmorSetColName
				+ ", "
				+ "armorSex, sum(mindef) as mindef, sum(maxdef) as maxdef, "
				+ "sum(resistFire) as resistFire, sum(resistWater) as resistWater, "
				+ "sum(resistThunder) as resistThunder, sum(resistIce) as resistIce, "
				+ "sum(resistDragon) as resistDragon, sum(holes) as holes, "
				+ "a.armorsetID, armorTypeID, count(armorPartID) as acount, "
				+ "sum(armorPartID) asum, min(armorPartID) amin, max(armorPartID) amax "
				+ "from tbl_armor a "
				+ "inner join tbl_armor_set b on a.armorsetID = b.armorsetID "
				+ "where armortypeID = "
				+ String.valueOf(_armorTypeID)
				+ " and rare = "
				+ String.valueOf(_rare)
				+ " group by "
				+ sArmorSetColName
				+ ", "
				+ "armorSex, a.armorsetID, armorTypeID order by sum(mindef)";
		return db.rawQuery(sSQL, null);
	}

	/**
	 * The four UNION ALL branches turn each piece's four skill slots into one column, named
	 * skill1ID after the first branch, and the outer query adds up points per skill. UNION ALL
	 * keeps identical rows, so two pieces each giving skill 7 two points sum to 4, where a plain
	 * UNION would merge them into one 2. Highest totals come first.
	 */
	public Cursor TBL_ARMOR_SET_SKILLS_getEntriesByArmorSetIDArmorTypeID(
			int _armorSetID, int _armorTypeID) {

		String sSQL = "select armorsetid, armorTypeID, skill1ID as skillID, "
				+ sSkillName
				+ ", sum(skill1point) as skillpoint "
				+ "from ( "
				+ "select armorsetid, armorTypeID, skill1ID, skill1point "
				+ "from tbl_armor "
				+ "where skill1ID is not null "
				+ "union all "
				+ "select armorsetid, armorTypeID, skill2ID, skill2point "
				+ "from tbl_armor "
				+ "where skill2ID is not null "
				+ "union all "
				+ "select armorsetid, armorTypeID, skill3ID, skill3point "
				+ "from tbl_armor "
				+ "where skill3ID is not null "
				+ "union all "
				+ "select armorsetid, armorTypeID, skill4ID, skill4point "
				+ "from tbl_armor "
				+ "where skill4ID is not null "
				+ ")a "
				+ "inner join tbl_skill b on a.skill1ID = b.skillID where "
				+ "armorsetid = " + String.valueOf(_armorSetID)
				+ " and armorTypeID = " + String.valueOf(_armorTypeID)
				+ " group by armorsetid, armorTypeID, skill1ID, "
				+ sSkillName
				+ " order by armorsetid, "
				+ "armorTypeID, sum(skill1point) desc, skill1ID ";

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Left joins keep pieces with empty skill slots, returning null names for those slots instead
	 * of dropping the piece.
	 */
	public Cursor TBL_ARMOR_SKILLS_getEntriesByArmorSetIDArmorTypeID(
			int _armorSetID, int _armorTypeID) {
		String sSQL = "select "
				+ sArmorColName
				+ ", armorpartID, holes, c1."
				+ sSkillName
				+ " as skill1, skill1point, c2."
				+ sSkillName
				+ " as skill2, "
				+ "skill2point, c3."
				+ sSkillName
				+ " as skill3, skill3point, c4."
				+ sSkillName
				+ " as skill4, skill4point "
				+ "from tbl_armor a "
				+ "inner join tbl_armor_set b on a.armorsetID = b.armorsetID "
				+ "left join tbl_skill c1 on a.skill1ID = c1.skillID "
				+ "left join tbl_skill c2 on a.skill2ID = c2.skillID "
				+ "left join tbl_skill c3 on a.skill3ID = c3.skillID "
				+ "left join tbl_skill c4 on a.skill4ID = c4.skillID "
				+ "where armortypeID = " + String.valueOf(_armorTypeID)
				+ " and a.armorsetID = " + String.valueOf(_armorSetID);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * The inner join to TBL_ARMOR_RAWS keeps only pieces with a materials row; left joins to
	 * TBL_ITEM leave unused material slots as nulls.
	 */
	public Cursor TBL_ARMOR_RAWS_getEntriesByArmorSetIDArmorTypeID(
			int _armorSetID, int _armorTypeID) {
		String sSQL = "select "
				+ sArmorColName
				+ ", armorpartID, "
				+ "c.price, b1."
				+ sItemColName
				+ " as item1, c.item1ID, item1Qty, "
				+ "b2."
				+ sItemColName
				+ " as item2, c.item2ID, item2Qty, "
				+ "b3."
				+ sItemColName
				+ " as item3, c.item3ID, item3Qty, "
				+ "b4."
				+ sItemColName
				+ " as item4, c.item4ID, item4Qty "
				+ "from tbl_armor a "
				+ "inner join TBL_ARMOR_RAWS c on a.armorID = c.armorID "
				+ "left join tbl_item b1 on c.item1ID = b1.itemID "
				+ "left join tbl_item b2 on c.item2ID = b2.itemID "
				+ "left join tbl_item b3 on c.item3ID = b3.itemID "
				+ "left join tbl_item b4 on c.item4ID = b4.itemID "
				+ "where armortypeID = " + String.valueOf(_armorTypeID)
				+ " and a.armorsetID = " + String.valueOf(_armorSetID);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * Like TBL_ARMOR_SET_getEntriesByArmorTypeIDRare but for one set, adding rare and the armor
	 * type description; grouping gives one row per set name, sex and rarity.
	 */
	public Cursor TBL_ARMOR_SET_getEntriesByArmorSetIDArmorTypeID(
			int _armorSetID, int _armorTypeID) {
		String sSQL = "select "
				+ sArmorSetColName
				+ ", "
				+ "armorSex, rare, sum(mindef) as mindef, sum(maxdef) as maxdef, "
				+ "sum(resistFire) as resistFire, sum(resistWater) as resistWater, "
				+ "sum(resistThunder) as resistThunder, sum(resistIce) as resistIce, "
				+ "sum(resistDragon) as resistDragon, sum(holes) as holes, "
				+ "a.armorsetID, armorTypeDesc "
				+ "from tbl_armor a "
				+ "inner join tbl_armor_set b on a.armorsetID = b.armorsetID "
				+ "inner join tbl_armor_type c on a.armorTypeID = c.armorTypeID "
				+ "where a.armortypeID = "
				+ String.valueOf(_armorTypeID)
				+ " and a.armorsetID = "
				+ String.valueOf(_armorSetID)
				+ " group by "
				+ sArmorSetColName
				+ ", "
				+ "armorSex, rare, a.armorsetID, armorTypeDesc order by sum(mindef)";
		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_ITEM_RESOURCE_getEntriesByItemID(int _id) {

		String sSQL = "select itemID, "
				+ sResourceTypeNameColName
				+ ", a.typeID from tbl_item_resource a "
				+ "inner join tbl_item_re_type b on a.typeID = b.typeID "
				+ "where itemID = " + String.valueOf(_id) 
				+ " order by ordering ";
		return db.rawQuery(sSQL, null);
	}

	/**
	 * This and the three methods after it look up one item's sources by itemID: farm facilities,
	 * map gathering points, quest rewards and monster drops.
	 */
	public Cursor TBL_FARM_ITEMS_getEntriesByItemID(int _id) {
		String sSQL = "select facilityDesc, type, itemID, qty, percentage * 100 as percentage from "
				+ "tbl_farm_items a inner join tbl_farm_facility b on a.facilityID = b.facilityID "
				+ "where itemID = " + String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_MAP_RAW_getEntriesByItemID(int _id) {
		String sSQL = "select b.mapName, zoneID, positionID, actionDesc, levelID, itemID, qty from "
				+ "tbl_map_raw a inner join tbl_map b on a.mapID = b.mapID "
				+ "inner join tbl_map_action c on a.actionID = c.actionID "
				+ "where itemID = " + String.valueOf(_id);
		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_QUEST_ITEMS_getEntriesByItemID(int _id) {

		String sSQL = "select questGroupDesc, questName, questItemID, qty, type, percentage * 100 as percentage from "
				+ "tbl_quest_items a inner join tbl_quest b on a.questID = b.questID "
				+ "inner join tbl_quest_group c on b.questgroupID = c.questgroupID "
				+ "where questItemID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Adds rewards mode and part names and sorts by level; percent is scaled by 100, so 0.05 reads
	 * as 5.
	 */
	public Cursor TBL_MONSTER_ITEMS_getEntriesByItemID(int _id) {
		String sSQL = "select monsterNameJ, monsterNameC, rewardsModeName, partName, times, levelID, itemID, qty, "
				+ "percent * 100 percent from tbl_monster_items a "
				+ "inner join tbl_monster b on a.monsterID = b.monsterID inner join tbl_monster_rewards c "
				+ "on a.rewardsModeID = c.rewardsModeID "
				+ "inner join tbl_monster_part d on a.partID = d.partID where itemID = "
				+ String.valueOf(_id) + " order by levelID";

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_QUEST_GROUP_getAllEntriesByQuestTypeID(int _id) {
		return db.query(TBL_QUEST_GROUP, null, "questTypeID = "
				+ String.valueOf(_id), null, null, null, "questGroupID");
	}

	public Cursor TBL_QUEST_TYPE_getAllEntries() {
		String sSQL = "select questTypeID, " + sQuestTypeDescColName
				+ " from TBL_QUEST_TYPE";

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Reads the weapon type name column chosen by the display language.
	 */
	public Cursor TBL_WEAPON_TYPE_getAllEntries() {
		String sSQL = "select weaponTypeID, "
				+ sWeaponTypeNameColName
				+ " from TBL_WEAPON_TYPE";

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Left joins let a recipe that uses fewer than four materials still come back, with null names
	 * in the unused slots.
	 */
	public Cursor TBL_WEAPON_RAWS_getEntriesByWeaponID(int _weaponID) {
		String sSQL = "select createmode, "
				+ "item1ID, b1."
				+ sItemColName
				+ " as item1, item1Qty, "
				+ "item2ID, b2."
				+ sItemColName
				+ " as item2, item2Qty, "
				+ "item3ID, b3."
				+ sItemColName
				+ " as item3, item3Qty, "
				+ "item4ID, b4."
				+ sItemColName
				+ " as item4, item4Qty "
				+ "from tbl_weapon_raws a "
				+ "left join tbl_item b1 on a.item1ID = b1.itemID "
				+ "left join tbl_item b2 on a.item2ID = b2.itemID "
				+ "left join tbl_item b3 on a.item3ID = b3.itemID "
				+ "left join tbl_item b4 on a.item4ID = b4.itemID "
				+ "where weaponID = " + String.valueOf(_weaponID);
		return db.rawQuery(sSQL, null);
	}

	/**
	 * The inner union yields each weapon that no other weapon names as its parent, once with
	 * specialEff1 as s1 and again with specialEff2 when that is not empty; s1 is then matched
	 * against sFilter with LIKE. The outer select distinct leaves out s1 and p1, so a weapon
	 * matching on both effects becomes one row: with filter "%" its two inner rows give one
	 * result. sOrder is spliced in as a column name sorted descending.
	 */
	public Cursor TBL_WEAPON_search(int iWeaponTypeID, String sFilter,
			String sOrder) {
		String sSQL = "select distinct weaponID, weaponSeries, weaponTypeID, parentID, " + sWeaponNameColName 
				+ ", attack, upgradedattack, specialEff1, spoint1, specialEff2, spoint2, red_1, organe_1, "
				+ "yellow_1, green_1, blue_1, white_1, red_2, organe_2, yellow_2, green_2, blue_2, white_2, "
				+ "critical, slots, IsCreatable, level, extra1, extra2, rare from "
				+ "( "
				+ "select weaponID, weaponSeries, weaponTypeID, parentID, "
				+ sWeaponNameColName
				+ ", attack, upgradedattack, specialEff1, spoint1, specialEff2, spoint2, red_1, organe_1, "
				+ "yellow_1, green_1, blue_1, white_1, red_2, organe_2, yellow_2, green_2, blue_2, white_2, "
				+ "critical, slots, IsCreatable, level, extra1, extra2, specialEff1 as s1, spoint1 as p1, rare "
				+ "from TBL_WEAPON "
				+ "where weaponTypeID = "
				+ String.valueOf(iWeaponTypeID)
				+ " "
				+ "and weaponID not in (select parentID from TBL_WEAPON) "
				+ "union "
				+ "select weaponID, weaponSeries, weaponTypeID, parentID, "
				+ sWeaponNameColName
				+ ", attack, upgradedattack, specialEff1, spoint1, specialEff2, spoint2, red_1, organe_1, "
				+ "yellow_1, green_1, blue_1, white_1, red_2, organe_2, yellow_2, green_2, blue_2, white_2, "
				+ "critical, slots, IsCreatable, level, extra1, extra2, specialEff2 as s1, spoint2 as p1, rare "
				+ "from TBL_WEAPON "
				+ "where weaponTypeID = "
				+ String.valueOf(iWeaponTypeID)
				+ " "
				+ "and specialEff2 <> '' "
				+ "and weaponID not in (select parentID from TBL_WEAPON) "
				+ ") a "
				+ "where s1 LIKE ? "
				+ "order by " + sOrder + " desc";

		String[] args = { String.valueOf(sFilter) };
		return db.rawQuery(sSQL, args);
	}
	
	/**
	 * Same leaf-and-two-effects scheme as TBL_WEAPON_search, over TBL_WEAPON_BOW and with no
	 * weapon type filter.
	 */
	public Cursor TBL_WEAPON_BOW_search(String sFilter, String sOrder) {
		String sSQL = "select weaponSeries, weaponID, parentID, rare, "
				+ sWeaponNameColName
				+ ", price, upgradeprice, attack, upgradedattack, specialEff1, spoint1, specialEff2, "
				+ "spoint2, enhance1, enhance2, save1, save2, "
				+ "save3, save4, dropattack, b1, b2, b3, b4, b5, b6, b7, critical, slots, level from "
				+ "( "
				+ "select weaponSeries, weaponID, parentID, rare, "
				+ sWeaponNameColName 
				+ ", price, upgradeprice, attack, upgradedattack, specialEff1, spoint1, specialEff2, "
				+ "spoint2, enhance1, enhance2, save1, save2, "
				+ "save3, save4, dropattack, b1, b2, b3, b4, b5, b6, b7, critical, slots, level, specialEff1 as s1, spoint1 as p1 "
				+ "from TBL_WEAPON_BOW "
				+ "where weaponID not in (select parentID from TBL_WEAPON_BOW) "
				+ "union "
				+ "select weaponSeries, weaponID, parentID, rare, "
				+ sWeaponNameColName 
				+ ", price, upgradeprice, attack, upgradedattack, specialEff1, spoint1, specialEff2, "
				+ "spoint2, enhance1, enhance2, "
				+ "save1, save2, save3, save4, dropattack, b1, b2, b3, b4, b5, b6, b7, critical, slots, level, "
				+ "specialEff2 as s1, spoint2 as p1 from TBL_WEAPON_BOW "
				+ "where specialEff2 <> '' "
				+ "and weaponID not in (select parentID from TBL_WEAPON_BOW) "
				+ ") a "
				+ "where s1 LIKE ? "
				+ "order by " + sOrder + " desc";

		String[] args = { String.valueOf(sFilter) };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * sFilter is appended verbatim after " and ", so it must be a complete SQL condition, and
	 * sOrder must be a column name; an empty string skips either part. Example: iWeaponTypeID 3
	 * with sFilter "rare >= 5" ends in "and weaponTypeID = 3 and rare >= 5".
	 */
	public Cursor TBL_WEAPON_GUN_search(int iWeaponTypeID, String sFilter,
			String sOrder) {
		String sSQL = "SELECT weaponSeries, weaponID, weaponTypeID, parentID, rare, "
				+ sWeaponNameColName
				+ ", price, upgradeprice, attack, upgradedattack, reload, feedback, serror, "
				+ "quickshot1, gap1, quickshot2, gap2, quickshot3, gap3, quickshot4, gap4, quickshot5, gap5, "
				+ "a1, a2, a3, b1, b2, b3, c1, c2, c3, d1, d2, d3, e1, e2, e3, f1, f2, g1, g2, h1, h2, i1, i2, "
				+ "j1, j2, k, l, m, n, o, p, q, r, s, t, critical, slots, level "
				+ "from tbl_weapon_gun "
				+ "where weaponID not in (select parentID from tbl_weapon_gun) "
				+ "and weaponTypeID = " + String.valueOf(iWeaponTypeID);

		if (sFilter.length() > 0) {
			sSQL += " and " + sFilter;
		}

		if (sOrder.length() > 0) {
			sSQL += " order by " + sOrder + " desc";
		}

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_WEAPON_GUN_getEntryByWeaponID(int _id) {
		String sSQL = "SELECT weaponSeries, weaponID, weaponTypeID, parentID, rare, "
				+ sWeaponNameColName
				+ ", price, upgradeprice, attack, upgradedattack, reload, feedback, serror, "
				+ "quickshot1, gap1, quickshot2, gap2, quickshot3, gap3, quickshot4, gap4, quickshot5, gap5, "
				+ "a1, a2, a3, b1, b2, b3, c1, c2, c3, d1, d2, d3, e1, e2, e3, f1, f2, g1, g2, h1, h2, i1, i2, "
				+ "j1, j2, k, l, m, n, o, p, q, r, s, t, critical, slots, level "
				+ "from tbl_weapon_gun "
				+ "where weaponID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_WEAPON_BOW_getEntryByWeaponID(int _id) {
		String sSQL = "select weaponSeries, weaponID, parentID, rare, "
				+ sWeaponNameColName
				+ ", price, upgradeprice, attack, upgradedattack, specialEff1, spoint1, specialEff2, "
				+ "spoint2, enhance1, enhance2, save1, save2, "
				+ "save3, save4, dropattack, b1, b2, b3, b4, b5, b6, b7, critical, slots, level from "
				+ "TBL_WEAPON_BOW where weaponID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Same columns as TBL_WEAPON_search, for one weapon and without the s1 and p1 helpers.
	 */
	public Cursor TBL_WEAPON_getEntryByWeaponID(int _id) {
		String sSQL = "select weaponID, weaponSeries, weaponTypeID, parentID, "
				+ sWeaponNameColName
				+ ", attack, upgradedattack, specialEff1, spoint1, specialEff2, spoint2, red_1, organe_1, "
				+ "yellow_1, green_1, blue_1, white_1, red_2, organe_2, yellow_2, green_2, blue_2, white_2, "
				+ "critical, slots, IsCreatable, level, extra1, extra2, rare "
				+ "from TBL_WEAPON where weaponID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_WEAPON_MANUAL_getAllEntries(int _id) {

		return db.query(TBL_WEAPON_MANUAL, null, "weaponTypeID = "
				+ String.valueOf(_id), null, null, null, null);
	}

	public Cursor TBL_MAP_getAllNormalMap() {
		return db.query(TBL_MAP, null, "normalMap = 1", null, null, null,
				"mapID");
	}

	/**
	 * distinct reduces the gathering rows to one per zone of the map.
	 */
	public Cursor TBL_MAP_RAW_getMapZone(int _id) {
		String sSQL = "select distinct mapID, zoneID from tbl_map_raw where mapID = ?";
		String[] args = { String.valueOf(_id) };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * distinct removes repeated rows left after the joins.
	 */
	public Cursor TBL_MAP_RAW_getZoneRaw(int _mapID, int _zoneID) {
		String sSQL = "select distinct mapID, zoneID, positionID, actionDesc, levelID, "
				+ sItemColName
				+ ", qty from tbl_map_raw a inner join tbl_item b on a.itemID = b.itemID "
				+ "inner join tbl_map_action c on a.actionID = c.actionID where mapID = "
				+ String.valueOf(_mapID)
				+ " and zoneID = "
				+ String.valueOf(_zoneID);
		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_MONSTER_TYPE_getAllEntries() {
		return db.query(TBL_MONSTER_TYPE, null, null, null, null, null,
				"monsterTypeID");
	}

	/**
	 * One row per monster type with at least one boss; distinct collapses the per-monster rows the
	 * join produces, and "T" is bound as the isboss value.
	 */
	public Cursor TBL_MONSTER_TYPE_getAllEntries_BOSS() {
		String sSQL = "select distinct a.monsterTypeID, a.monsterTypeDesc from tbl_monster_type a "
				+ "inner join tbl_monster b on a.monsterTypeID = b.monsterTypeID and b.isboss = ?";
		String[] args = { "T" };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * Same join with "F", so a type holding both kinds of monster appears in both lists.
	 */
	public Cursor TBL_MONSTER_TYPE_getAllEntries_NONBOSS() {
		String sSQL = "select distinct a.monsterTypeID, a.monsterTypeDesc from tbl_monster_type a "
				+ "inner join tbl_monster b on a.monsterTypeID = b.monsterTypeID and b.isboss = ?";
		String[] args = { "F" };
		return db.rawQuery(sSQL, args);
	}

	/**
	 * Throws SQLException when the type ID has no row, closing the cursor first; otherwise wraps
	 * the ID, as a string, and its description in a MonsterType.
	 */
	public MonsterType TBL_MONSTER_TYPE_getEntry(int _id) throws SQLException {
		MonsterType _mt;
		String _desc;
		Cursor cursor = db.query(TBL_MONSTER_TYPE, null, "monsterTypeID = "
				+ String.valueOf(_id), null, null, null, null);
		if ((cursor.getCount() == 0) || !cursor.moveToFirst()) {
			cursor.close();
			throw new SQLException("No to do item found for id: " + _id);
		}

		_desc = cursor.getString(cursor.getColumnIndex("monsterTypeDesc"));
		cursor.close();

		_mt = new MonsterType(String.valueOf(_id), _desc);

		return _mt;
	}

	public Cursor TBL_MONSTER_getAllEntries() {

		return db.query(TBL_MONSTER, null, null, null, null, null, "monsterID");
	}

	/**
	 * The T and F flags split the monsters of one type into bosses and others, both in monsterID
	 * order.
	 */
	public Cursor TBL_MONSTER_getAllEntries_byMonsterTypeID_BOSS(int _mtid) {
		return db.query(TBL_MONSTER, null, "isBoss = 'T' AND monsterTypeID = "
				+ String.valueOf(_mtid), null, null, null, "monsterID");
	}

	public Cursor TBL_MONSTER_getAllEntries_byMonsterTypeID_NONBOSS(int _mtid) {
		return db.query(TBL_MONSTER, null, "isBoss = 'F' AND monsterTypeID = "
				+ String.valueOf(_mtid), null, null, null, "monsterID");
	}

	public Cursor TBL_MONSTER_getlEntry_byMonsterID(int _id) {
		String sSQL = "SELECT monsterID, monsterTypeID, monsterNameJ, monsterNameC, "
				+ "resistFire, resistWater, resistThunder, resistIce, resistDragon, "
				+ "itemTrap, itemTTrap, itemFlash, itemShit, itemSound, "
				+ "itemMeat, roar, storm, remarks, isBoss, cut, beat, bullet, poison, "
				+ "palsy, sleep, statusID, statusName, linkedMonsterID "
				+ "FROM TBL_MONSTER WHERE monsterID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}
	
	/**
	 * Returns the monster and every row whose linkedMonsterID points to it, in monsterID order:
	 * monster 10 with linked rows 11 and 12 yields 10, 11, 12.
	 */
	public Cursor TBL_MONSTER_MEATTYPE_getEntry_byMonsterID(int _id) {
		String sSQL = "SELECT monsterID, monsterTypeID, monsterNameJ, monsterNameC, "
				+ "resistFire, resistWater, resistThunder, resistIce, resistDragon, "
				+ "itemTrap, itemTTrap, itemFlash, itemShit, itemSound, "
				+ "itemMeat, roar, storm, remarks, isBoss, cut, beat, bullet, poison, "
				+ "palsy, sleep, statusID, statusName, linkedMonsterID "
				+ "FROM TBL_MONSTER WHERE monsterID = " + String.valueOf(_id) + " "
				+ " UNION "
				+ "SELECT monsterID, monsterTypeID, monsterNameJ, monsterNameC, "
				+ "resistFire, resistWater, resistThunder, resistIce, resistDragon, "
				+ "itemTrap, itemTTrap, itemFlash, itemShit, itemSound, "
				+ "itemMeat, roar, storm, remarks, isBoss, cut, beat, bullet, poison, "
				+ "palsy, sleep, statusID, statusName, linkedMonsterID "
				+ "FROM TBL_MONSTER WHERE linkedMonsterID = " + String.valueOf(_id) + " "
				+ "ORDER BY monsterID ";

		return db.rawQuery(sSQL, null);
	}
	
	/**
	 * Only the linked rows, with just the resistance, cut, beat, bullet and status name columns.
	 */
	public Cursor TBL_MONSTER_getlEntry_byLinkedMonsterID(int _id) {
		String sSQL = "select monsterID, resistFire, resistWater, resistThunder, resistIce, resistDragon, cut, beat, bullet, statusName from tbl_monster where linkedMonsterID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_ITEM_TYPE_getlAllEnties() {
		return db.query(TBL_ITEM_TYPE, null, null, null, null, null,
				"itemTypeID");
	}

	/**
	 * Same column list as TBL_ITEM_getEntriesByItemID, for every item of one type.
	 */
	public Cursor TBL_ITEM_getAllEntiesbyItemTypeID(int _id) {
		String sSQL = "select itemID, "
				+ sItemColName
				+ ", itemTypeID, rare, maxstore, price, remarks from TBL_ITEM where itemTypeID = "
				+ String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}

	/**
	 * Cat skill names follow the in-game language while descriptions and requirements follow the
	 * display language.
	 */
	public Cursor TBL_CAT_SKILL_getALLEntries() {

		String sSQL = "select " + sCATSkillName + ", skillsslots, " + sCATSkillDesc + ", "
				+ "learningpoints, " + sCATSkillRequirement
				+ " from TBL_CAT_SKILLS ";

		return db.rawQuery(sSQL, null);
	}

	public Cursor TBL_MELODY_getAllGroup() {
		String sSQL = "select distinct group1, group2 from TBL_MELODY";

		return db.rawQuery(sSQL, null);
	}
	
	/**
	 * Keeps pairs where either column equals the given group; the value is bound twice, once per
	 * placeholder.
	 */
	public Cursor TBL_MELODY_getAllGroup(String _group) {
		String sSQL = "select distinct group1, group2 from TBL_MELODY where group1 = ? OR group2 = ?"; 

		String[] args = { String.valueOf(_group), String.valueOf(_group) };
		return db.rawQuery(sSQL, args);
	}
	
	/**
	 * Melodies whose first group matches, in melodyID order.
	 */
	public Cursor TBL_MELODY_getEntriesByGroup1(String _group1) {
		String sSQL = "select melodyID, group1, group2, melody, effectName, effectDesc, repeatEffect, effectPeriod_1, effectPeriod_2, effectPeriod2_1, effectPeriod2_2 from TBL_MELODY where group1 = ? "
				+ "order by melodyID ";
		
		String[] args = { String.valueOf(_group1) };
		return db.rawQuery(sSQL, args);
	}
	
	/**
	 * One row per status entry of the monster, with quest type, group and name reached through
	 * TBL_QUEST and TBL_QUEST_GROUP.
	 */
	public Cursor TBL_MONSTER_STATUS_getEntryByMonsterID(int _id) {
		String sSQL = "select questTypeID, questGroupDesc, questName, minsize, maxSize, hp, attack, defence, sta, a.remarks from TBL_MONSTER_STATUS a "
				+ "inner join TBL_QUEST b on a.questID = b.questID "
				+ "inner join TBL_QUEST_GROUP c on b.questGroupID = c.questGroupID "
				+ "WHERE a.monsterID = " + String.valueOf(_id);

		return db.rawQuery(sSQL, null);
	}
}
