/*
 * Children records each tab's ActivityController by tab id in started, and the one shown in
 * current; only startActivity sets either. The dispatch methods reach it with the tab screen's
 * lifecycle and pass pause, stop and resume on to current alone. The stopped flag ties
 * dispatchStop to dispatchResume, so a stopped tab is restarted once before it resumes. The other
 * four shadows declare no methods, so the framework's own code for those classes runs.
 */
package com.dravefen.development.MHP3Reference;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tab screens under Robolectric, as on a device (robolectric.properties names these shadows).
 * Robolectric's own shadows fake TabActivity, ActivityGroup, TabHost and its TabSpec, so that their
 * tabs never show what they hold: the empty shadows here let the framework's real tab code run.
 * The framework's LocalActivityManager starts a tab's activity through internals of ActivityThread
 * that Robolectric lacks, so Children starts it with Robolectric's ActivityController instead,
 * keeping the real manager's rules: one activity per tab id, reused for an equal intent unless the
 * intent asks to clear the top, one resumed at a time, paused, stopped and resumed with the tab
 * screen.
 */
public class RealTabs {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class Children {
		/**
		 * Tab id to the controller of the activity started for it, at most one per id.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<String, ActivityController<? extends Activity>>();
		/**
		 * The tab activity shown, null before the first startActivity; dispatchDestroy leaves it
		 * set.
		 */
		private ActivityController<? extends Activity> current;
		/**
		 * True from the stop in dispatchStop until dispatchResume restarts current, so neither
		 * step runs twice.
		 */
		private boolean stopped;
		@RealObject
		private LocalActivityManager real;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			// the tab left is paused, as one screen is resumed at a time
			if (current != null && started.containsValue(current)) {
				// Skipped once dispatchDestroy has cleared started, as containsValue is then
				// false.
				current.pause();
			}
			// Taken out first, so an old entry is either put back for reuse or stopped and
			// destroyed, never left under its id.
			ActivityController<? extends Activity> old = started.remove(id);
			if (old != null) {
				// Example: going from tab a to b and back with a's same intent pauses b and
				// resumes a's activity as it was; with FLAG_ACTIVITY_CLEAR_TOP set, a's activity
				// is destroyed and a new one is built.
				if (old.getIntent().filterEquals(intent) && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
					started.put(id, old);
					current = old.resume();
					return old.get().getWindow();
				}
				// The old activity was paused when it stopped being current, so stop may follow
				// directly.
				old.stop().destroy();
			}
			current = Robolectric.buildActivity(Screens.screenOf(intent), intent);
			// embedded in the tab screen's window, so without a title of its own
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			current.get().getWindow().setContainer(parent.getWindow());
			// The same order as a launch on a device: create, start, postCreate, then resume.
			current.create().start().postCreate(null).resume();
			started.put(id, current);
			return current.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		/**
		 * Nothing is restored, matching saveInstanceState, which saves nothing.
		 */
		@Implementation
		protected void dispatchCreate(Bundle state) {
		}

		@Implementation
		protected void dispatchResume() {
			if (current != null) {
				if (stopped) {
					// A stopped activity passes through restart and start before resume, as on a
					// device.
					current.restart().start();
					stopped = false;
				}
				current.resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (current != null) {
				current.pause();
			}
		}

		@Implementation
		protected void dispatchStop() {
			if (current != null && !stopped) {
				current.stop();
				stopped = true;
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Forgets the tabs so that a later startActivity builds new ones; current keeps its
			// last value.
			started.clear();
		}

		@Implementation
		protected Bundle saveInstanceState() {
			// With no saved state, a recreated tab screen builds its tabs afresh.
			return null;
		}
	}
}
