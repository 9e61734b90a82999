/*
 * Each activity opened through start is kept with its ActivityController in controllers, which
 * back and recreate need to drive its lifecycle. Taps and reads walk the view tree returned by
 * screen, the topmost showing dialog or else the activity's window. List and spinner rows are
 * built through their adapters, so they count whether or not they are laid out. After each action,
 * idle drains the main looper, and started hands out each started intent once, so next opens the
 * most recent unread start.
 */
package com.dravefen.development.MHP3Reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app's screens as a user reaches them: opens an activity, waits for its background
 * loading, taps a shown text, follows the activity a tap starts, and reads what a screen shows.
 */
final class Screens {

	private Screens() {
	}

	/**
	 * Keyed by activity instance; recreate moves the entry to the new instance it makes.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	/** Creates, starts and shows the activity, then lets its AsyncTasks and messages finish. */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// AsyncTasks run in the calling thread, so loading ends before the looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup runs create, start, postCreate, resume and visible, so views are laid out before
		// anything reads them.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		// Delivers onPostExecute and any other messages the screen posted while starting.
		idle();
		return controller.get();
	}

	/** Presses Back on the screen and returns to the one below it, as the system would. */
	static void back(Activity screen, Activity below) {
		// The key-down goes first, so a screen that handles Back in onKeyDown gets its chance
		// before the default path.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (!screen.isFinishing()) {
			// a screen that keeps the default handling goes back when the key is released
			screen.onBackPressed();
		}
		// Fails the test when neither path finished the screen.
		assertTrue(screen.isFinishing());
		// Texts are read before the lower screen goes through pause, stop, restart, start and
		// resume, so a screen that loses or reloads what it showed fails the comparison.
		List<String> shown = texts(below);
		controllers.get(below).pause().stop().restart().start().resume();
		idle();
		assertEquals("the screen returned to", shown, texts(below));
	}

	/** Turns the screen, as the system does: it is saved, destroyed and made anew from the saved state. */
	static Activity recreate(Activity screen) {
		ActivityController<?> controller = controllers.remove(screen);
		// recreate saves, destroys and builds a new instance, so the old key is removed first and
		// the new object is stored.
		controller.recreate();
		controllers.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/** The text of the view with the id, in the activity or in the tab it shows. */
	static String text(Activity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** The view with the id, in the activity or in the activity of the tab it shows. */
	static View view(Activity activity, int id) {
		// Descends through nested groups to the innermost current activity; a group with no
		// current activity is searched itself.
		while (activity instanceof ActivityGroup && ((ActivityGroup) activity).getCurrentActivity() != null) {
			activity = ((ActivityGroup) activity).getCurrentActivity();
		}
		return activity.findViewById(id);
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	static void idle() {
		// Runs every message due on the paused main looper; delayed messages not yet due stay
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent of the activity the app started last, or null. */
	static Intent started() {
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// start or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the last tap started, as the system would. */
	static Activity next() {
		Intent intent = started();
		assertNotNull("no screen was started", intent);
		// The new screen gets the started intent itself, extras included.
		return start(screenOf(intent), intent);
	}

	/** The activity class the intent names. */
	static Class<? extends Activity> screenOf(Intent intent) {
		try {
			// A class outside Activity fails asSubclass with ClassCastException; a missing class
			// becomes IllegalStateException.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** What the user sees: the dialog on top, if one is showing, else the activity. */
	static View screen(Activity activity) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks from the end, as the dialog shown last lies on top; dialogs no longer showing are
		// skipped.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i).getWindow().getDecorView();
			}
		}
		return activity.getWindow().getDecorView();
	}

	/** Taps the shown text: a list entry, a spinner entry, or a clickable view. */
	static void tap(Activity activity, String text) {
		if (!tap(screen(activity), text)) {
			// The error lists every text shown, to make a wrong tap text plain.
			throw new AssertionError("no \"" + text + "\" in " + texts(activity));
		}
		idle();
	}

	static boolean tap(View root, String text) {
		// isShown also checks ancestors, so text in a hidden tab or hidden parent can't be tapped.
		if (!root.isShown()) {
			return false;
		}
		if (root instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) root;
			Adapter adapter = av.getAdapter();
			// Each row is built anew with no convertView; a row matches by its item's string form
			// or by any text inside it, so a String item "Quests" matches and so does a row
			// showing "Quests".
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, av);
				if (text.equals(String.valueOf(adapter.getItem(i))) || texts(row).contains(text)) {
					// A spinner is set to the matching entry; other lists get an item click
					// carrying the row, its position and its id.
					if (av instanceof Spinner) {
						av.setSelection(i);
					} else {
						av.performItemClick(row, i, adapter.getItemId(i));
					}
					return true;
				}
			}
			// An adapter view's own children are never searched, only its adapter rows.
			return false;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			// Walks up from the matching text to the nearest view with a click listener, so a
			// label inside a clickable row clicks the row.
			for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v.hasOnClickListeners()) {
					// Returns performClick's result; if no ancestor has a listener, the search
					// moves on.
					return v.performClick();
				}
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Depth first, and the first match wins.
				if (tap(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Every non-empty text the activity shows, in tree order, list and spinner rows included. */
	static List<String> texts(Activity activity) {
		return texts(screen(activity));
	}

	static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Only the view's own visibility is checked; a hidden parent ends the walk, but the root's
		// ancestors are never checked.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, so blank labels don't shift the indexes that tests take with
		// subList and get.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			Adapter adapter = av.getAdapter();
			// Rows come from the adapter rather than from laid-out children, so every row of a
			// long list is counted.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// a spinner shows only its selected entry
				if (!(av instanceof Spinner) || i == av.getSelectedItemPosition()) {
					collect(adapter.getView(i, null, av), out);
				}
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The first shown TextView whose text is the given one. */
	static TextView find(Activity activity, String text) {
		// Searches the activity's own window, never a showing dialog.
		return find(activity.getWindow().getDecorView(), text);
	}

	static TextView find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		// List rows are not searched here; callers pass a row view built through the adapter
		// instead.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
