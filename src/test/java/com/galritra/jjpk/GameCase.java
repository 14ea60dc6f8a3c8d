package com.galritra.jjpk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.runner.RunWith;
import org.meteoroid.core.JavaApplicationManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does and plays the user's part: touches on the content view in the
 * game's 480x320 coordinates, keys through the activity, time for the game loop and main thread.
 * After each test the runtime destroys the MIDlet, which ends the game loop.
 */
@RunWith(GameRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameCase {
	protected ActivityController<MeteoroidActivity> controller;
	protected MeteoroidActivity activity;

	/** Starts the app and waits for the title screen. */
	protected void start() {
		controller = Robolectric.buildActivity(MeteoroidActivity.class).setup();
		activity = controller.get();
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU && GM_MIDlet.canvas.getFrame() != null);
	}

	/** Ends the game loop of the app of the test, as the runtime does when it destroys the MIDlet. */
	protected void stop() {
		JavaApplicationManager.getInstance().notifyDestroyed();
		waitFor(() -> GM_MIDlet.midlet == null);
	}

	@After
	public void stopGame() {
		if (JavaApplicationManager.getInstance().getCurrentMIDlet() != null) {
			stop();
		}
	}

	/** From the title: a new game, map 1, up to the level choice. */
	protected void toLevels() {
		tapUntil(380, 230, () -> GM_Canvas.STATE == GM_Canvas.ST_8_CHOICE_GAME_MAP);
		tapUntil(137, 75, () -> GM_Canvas.STATE == GM_Canvas.ST_9_CHOICE_GAME_SCENE);
	}

	/** From a chosen level: through the loading, the tip (a level's first start) and "ready" into play. */
	protected void intoPlay() {
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_10_GAME_TIP || GM_Canvas.STATE == GM_Canvas.ST_11_GAME_RUN);
		if (GM_Canvas.STATE == GM_Canvas.ST_10_GAME_TIP) {
			tapUntil(240, 160, () -> GM_Canvas.STATE == GM_Canvas.ST_11_GAME_RUN);
		}
		tapUntil(240, 160, () -> GM_Canvas.STATE == GM_Canvas.ST_12_PLAYER_START_GAME);
	}

	/**
	 * Taps until the game gets there. The game loop clears its key after each tick, so a tap that
	 * lands between its reading and its clearing is lost, as on a phone; the user taps again.
	 */
	protected void tapUntil(int x, int y, Callable<Boolean> there) {
		for (int tries = 0; tries < 3; tries++) {
			tap(x, y);
			if (reached(there, 1000)) {
				return;
			}
		}
		waitFor(there);
	}

	/** The state of the music's player (Player.STARTED while it plays). */
	protected static int musicState() throws Exception {
		Field player = Music.class.getDeclaredField("player");
		player.setAccessible(true);
		return ((Player) player.get(GM_Canvas.music)).getState();
	}

	protected View screen() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, int x, int y) {
		View view = screen();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 320f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap, with two ticks of the game loop between press and release and after it. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		pause(2 * GM_Canvas.run_Timer + 20);
		touch(MotionEvent.ACTION_UP, x, y);
		pause(2 * GM_Canvas.run_Timer + 20);
	}

	protected void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the game loop and the main thread run for ms milliseconds. */
	protected void pause(long ms) {
		for (long left = ms; left > 0; left -= 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Runs the game until the condition holds; fails after ten seconds. */
	protected void waitFor(Callable<Boolean> condition) {
		if (!reached(condition, 10000)) {
			throw new AssertionError("the game never got there");
		}
	}

	private boolean reached(Callable<Boolean> condition, long ms) {
		for (long left = ms; left > 0; left -= 10) {
			try {
				if (condition.call()) {
					return true;
				}
			} catch (Exception e) {
				// not yet
			}
			pause(10);
		}
		return false;
	}
}
