/*
 * Keeps the current activity and a stack of the screens under it. A tap that starts an intent
 * pushes the current screen and opens the new one. Back finishes the top screen through
 * Screens.back and pops the one below. Each tap text is looked for first on screen, then in the
 * options menu.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The README's start command, not a test: it runs the app under Robolectric. It launches
 * mainMenuListing, taps the texts given in -Dtaps (separated by "|") in order, "Back" pressing
 * Back, then prints the texts the final screen shows and writes a picture of it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Screens.start(mainMenuListing.class);
		Deque<Activity> below = new ArrayDeque<Activity>();
		// With no -Dtaps the loop runs zero times, and the launch screen is printed and drawn.
		String taps = System.getProperty("taps", "");
		// '|' is a regex operator, so it is escaped for split.
		for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
			System.out.println("tap: " + text);
			// Back with nothing below falls through and is tapped as an ordinary text.
			if (text.equals("Back") && !below.isEmpty()) {
				Screens.back(activity, below.peek());
				activity = below.pop();
				continue;
			}
			if (!Screens.tap(Screens.screen(activity), text) && !tapMenu(activity, text)) {
				throw new AssertionError("no \"" + text + "\" on the screen: " + Screens.texts(activity));
			}
			Screens.idle();
			// Read once per tap, which consumes the intent; a tap that starts nothing leaves the
			// same screen current.
			Intent started = Screens.started();
			if (started != null) {
				below.push(activity);
				activity = Screens.start(Screens.screenOf(started), started);
			}
		}
		System.out.println("screen: " + activity.getClass().getSimpleName());
		for (String text : Screens.texts(activity)) {
			System.out.println(text);
		}
		View root = Screens.screen(activity);
		// Uses the root's laid-out size; under native graphics mode, draw fills the bitmap with
		// real pixels.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
	}

	/** Opens the options menu and taps the entry with the text, if there is one. */
	private static boolean tapMenu(Activity activity, String text) {
		RoboMenu menu = new RoboMenu(activity);
		// The menu is built fresh with the activity's onCreateOptionsMenu alone, so
		// onPrepareOptionsMenu is not called.
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (text.equals(String.valueOf(item.getTitle()))) {
				// Returns whether the activity handled the item.
				return activity.onOptionsItemSelected(item);
			}
		}
		return false;
	}
}
