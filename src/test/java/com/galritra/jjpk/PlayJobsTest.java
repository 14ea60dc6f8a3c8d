package com.galritra.jjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;


import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

/** Help, a new game, play (jump, boost, falls), the rocket and pausing, driven by touches. */
public class PlayJobsTest extends GameCase {
	/** Screen x of a full jump's landing, counted from where the jump starts (18 px a frame). */
	private static final int LANDING = 270;

	@Test
	public void helpOpensFromTheTitleSwitchesTabsScrollsAndGoesBack() {
		start();
		tap(GM_Canvas.helpItem.x + 5, GM_Canvas.helpItem.y + 5);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_5_HELP);
		QYHelp help = GM_MIDlet.canvas.qyhelp;
		assertEquals(0, help.index);

		tap(60, 130); // second tab: the long text
		assertEquals(1, help.index);
		assertTrue(help.lst_string.length > help.fontLength);
		assertEquals(help.tiaoY1, help.tiaoY);

		touch(MotionEvent.ACTION_DOWN, 290, 250);
		touch(MotionEvent.ACTION_MOVE, 290, 100);
		touch(MotionEvent.ACTION_UP, 290, 100);
		assertTrue("text moved up", help.smsMove1 < 0);
		assertTrue("thumb moved down", help.tiaoY > help.tiaoY1);

		tap(60, 182); // third tab: short text, shown from its top
		assertEquals(2, help.index);
		assertEquals(0, help.smsMove1);

		tap(20, 20); // back
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU);
	}

	@Test
	public void newGameSkipsLockedMapsAndLevelsAndStartsLevelOne() {
		start();
		tap(380, 230);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_8_CHOICE_GAME_MAP);
		tap(350, 75); // map 2 is locked
		pause(300);
		assertEquals(GM_Canvas.ST_8_CHOICE_GAME_MAP, GM_Canvas.STATE);
		tap(137, 75);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_9_CHOICE_GAME_SCENE);
		assertEquals(0, GM_Canvas.IN_MAP);

		tap(450, 140); // next level: locked
		waitFor(() -> GM_Canvas.LevelsDigitalNum == 2);
		tap(240, 140);
		tap(440, 300); // next row: back to level 1, locked too
		waitFor(() -> GM_Canvas.options == 1);
		assertEquals(1, GM_Canvas.LevelsDigitalNum);
		tap(240, 140);
		pause(300);
		assertEquals(GM_Canvas.ST_9_CHOICE_GAME_SCENE, GM_Canvas.STATE);
		tap(440, 300);
		tap(440, 300); // rows wrap to the first
		waitFor(() -> GM_Canvas.options == 0);

		touch(MotionEvent.ACTION_DOWN, 240, 140);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_19_GAME_LOADING);
		touch(MotionEvent.ACTION_UP, 240, 140);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_10_GAME_TIP);
		tap(240, 140);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_11_GAME_RUN);
		tap(240, 140);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_12_PLAYER_START_GAME);
		assertEquals(1, GM_Canvas.LevelsDigitalNum);
		assertEquals(1, GM_MIDlet.canvas.Role.Role_State);
	}

	@Test
	public void jumpClearsAPitBoostNeedsUnlockingAndAFallCostsALife() {
		GM_Canvas c = play();
		jump(false);
		waitFor(() -> c.Role.Role_State == 1);
		assertEquals(GM_Canvas.ST_12_PLAYER_START_GAME, GM_Canvas.STATE);
		assertEquals(1, c.Role.Role_Life);

		touch(MotionEvent.ACTION_DOWN, 100, 200); // boost, still locked
		pause(150);
		assertFalse(GM_Canvas.is_Step_RUN);
		touch(MotionEvent.ACTION_UP, 100, 200);
		GM_Canvas.boolean_lock[0][0][GM_Canvas.run_tip2] = true;
		try {
			touch(MotionEvent.ACTION_DOWN, 100, 200);
			waitFor(() -> c.Role.Role_V0_X > GM_Data.V1_X);
			assertTrue(GM_Canvas.is_Step_RUN);
			touch(MotionEvent.ACTION_UP, 100, 200);
			assertFalse(GM_Canvas.is_Step_RUN);
		} finally {
			GM_Canvas.boolean_lock[0][0][GM_Canvas.run_tip2] = false;
		}

		jump(true);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF); // revive offer
		assertEquals(4, c.Role.Role_State);
		tap(300, 200); // no
		waitFor(() -> c.Role.Role_Life == 0);
		assertEquals(GM_Canvas.ST_12_PLAYER_START_GAME, GM_Canvas.STATE);
		assertEquals(0, c.Role.Role_State); // back on the ground, counting down
	}

	@Test
	public void rocketDoesNothingWithoutOneAndFliesSpendingOneWhenOwned() {
		GM_Canvas c = play();
		SendMessage.RMS_2 = 0;
		tap(25, 300);
		assertFalse(SendMessage.is_FLY);
		assertTrue(c.Role.Role_State != 3);

		SendMessage.RMS_2 = 2;
		try {
			waitFor(() -> {
				int x = c.Role.Role_S_X - c.Map.Map_S_X;
				return c.Role.Role_State == 1 && !pit(x + 18) && !pit(x + 36);
			});
			tap(25, 300);
			waitFor(() -> c.Role.Role_State == 3);
			assertFalse(SendMessage.is_FLY);
			assertEquals(1, SendMessage.RMS_2);
			SendMessage.RMS_2 = 0;
			SendMessage.DataLoad();
			assertEquals("saved", 1, SendMessage.RMS_2);
		} finally {
			SendMessage.RMS_2 = 0;
		}
	}

	@Test
	public void pauseMenuResumesRestartsAndGoesBackAndTheBackgroundPauses() throws Exception {
		GM_Canvas.IS_MUSIC = true;
		play();
		tap(460, 300);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_15_GAME_PAUSE);
		assertFalse(musicPlays());
		tap(150, 175); // resume
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_12_PLAYER_START_GAME);
		assertTrue(musicPlays());

		tap(460, 300);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_15_GAME_PAUSE);
		tap(240, 175); // restart: loads the level again, up to "ready"
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_11_GAME_RUN);
		tap(240, 140);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_12_PLAYER_START_GAME);

		controller.pause();
		assertEquals(GM_Canvas.ST_15_GAME_PAUSE, GM_Canvas.STATE);
		assertFalse(musicPlays());
		controller.resume();
		pause(200);
		assertEquals("still paused", GM_Canvas.ST_15_GAME_PAUSE, GM_Canvas.STATE);

		tap(330, 175); // back: to the level choice
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_9_CHOICE_GAME_SCENE);
	}

	@Test
	public void aFallWithoutLivesLeftEndsTheGameWithoutARevive() {
		GM_Canvas c = play();
		c.Role.Role_Life = 0; // lives lost as in the play test
		jump(true);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_18_GAME_FAIL || GM_Canvas.STATE == GM_Canvas.ST_27_IF);
		assertEquals(GM_Canvas.ST_18_GAME_FAIL, GM_Canvas.STATE);
	}

	@Test
	public void reviveOfferOpensTheShopWithoutStockAndRevivesInPlaceSpendingOne() {
		GM_Canvas c = play();
		jump(true);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF);
		tap(170, 200); // yes, but nothing to revive with
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_22_GAME_PROP);
		assertEquals(3, SendMessage.prop); // the revive item

		SendMessage.RMS_4 = 1; // as if one were bought here
		try {
			tap(440, 300); // back to the offer
			waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF);
			tap(170, 200); // yes: revive where it fell
			waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_12_PLAYER_START_GAME);
			assertEquals(0, SendMessage.RMS_4);
			assertEquals(1, c.backlife);
			SendMessage.RMS_4 = 1;
			SendMessage.DataLoad();
			assertEquals("saved", 0, SendMessage.RMS_4);
		} finally {
			SendMessage.RMS_4 = 0;
		}
	}

	@After
	@Override
	public void stopGame() {
		super.stopGame();
		GM_Canvas.is_jhts = false; // set if a level were won
	}

	/** A new game from the title into level 1 of map 1, running; no heart or bird in the way. */
	private GM_Canvas play() {
		start();
		toLevels();
		tap(240, 140);
		intoPlay();
		// both are placed at random and would add a life or start a flight
		GM_Canvas.RandomtaskY = -100;
		GM_Canvas.RandomtaskY1 = -100;
		return GM_MIDlet.canvas;
	}

	/**
	 * Waits while the chicken runs until a full jump from here comes down over a pit (intoPit) or
	 * over ground past a pit, then jumps (right half), holding until the top. The level's pits are
	 * placed at random, so the jump is timed from the map.
	 */
	private void jump(boolean intoPit) {
		GM_Canvas c = GM_MIDlet.canvas;
		waitFor(() -> {
			int x = c.Role.Role_S_X - c.Map.Map_S_X;
			if (c.Role.Role_State != 1 || pit(x) || pit(x + 18)) {
				return false;
			}
			if (intoPit) {
				return pit(x + LANDING) && pit(x + LANDING + 18);
			}
			boolean over = false;
			for (int d = 36; d < LANDING - 36; d += 16) {
				over |= pit(x + d);
			}
			return over && !pit(x + LANDING) && !pit(x + LANDING + 18) && !pit(x + LANDING + 36);
		});
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		waitFor(() -> c.Role.Role_V0_Y > 0);
		touch(MotionEvent.ACTION_UP, 400, 200);
	}

	private boolean pit(int x) {
		return GM_Canvas.Map_W[x / 16] == -1;
	}

	private boolean musicPlays() throws Exception {
		return musicState() == Player.STARTED;
	}
}
