/*
 * Drives the started app through its Android-side jobs: the home-screen shortcut on first run, the
 * exit dialog from Back, the right soft key and the options menu, the sound button, quitting from
 * the title with and without the WAP page, and platformRequest. Each test starts the app with
 * GameCase.start, acts as the user through key, tap and menu calls, then polls the game's static
 * state or reads Robolectric's shadows of broadcasts, dialogs and started activities. exits turns
 * System.exit into an exception so the JVM lives on, then puts back what the exit left behind for
 * the next test.
 */
package com.galritra.jjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.meteoroid.core.JavaApplicationManager;
import org.meteoroid.core.OptionMenuManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class AppJobsTest extends GameCase {
	@Test
	public void firstRunRequestsTheShortcutOnceOnly() {
		start();
		assertEquals(1, shortcuts());
		// Index 0 is read as the shortcut request; its name must be the app's label.
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0); // createJ's only
		assertEquals(activity.getString(R.string.app_name), asked.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The default true makes a missing extra fail this check instead of passing it.
		assertFalse(asked.getBooleanExtra("duplicate", true));
		// The record store outlives stop, so the second start finds its marker and broadcasts
		// nothing, leaving the count at 1.
		stop();
		start();
		assertEquals(1, shortcuts());
	}

	@Test
	public void aShortcutStoreWithoutExactlyOneRecordCountsAsFirstRun() throws Exception {
		start();
		stop();
		RecordStore store = RecordStore.openRecordStore(activity.getString(R.string.app_name), false);
		// A second record breaks the exactly-one rule that the next start checks.
		store.addRecord(new byte[] { 0 }, 0, 1);
		store.closeRecordStore();
		start();
		// A second broadcast shows the two-record store was taken as a first run.
		assertEquals(2, shortcuts());
		store = RecordStore.openRecordStore(activity.getString(R.string.app_name), false);
		// The start rewrites the store to a single record whose first byte is 0.
		assertEquals(1, store.getNumRecords());
		assertEquals(0, store.getRecord(1)[0]);
		store.closeRecordStore();
	}

	@Test
	public void backOrRightSoftKeyOpensTheExitDialogAndCancelResumes() throws Exception {
		start();
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = exitDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
		// The music is expected to stop while the dialog shows and to play again once it is
		// cancelled.
		assertFalse(Player.STARTED == musicState());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(Player.STARTED, musicState());
		assertFalse(GM_Canvas.IS_PAUSE);

		key(KeyEvent.KEYCODE_SOFT_RIGHT);
		// The dialog from the right soft key shows up only after some delay, so the test polls for
		// a newer showing dialog instead of idling once.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog second = exitDialog();
		second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !second.isShowing() && musicState() == Player.STARTED);
		activity.handler.getLooper().quitSafely(); // ends showSB's thread
	}

	@Test
	public void optionsMenuShowsAboutAndOpensExit() {
		start();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onPrepareOptionsMenu(menu));
		// Exactly two entries, about first and exit second, in that order.
		assertEquals(2, menu.size());
		assertEquals(activity.getString(R.string.about), menu.getItem(0).getTitle().toString());
		assertEquals(activity.getString(R.string.exit_title), menu.getItem(1).getTitle().toString());

		activity.onOptionsItemSelected(menu.getItem(0));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals(activity.getString(R.string.about), shadowOf(about).getTitle());
		assertEquals(activity.getString(R.string.about_tri), shadowOf(about).getMessage());
		about.dismiss();

		// The exit entry must bring up the same exit message as Back.
		activity.onOptionsItemSelected(menu.getItem(1));
		assertTrue(exitDialog().isShowing());
	}

	@Test
	public void theExitDialogDoesNotStackUntilItIsClosed() {
		start();
		key(KeyEvent.KEYCODE_BACK);
		// While the exit dialog is open, a second Back and the exit menu entry must show no
		// further dialog, so the count stays where the first Back left it.
		int shown = ShadowDialog.getShownDialogs().size();
		AlertDialog dialog = exitDialog();
		key(KeyEvent.KEYCODE_BACK);
		RoboMenu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(1));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		key(KeyEvent.KEYCODE_BACK);
		// Once cancelled, one more Back shows exactly one new dialog.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(exitDialog().isShowing());
	}

	@Test
	public void soundButtonTurnsMusicAndEffectsOffAndOn() throws Exception {
		// The sound flags are static and outlive the test, so they are saved here and put back in
		// the finally block.
		boolean music = GM_Canvas.IS_MUSIC, wav = GM_Canvas.IS_WAV;
		GM_Canvas.IS_MUSIC = true;
		GM_Canvas.IS_WAV = true;
		try {
			start();
			tapSoundButton();
			// The tap is handled on the game loop's thread, so the test polls for the flag instead
			// of checking right after the tap.
			waitFor(() -> !GM_Canvas.IS_MUSIC);
			assertFalse(GM_Canvas.IS_WAV);
			assertFalse(Player.STARTED == musicState());
			// The button's image becomes sounds[1] when off and sounds[0] when on; the very same
			// instance is expected.
			assertSame(GM_Canvas.sounds[1], GM_Canvas.soundItem.image);
			tapSoundButton();
			waitFor(() -> GM_Canvas.IS_MUSIC);
			assertTrue(GM_Canvas.IS_WAV);
			assertEquals(Player.STARTED, musicState());
			assertSame(GM_Canvas.sounds[0], GM_Canvas.soundItem.image);
			assertEquals(GM_Canvas.ST_1_TITLE_MENU, GM_Canvas.STATE);
		} finally {
			GM_Canvas.IS_MUSIC = music;
			GM_Canvas.IS_WAV = wav;
		}
	}

	@Test
	public void quitFromTheTitleNoStaysYesExits() throws Exception {
		start();
		// With both flags false, yes on the quit screen ends the app at once instead of going
		// through the exit URL screen.
		SendMessage.is_Wap = false;
		SendMessage.is_forceurl = false;
		toQuit();
		// Taps are in the game's 480x320 coordinates.
		tap(450, 300); // 否
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU);
		toQuit();
		exits(() -> tap(30, 300)); // 是
		assertTrue(activity.isFinishing());
		assertNull(JavaApplicationManager.getInstance().getCurrentMIDlet());
	}

	@Test
	public void wapBuildOpensTheBrowserOnTheWayOut() throws Exception {
		start();
		// is_Wap sends yes to ST_25_EXIT_URL, whose first button starts a view of str_url and then
		// ends the app.
		SendMessage.is_Wap = true;
		SendMessage.is_forceurl = false;
		SendMessage.str_url = "http://127.0.0.1/wap";
		toQuit();
		tap(30, 300);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_25_EXIT_URL);
		exits(() -> tap(30, 300)); // 访问
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(SendMessage.str_url), view.getData());
	}

	@Test
	public void platformRequestDialsTelAndRefusesOtherSchemes() throws Exception {
		start();
		assertTrue(activity.platformRequest("tel:10086"));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:10086"), dial.getData());
		// Any other scheme throws ConnectionNotFoundException and starts no activity.
		assertThrows(ConnectionNotFoundException.class, () -> activity.platformRequest("https://127.0.0.1/"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private int shortcuts() {
		int n = 0;
		// Only launcher install-shortcut broadcasts are counted; other intents are skipped.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				n++;
			}
		}
		return n;
	}

	private AlertDialog exitDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking the message makes any other dialog fail the test here.
		assertEquals(activity.getString(R.string.exit_string), shadowOf(dialog).getMessage());
		return dialog;
	}

	private void tapSoundButton() {
		MenuItem item = GM_Canvas.soundItem;
		tap(item.x + item.getWidth() / 2, item.y + item.image.getHeight() / 2);
	}

	/** Down on the title menu until the quit item, then confirm. */
	private void toQuit() {
		// Options 5 is the quit item; the loop gives up after eight presses, so a menu that never
		// reaches it still ends and the next wait fails.
		for (int i = 0; i < 8 && GM_Canvas.options != 5; i++) {
			press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_7_GUIT_GAME);
	}

	private void press(int keyCode) {
		key(keyCode);
		// The game loop sets get_KEY back to 0 once it has handled the key, so waiting for that
		// keeps two presses from landing in one tick.
		waitFor(() -> GM_Canvas.get_KEY == 0);
	}

	/** Runs the action that ends the app; System.exit(0) is caught, and the menu it cleared is restored. */
	@SuppressWarnings("removal")
	private void exits(Runnable action) throws Exception {
		SecurityManager before = System.getSecurityManager();
		AtomicInteger status = new AtomicInteger(-1);
		// Everything is permitted except exit, which records its code and throws; status stays -1
		// until an exit is tried.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
			// The exit can be reached on another thread, so the test polls until a code is
			// recorded.
			waitFor(() -> status.get() != -1);
		} finally {
			System.setSecurityManager(before);
			GM_Canvas.is_Touch = false; // the view let go of the canvas, so the release never came
			// Option 0 and a refilled about and exit menu let the next start offer both entries
			// again.
			GM_Canvas.options = 0;
			Field items = OptionMenuManager.class.getDeclaredField("items");
			items.setAccessible(true);
			@SuppressWarnings("unchecked")
			Map<Integer, Integer> menu = (Map<Integer, Integer>) items.get(null);
			menu.put(MeteoroidActivity.OPTIONMENU_ABOUT, R.string.about);
			menu.put(MeteoroidActivity.OPTIONMENU_EXIT, R.string.exit_title);
		}
		// A plain quit exits with code 0.
		assertEquals(0, status.get());
	}
}
