/*
 * Starts one of the two activities on Robolectric, drains the main looper, and prints the window's
 * view tree, then a showing dialog and the latest toast. It runs as a JUnit test so that Maven and
 * Robolectric build the Android runtime it needs.
 */
package com.privivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: builds the activity named by -Dlaunch (PriviViaApp or GameApp) on the
 * Robolectric host and prints what is on screen.
 *   mvn -q test -Dtest=Launch -Dlaunch=PriviViaApp
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		// Without -Dlaunch it starts PriviViaApp. Any other name is loaded from
		// com.privivia.bubblesavebirdss, and asSubclass throws ClassCastException unless that
		// class is an Activity.
		String name = System.getProperty("launch", "PriviViaApp");
		Activity activity = Device.start(Class.forName("com.privivia.bubblesavebirdss." + name).asSubclass(Activity.class));
		// Idling runs work posted during startup, so the printed tree and dialogs show its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + name + " ==");
		print(activity.getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already have been dismissed, so it is printed only while it is
		// showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent) {
		// Resource names are looked up only for views that have an id. A view with id game_view
		// prints " @game_view".
		String id = view.getId() == View.NO_ID ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
		// Any visibility other than VISIBLE or INVISIBLE is printed as gone.
		String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + id + " " + visibility + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Each nesting level adds two spaces of indent, so the output mirrors the view
			// hierarchy.
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
