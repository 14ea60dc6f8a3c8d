/*
 * Runs a script of user actions against the game and prints what each one leads to. main runs the
 * single play test through JUnit, so Robolectric and GameRunner set up the sandbox, and ends the
 * JVM with 0 on success and 1 on failure. play starts the app, skips blank lines and lines that
 * start with #, echoes each command, hands it to run, then calls report to print any new dialog,
 * toast or started activity.
 */
package com.galritra.jjpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game under Robolectric, its host here, and plays the user's part from a script (the
 * file named by -Dscript, else standard input), one command a line:
 * tap|press|drag|release X Y, key NAME, menu TITLE, dialog ok|cancel, wait MS, shot FILE, state.
 * Not a test: main runs it.
 */
public class GameLauncher extends GameCase {
	/**
	 * The last dialog and toast already printed, so report prints each only once.
	 */
	private Dialog lastDialog;
	private Toast lastToast;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(GameLauncher.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		start();
		String script = System.getProperty("script", "");
		// A script value that is empty or starts with $ is not taken as a path; standard input is
		// read instead.
		BufferedReader in = new BufferedReader(script.isEmpty() || script.startsWith("$")
				? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
		report();
		for (String line; (line = in.readLine()) != null;) {
			// The limit of 2 keeps the rest of the line whole, so a menu title may hold spaces.
			String[] w = line.trim().split("\\s+", 2);
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			run(w[0], w.length > 1 ? w[1] : "");
			report();
		}
	}

	private void run(String command, String arg) throws Exception {
		// For the touch commands the first two words are X and Y in game coordinates; a missing or
		// non-numeric one throws and ends the run.
		String[] xy = arg.split("\\s+");
		if (command.equals("tap")) {
			tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
		} else if (command.equals("press") || command.equals("drag") || command.equals("release")) {
			touch(command.equals("press") ? MotionEvent.ACTION_DOWN : command.equals("drag")
					? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
		} else if (command.equals("key")) {
			key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
		} else if (command.equals("menu")) {
			RoboMenu menu = new RoboMenu(activity);
			activity.onPrepareOptionsMenu(menu);
			// Every item whose title matches exactly is chosen; no match does nothing.
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (item.getTitle().toString().equals(arg)) {
					activity.onOptionsItemSelected(item);
				}
			}
		} else if (command.equals("dialog")) {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// Any argument other than ok presses the negative button.
			dialog.getButton(arg.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
					.performClick();
		} else if (command.equals("wait")) {
			pause(Long.parseLong(arg));
		} else if (command.equals("shot")) {
			View root = activity.getWindow().getDecorView();
			// The whole window, decor included, is drawn into an ARGB bitmap of its size and
			// written as PNG to FILE.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			OutputStream out = new FileOutputStream(arg);
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("saved " + arg);
		} else if (command.equals("state")) {
			System.out.println("STATE " + GM_Canvas.STATE);
		} else {
			System.out.println("unknown command " + command);
		}
		// Idling after each command lets posted main-thread work run before the report.
		idle();
	}

	private void report() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog is printed only the first time it is seen, marked closed if it no longer shows;
		// dialogs that are not AlertDialogs are remembered but not printed.
		if (dialog != null && dialog != lastDialog) {
			lastDialog = dialog;
			if (dialog instanceof AlertDialog) {
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " | "
						+ shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
			}
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Drains the queue of started activities so each is printed once.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started activity: " + started.getAction() + " " + started.getData());
		}
	}
}
