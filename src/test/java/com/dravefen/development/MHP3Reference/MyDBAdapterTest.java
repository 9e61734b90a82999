/*
 * Checks how MyDBAdapter.open treats the database file in the app's file storage. A first open
 * copies the file from the asset. A later open keeps a copy whose TBL_VERSION row is unchanged. A
 * copy with another version row, or with no TBL_VERSION table, is replaced. hasMarker and change
 * open that same file directly, so a test can tag the copy with an extra table and see whether the
 * next open threw it away.
 */
package com.dravefen.development.MHP3Reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Looks for the marker table in sqlite_master; moveToFirst is false on an empty result, so a
	 * freshly replaced copy reads as false.
	 */
	private boolean hasMarker() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getFileStreamPath("myDatabase.db").getPath(), null, 0);
		Cursor c = db.rawQuery("select name from sqlite_master where name = 'marker'", null);
		boolean found = c.moveToFirst();
		c.close();
		db.close();
		return found;
	}

	private void change(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getFileStreamPath("myDatabase.db").getPath(), null, 0);
		db.execSQL(sql);
		db.close();
	}

	@Test
	public void openCopiesTheAssetAndKeepsACopyOfTheSameVersion() {
		File copy = context.getFileStreamPath("myDatabase.db");
		assertFalse(copy.exists());
		MyDBAdapter adapter = new MyDBAdapter(context).open();
		Cursor c = adapter.TBL_MONSTER_TYPE_getAllEntries();
		assertEquals(4, c.getCount());
		c.close();
		adapter.close();
		assertTrue(copy.exists());

		// The asset has no such table, so if it is still there after the next open, that open kept
		// the existing file.
		change("create table marker (x)");
		new MyDBAdapter(context).open().close();
		assertTrue("a copy of version 51 stays", hasMarker());
	}

	@Test
	public void aCopyOfAnotherVersionOrWithoutVersionIsReplaced() {
		new MyDBAdapter(context).open().close();
		change("create table marker (x)");
		// Once the version row differs, the next open must replace the copy, which takes the
		// marker with it.
		change("update TBL_VERSION set version = 50");
		new MyDBAdapter(context).open().close();
		assertFalse(hasMarker());

		change("create table marker (x)");
		// With TBL_VERSION dropped the copy is replaced as well, and the fresh file still answers
		// the monster type query.
		change("drop table TBL_VERSION");
		MyDBAdapter adapter = new MyDBAdapter(context).open();
		assertFalse(hasMarker());
		Cursor c = adapter.TBL_MONSTER_TYPE_getAllEntries();
		assertEquals(4, c.getCount());
		c.close();
		adapter.close();
	}
}
