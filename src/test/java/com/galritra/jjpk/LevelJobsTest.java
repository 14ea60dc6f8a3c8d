/*
 * Plays level 1 of map 0 to its various ends: the results and best score, the trial's activation
 * prompt, death with and without a spare life or the revive item, game over with and without
 * auto-save, the continue after a restart, and the last level of a row; one test loads and decodes
 * maps directly. Tests set purchase counts in SendMessage by hand, move the role by shifting
 * game.Map under the canvas's lock, and read the game loop's state through until, which takes the
 * same lock. restore stops the game, zeroes the counts and flags the tests set and calls
 * GM_Canvas.initData, since these statics outlive each test.
 */
package com.galritra.jjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class LevelJobsTest extends GameCase {
	/**
	 * The state that play and intoPlay end in.
	 */
	private static final byte PLAY = GM_Canvas.ST_12_PLAYER_START_GAME;

	@After
	public void restore() {
		stopGame();
		SendMessage.RMS_0 = SendMessage.RMS_1 = SendMessage.RMS_4 = SendMessage.RMS_5 = 0;
		GM_Canvas.is_siwan = false;
		GM_Canvas.is_jhts = false;
		GM_Canvas.is_Touch = GM_Canvas.is_xg = false;
		GM_Canvas.LoadNum = GM_Canvas.copy_Map_S_X = GM_Canvas.copy_Map_S_Y = 0;
		GM_Canvas.initData();
	}

	@Test
	public void levelEndShowsTheScoreKeepsTheBestAndOpensTheNextLevel() throws Exception {
		start();
		// Activation owned, so the level's end shows the results instead of the activation prompt.
		SendMessage.RMS_0 = 1;
		play();
		tap(400, 200);
		toEnd();
		until(() -> GM_Canvas.Success_count > 80);
		int score = GM_Canvas.copy_End_Num;
		assertTrue(score > 0);
		// The first score becomes the best for map 0 level 0, and the next level's entry in
		// boolean_lock turns true.
		assertEquals(score, GM_Canvas.copy_end_Num[0][0][0]);
		assertTrue(GM_Canvas.boolean_lock[0][0][1]);
		// Without the auto-save item nothing is written to the store named "".
		assertFalse("no auto-save owned", stored("") != null);

		choose(215); // retry
		intoPlay();
		// A best set above any reachable score must survive the lower run that follows.
		GM_Canvas.copy_end_Num[0][0][0] = score + 1000000;
		toEnd();
		until(() -> GM_Canvas.Success_count > 80);
		assertEquals(score + 1000000, GM_Canvas.copy_end_Num[0][0][0]);

		choose(285); // next
		intoPlay();
		// Next from level 1 loads level 2.
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
	}

	@Test
	public void trialLevelOneEndAsksToActivateAndTheUnpaidBuyGoesToTheTitle() throws Exception {
		start();
		play();
		toEnd();
		// Without activation, level 1's end raises the prompt, marks the trial played, saves 1 in
		// the shiwan store and still opens the next level.
		until(() -> GM_Canvas.is_jhts);
		assertTrue(GM_Canvas.is_siwan);
		assertEquals(1, stored("shiwan")[0]);
		assertTrue(GM_Canvas.boolean_lock[0][0][1]);
		until(() -> GM_MIDlet.canvas.spt1 != null && GM_MIDlet.canvas.spt1.isActionOver);
		Sprite looping = new Sprite(); // the opening's two frames, played as a loop
		// frameIndex is sampled before each of eight draws; seeing frame 1 more than once shows
		// drawAction with these flags cycles the frames instead of halting after one pass.
		looping.iniLight(GM_MIDlet.canvas.spt1.ani);
		int lastShown = 0;
		for (int draw = 0; draw < 8; draw++) {
			lastShown += looping.frameIndex == 1 ? 1 : 0;
			GM_MIDlet.canvas.drawAction(Image.createImage(480, 320).getGraphics(), looping, true, 0, 0, 0, true);
		}
		assertTrue("the last frame shows, again and again", lastShown > 1);
		// SendMessage.send only sets a flag, so the buy never succeeds: the prompt closes, the
		// title returns and RMS_0 stays 0.
		buyOrCancel(100);
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU);
		assertFalse(GM_Canvas.is_jhts);
		assertEquals(0, SendMessage.RMS_0);
	}

	@Test
	public void afterTheTrialLevelEveryLevelStartAsksAgainAndCancelCloses() throws Exception {
		start();
		play();
		toEnd();
		until(() -> GM_Canvas.is_jhts);
		buyOrCancel(370); // cancel at the level's end also leaves for the title
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU);

		stop();
		// Clearing the flag in memory before the restart means its being true afterwards was read
		// from the store.
		GM_Canvas.is_siwan = false;
		start();
		assertTrue("saved", GM_Canvas.is_siwan);
		toLevels();
		// With the trial played and no activation, choosing level 1 again raises the prompt at
		// once.
		tap(240, 130);
		assertTrue(GM_Canvas.is_jhts);
		buyOrCancel(370);
		assertFalse(GM_Canvas.is_jhts);
		tap(240, 130);
		assertTrue(GM_Canvas.is_jhts);
		// An unpaid buy here returns to the level choice, not to the title as at a level's end.
		buyOrCancel(100);
		pause(300);
		assertFalse(GM_Canvas.is_jhts);
		assertEquals(GM_Canvas.ST_9_CHOICE_GAME_SCENE, GM_Canvas.STATE);
		assertEquals(0, SendMessage.RMS_0);
	}

	@Test
	public void deathWithALifeLeftAsksToReviveAndTheRespawnCostsALife() throws Exception {
		start();
		play();
		GM_Canvas game = GM_MIDlet.canvas;
		assertEquals(1, game.Role.Role_Life);
		pause(1000);
		fall(0);
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF);
		// With no revive item IF_STATE is 1; reviveWithTheItem sees 0 when one is owned.
		assertEquals(1, GM_Canvas.IF_STATE);
		tap(170, 200); // revive: no item, so the shop opens on it
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_22_GAME_PROP);
		assertEquals(3, SendMessage.prop);
		tap(440, 290); // back
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF);
		tap(300, 200); // no
		// Refusing still respawns the role but spends the life: Role_Life falls to 0 and play
		// resumes with Role_State 0.
		until(() -> game.Role.Role_Life == 0);
		assertEquals(PLAY, GM_Canvas.STATE);
		assertEquals(0, game.Role.Role_State);
	}

	@Test
	public void noLifeLeftEndsTheGameAndLosesProgressUnlessAutoSaved() throws Exception {
		start();
		play();
		// Game over without auto-save clears the unlock set just before.
		GM_Canvas.boolean_lock[0][0][1] = true;
		lastFall();
		assertFalse(GM_Canvas.boolean_lock[0][0][1]);

		tap(185, 170); // again
		intoPlay();
		assertEquals(1, GM_MIDlet.canvas.Role.Role_Life);
		// With auto-save owned the same game over keeps it.
		SendMessage.RMS_5 = 1;
		GM_Canvas.boolean_lock[0][0][1] = true;
		lastFall();
		assertTrue(GM_Canvas.boolean_lock[0][0][1]);
	}

	@Test
	public void reviveWithTheItemSpendsItAndGoesOnNearWhereTheRoleFell() throws Exception {
		start();
		SendMessage.RMS_4 = 1;
		play();
		GM_Canvas game = GM_MIDlet.canvas;
		// Dying 150 tiles in gives a respawn point that can be told apart from the level's start.
		fall(150);
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_27_IF);
		assertEquals(0, GM_Canvas.IF_STATE);
		tap(170, 200);
		until(() -> game.Role.Role_Life == 0);
		assertEquals(0, SendMessage.RMS_4);
		// DataSave writes RMS_0 to RMS_6 as four-byte ints in order, so bytes 16 to 19 hold RMS_4;
		// 0 there shows the spent item was saved.
		assertEquals(0, new DataInputStream(new ByteArrayInputStream(stored("SendMessage"), 16, 4)).readInt());
		// Below -50 tiles the map is still far along, so the role went on near the fall instead of
		// back at the start.
		assertTrue(game.Map.Map_S_X < -50 * game.e_Map.tileW);
	}

	@Test
	public void autoSaveKeepsProgressAndContinueResumesIt() throws Exception {
		start();
		SendMessage.RMS_0 = 1;
		SendMessage.RMS_5 = 1;
		SendMessage.DataSave();
		// The title only offers continue once it sees the saved auto-save and activation.
		waitFor(() -> GM_Canvas.is_Continue);
		tapUntil(380, 230, () -> GM_Canvas.STATE == GM_Canvas.ST_8_CHOICE_GAME_MAP);
		tapUntil(40, 300, () -> !GM_Canvas.is_Continue); // 是: start over
		tapUntil(137, 75, () -> GM_Canvas.STATE == GM_Canvas.ST_9_CHOICE_GAME_SCENE);
		tap(240, 130);
		intoPlay();
		toEnd();
		until(() -> GM_Canvas.is_Success);
		// The auto-save store "" starts with the ints 0 and 2 once level 1 is won.
		DataInputStream saved = new DataInputStream(new ByteArrayInputStream(stored("")));
		assertEquals(0, saved.readInt());
		assertEquals(2, saved.readInt());

		stop();
		// initData and the cleared flag drop the progress in memory, so what the restart shows
		// comes from the store.
		GM_Canvas.initData();
		GM_Canvas.is_Continue = false;
		start();
		assertTrue(GM_Canvas.boolean_lock[0][0][1]);
		tap(380, 295);
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_11_GAME_RUN);
		// The continue button resumes at level 2.
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
	}

	@Test
	public void finishingARowsLastLevelShowsTheRowCleared() throws Exception {
		start();
		SendMessage.RMS_0 = 1;
		toLevels();
		// Level index 3 is unlocked so the tap at x 20 can move the choice on to level 4, the
		// row's last.
		GM_Canvas.boolean_lock[0][0][3] = true;
		tap(20, 140);
		tap(240, 130);
		intoPlay();
		assertEquals(4, GM_Canvas.LevelsDigitalNum);
		toEnd();
		until(() -> GM_Canvas.Success_count > 80);
		choose(285);
		// Next after a row's last level shows ST_16_GAME_SUCCESS instead of loading another level.
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_16_GAME_SUCCESS);
	}

	/** From the title to level 1 of map 0, running. */
	private void play() {
		toLevels();
		tap(240, 130);
		intoPlay();
	}

	/** Puts the running role on the ground a few tiles before the map's end. */
	private void toEnd() {
		GM_Canvas game = GM_MIDlet.canvas;
		synchronized (game) {
			int w = game.e_Map.tileW;
			// col is the role's tile column; shifting the map left by tileWSize - 12 - col tiles
			// puts the role at column tileWSize - 12, so with tileWSize 200 and col 5 it moves 183
			// tiles to column 188.
			int col = (game.Role.Role_S_X - game.Map.Map_S_X) / w;
			game.Map.Map_S_X -= (game.e_Map.tileWSize - 12 - col) * w;
		}
	}

	/** Takes the last life by a fall and waits for the game over. */
	private void lastFall() {
		pause(1000);
		// A life of 0 first makes this fall end the game instead of asking to revive.
		GM_MIDlet.canvas.Role.Role_Life = 0;
		fall(0);
		until(() -> GM_Canvas.STATE == GM_Canvas.ST_18_GAME_FAIL);
	}

	/** Waits for a condition on what the game loop does, read between two of its frames. */
	private void until(Callable<Boolean> condition) {
		waitFor(() -> {
			synchronized (GM_MIDlet.canvas) {
				return condition.call();
			}
		});
	}

	/** Moves the role on by some tiles and drops it below the ground, as a fall into a pit does. */
	private void fall(int tiles) {
		GM_Canvas game = GM_MIDlet.canvas;
		synchronized (game) {
			// 2000 pixels down lands the role well below the ground.
			game.Map.Map_S_X -= tiles * game.e_Map.tileW;
			game.Map.Map_S_Y -= 2000;
			GM_Canvas.copy_get_Step = 0;
		}
	}

	@Test
	public void mapsLoadAgainReadLongRunsAndTakeAnOpenFirstColumn() throws Exception {
		start();
		Map map = new Map();
		// The same map must load twice, and drawing after the reload must not throw.
		assertTrue(map.LoadMap("/map1/m1", "map0"));
		assertTrue(map.LoadMap("/map1/m1", "map0"));
		map.drawMap(Image.createImage(480, 320).getGraphics(), 0, 0, 0x14);

		map.tileWSize = 20;
		map.tileGroup = new short[1][2][20];
		// 20 << 11 | 1 << 3 is 40968, held as the short -24568 and written high byte first, as
		// readShort reads it; tile 1 is 8 in the grid, and index 19 holding it shows the run
		// filled the whole row.
		short run = (short) (20 << 11 | 1 << 3); // 20 cells of tile 1
		map.LoadTileRLEValue(0, new DataInputStream(new ByteArrayInputStream(
				new byte[] {0, 1, (byte) (run >> 8), (byte) run})));
		assertEquals(1 << 3, map.tileGroup[0][0][19]);

		map.tileWSize = 4;
		map.tileHSize = map.Fact_tileHSize = 1;
		// Columns 0 and 2 hold -1, so the first column is the open kind the test name refers to.
		map.tileGroup = new short[][][] {{{-1, 1 << 2, -1, 1 << 2}}}; // ground in columns 1 and 3
		map.getOneTile();
		assertEquals(2, map.copyTile[1]);
	}

	/** On the results: a tap that ends the score's count, then the button at x. */
	private void choose(int x) {
		until(() -> GM_Canvas.Success_count > 80);
		tap(240, 60);
		tap(x, 220);
	}

	/** Waits out the activation screen's opening, then taps buy (x 100) or cancel (x 370). */
	private void buyOrCancel(int x) {
		until(() -> GM_MIDlet.canvas.spt1 != null && GM_MIDlet.canvas.spt1.isActionOver);
		tap(410, 290);
		tap(x, 285);
	}

	/**
	 * Returns null when the store is missing or empty, else its record 1.
	 */
	private byte[] stored(String name) throws Exception {
		RecordStore store;
		try {
			store = RecordStore.openRecordStore(name, false);
		} catch (Exception e) {
			return null;
		}
		byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
		store.closeRecordStore();
		return data;
	}
}
