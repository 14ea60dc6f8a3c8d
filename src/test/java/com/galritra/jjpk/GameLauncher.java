package com.galritra.jjpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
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
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.meteoroid.core123.JavaApplicationManager;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game under Robolectric, its host here, and plays the user's part from a script (the
 * file named by -Dscript, else standard input), one command a line:
 * tap|press|drag|release X Y, key NAME, menu TITLE, dialog ok|cancel, wait MS, shot FILE, state.
 * Not a test: main runs it.
 */
@RunWith(GameRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
	private MeteoroidActivity activity;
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
		activity = Robolectric.buildActivity(MeteoroidActivity.class).setup().get();
		String script = System.getProperty("script", "");
		BufferedReader in = new BufferedReader(script.isEmpty() || script.startsWith("$")
				? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
		report();
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 2);
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			run(w[0], w.length > 1 ? w[1] : "");
			report();
		}
		JavaApplicationManager.getInstance().notifyDestroyed();
	}

	private void run(String command, String arg) throws Exception {
		if (command.equals("tap")) {
			touch(MotionEvent.ACTION_DOWN, arg);
			touch(MotionEvent.ACTION_UP, arg);
		} else if (command.equals("press")) {
			touch(MotionEvent.ACTION_DOWN, arg);
		} else if (command.equals("drag")) {
			touch(MotionEvent.ACTION_MOVE, arg);
		} else if (command.equals("release")) {
			touch(MotionEvent.ACTION_UP, arg);
		} else if (command.equals("key")) {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (command.equals("menu")) {
			RoboMenu menu = new RoboMenu(activity);
			activity.onPrepareOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (item.getTitle().toString().equals(arg)) {
					activity.onOptionsItemSelected(item);
				}
			}
		} else if (command.equals("dialog")) {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(arg.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
					.performClick();
		} else if (command.equals("wait")) {
			for (long left = Long.parseLong(arg); left > 0; left -= 10) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			}
		} else if (command.equals("shot")) {
			View root = activity.getWindow().getDecorView();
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** X and Y in the game's 480x320 screen, dispatched to the content view in its own pixels. */
	private void touch(int action, String arg) {
		String[] xy = arg.split("\\s+");
		View view = activity.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		float x = Integer.parseInt(xy[0]) * view.getWidth() / 480f;
		float y = Integer.parseInt(xy[1]) * view.getHeight() / 320f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void report() {
		Dialog dialog = ShadowDialog.getLatestDialog();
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
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started activity: " + started.getAction() + " " + started.getData());
		}
	}
}
