/*
 * Drives the shop, gift pack, activation and billing-answer flows by taps, with
 * MeteoroidActivity.purchase replaced by a Billing that counts orders and, when paid, answers 102.
 * startWith starts the game first and only then installs the billing object, so every buy in a
 * test goes through it. The tests read the seven SendMessage.RMS counters as one array through
 * counts(), in index order 0 to 6. The counters and the GM_Canvas flags are static and outlive a
 * test, so restore() sets them back after each one.
 */
package com.galritra.jjpk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;

public class ShopJobsTest extends GameCase {
	/** Test-only billing: counts the orders; a paid one answers 102, else the stand-in answers. */
	private static class Billing extends Purchase {
		int orders;
		boolean paid;

		@Override
		public String order(Context context, String paycode, final OnPurchaseListener listener) {
			// Counted before the paid check, so unpaid orders count too; tests compare orders
			// before and after a tap to know that an order was placed.
			orders++;
			if (!paid) {
				return super.order(context, paycode, listener);
			}
			// The 102 answer goes through answer rather than being called inside order.
			answer(new Runnable() {
				public void run() {
					listener.onBillingFinish(102, null);
				}
			});
			return null;
		}
	}

	private Billing billing;
	/**
	 * JUnit makes a new instance for each test, so this holds the music setting as it was before
	 * that test.
	 */
	private final boolean musicWas = GM_Canvas.IS_MUSIC;

	@After
	public void restore() {
		GM_Canvas.IS_MUSIC = musicWas;
		GM_Canvas.is_siwan = GM_Canvas.is_jhts = GM_Canvas.is_Touch = GM_Canvas.is_xg = false;
		GM_Canvas.smsID = SendMessage.prop = 0;
		// All seven counters go back to zero, because later tests compare counts() with new
		// int[7].
		SendMessage.RMS_0 = SendMessage.RMS_1 = SendMessage.RMS_2 = SendMessage.RMS_3 = 0;
		SendMessage.RMS_4 = SendMessage.RMS_5 = SendMessage.RMS_6 = 0;
	}

	@Test
	public void shopBuyEndsUnpaidAndResumesTheMusic() throws Exception {
		startWith(false);
		GM_Canvas.IS_MUSIC = true;
		toLevels();
		tap(240, 130);
		intoPlay();
		tap(450, 30); // shop icon
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_22_GAME_PROP);

		tap(125, 100); // 飞行火箭
		assertEquals(1, SendMessage.prop);
		GM_Canvas.stopMusic();
		// The wait below sees the music restart as a new Music object, which is why the old one is
		// kept here.
		Music before = GM_Canvas.music;
		tap(45, 280);
		waitFor(() -> GM_Canvas.music != before);
		assertEquals(1, billing.orders);
		assertEquals(2, GM_Canvas.smsID);
		assertEquals(Player.STARTED, musicState());
		assertEquals(GM_Canvas.ST_22_GAME_PROP, GM_Canvas.STATE);
		assertArrayEquals(new int[7], counts());
	}

	@Test
	public void giftPackFromTheTitleEndsUnpaidAndCloses() throws Exception {
		startWith(false);
		tap(30, 30);
		assertTrue(GM_MIDlet.canvas.is_dlb);
		// Waits until the pixel at 181, 191 matches the button image, so the tap below lands on a
		// drawn button.
		waitFor(() -> frame(181, 191) == Image.createImage("/lingqu.png").getBitmap().getPixel(4, 4));

		tap(240, 210); // 领取
		waitFor(() -> billing.orders == 1);
		idle();
		assertEquals(7, GM_Canvas.smsID);
		assertArrayEquals(new int[7], counts());
		assertTrue(GM_MIDlet.canvas.is_dlb);

		tap(417, 46); // 关闭
		assertFalse(GM_MIDlet.canvas.is_dlb);
		assertEquals(GM_Canvas.ST_1_TITLE_MENU, GM_Canvas.STATE);
		tap(380, 230); // the title takes taps again
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_8_CHOICE_GAME_MAP);
	}

	@Test
	public void paidItemsAreCreditedKeptAcrossARestartAndOwnedOnesNotSoldTwice() throws Exception {
		startWith(true);
		tap(30, 30);
		tap(240, 210); // 大礼包 (7)
		waitFor(() -> SendMessage.RMS_1 == 20);
		// The gift pack alone credits 20, 3 and 1 to counters 1, 2 and 4.
		assertArrayEquals(new int[] {0, 20, 3, 0, 1, 0, 0}, counts());
		tap(417, 46);

		GM_Canvas.is_siwan = true; // the trial level is played
		toLevels();
		tap(240, 130);
		waitFor(() -> GM_Canvas.is_jhts && GM_MIDlet.canvas.spt1 != null && GM_MIDlet.canvas.spt1.isActionOver);
		tap(400, 290);
		tap(100, 285); // 激活 (0)
		waitFor(() -> SendMessage.RMS_0 == 1);
		assertFalse(GM_Canvas.is_jhts);

		tap(240, 130);
		intoPlay();
		tap(450, 30);
		waitFor(() -> GM_Canvas.STATE == GM_Canvas.ST_22_GAME_PROP);
		// Tiles sit 79 px apart from x 46: 46, 125, 204, 283, 362, 441; each tap must add exactly
		// one order before the next tap.
		for (int prop = 0; prop < 6; prop++) {
			int orders = billing.orders;
			tap(46 + 79 * prop, 100);
			tap(45, 280); // ids 1..6
			waitFor(() -> billing.orders == orders + 1);
		}
		waitFor(() -> SendMessage.RMS_6 == 1);
		// Gift pack plus shop: for example counter 1 is 20 + 20 = 40, counter 2 is 3 + 3 = 6, and
		// counter 0 is 1 from the activation.
		int[] bought = {1, 40, 6, 1, 2, 1, 1};
		assertArrayEquals(bought, counts());

		for (int prop : new int[] {2, 4, 5}) { // 弹射鞋, 自动存档, 武装飞鸟 are owned
			tap(46 + 79 * prop, 100);
			tap(45, 280);
		}
		// 1 gift pack + 1 activation + 6 shop buys = 8; the three owned items add none.
		assertEquals(8, billing.orders);
		assertArrayEquals(bought, counts());

		GM_Canvas before = GM_MIDlet.canvas;
		stop();
		// Zeroing the counters between stop and start means that matching bought afterwards can
		// only come from saved data.
		SendMessage.RMS_0 = SendMessage.RMS_1 = SendMessage.RMS_2 = SendMessage.RMS_3 = 0;
		SendMessage.RMS_4 = SendMessage.RMS_5 = SendMessage.RMS_6 = 0;
		start();
		waitFor(() -> GM_MIDlet.canvas != before && GM_Canvas.STATE == GM_Canvas.ST_1_TITLE_MENU);
		assertArrayEquals(bought, counts());
	}

	@Test
	public void billingAnswersOtherThan102_104_1001Fail() throws Exception {
		start();
		GM_Canvas.IS_MUSIC = true;
		GM_Canvas.smsID = 2;
		int rockets = SendMessage.RMS_2;
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("OrderId", "1");
		activity.mListener.onBillingFinish(102, null);
		activity.mListener.onBillingFinish(104, order);
		activity.mListener.onBillingFinish(1001, null);
		// Each of the three successful answers adds 3 rockets while smsID is 2: 3 × 3 = 9.
		assertEquals(rockets + 9, SendMessage.RMS_2);

		for (int code : new int[] {100, 401, 103}) {
			Music before = GM_Canvas.music;
			activity.mListener.onBillingFinish(code, order);
			assertNotSame(before, GM_Canvas.music); // openBuyFail plays again
		}
		// The three failing codes add nothing to the 9.
		assertEquals(rockets + 9, SendMessage.RMS_2);

		// a failed activation (id 0) after the first level goes on to the loading screen, unpaid
		GM_Canvas.smsID = 0;
		GM_Canvas.is_xg = true;
		activity.mListener.onBillingFinish(401, null);
		assertEquals(GM_Canvas.ST_19_GAME_LOADING, GM_Canvas.STATE);
		assertEquals(0, SendMessage.RMS_0);
	}

	@Test
	public void shippedSettingsGrantNothingAndTheTrialStaysLocked() throws Exception {
		startWith(false);
		assertFalse(SendMessage.is_BBX);
		assertEquals("http://127.0.0.1/", SendMessage.str_url);
		assertEquals("", SendMessage.money); // no PerPrice entry
		assertEquals(0, SendMessage.RMS_0);
		// A settings path with nothing behind it gives no trial, no logo and an empty link.
		FromQY none = new FromQY("/none", "n73");
		assertFalse(none.getIsTryPlay());
		assertEquals(0, none.getLogoNum());
		assertEquals("", none.getUrlString());

		GM_Canvas.is_siwan = true;
		toLevels();
		tap(240, 130);
		waitFor(() -> GM_Canvas.is_jhts && GM_MIDlet.canvas.spt1 != null && GM_MIDlet.canvas.spt1.isActionOver);
		tap(400, 290);
		tap(100, 285); // 激活, unpaid
		waitFor(() -> billing.orders == 1);
		idle();
		assertEquals(0, SendMessage.RMS_0);
		assertFalse(GM_Canvas.is_jhts);
		assertEquals(GM_Canvas.ST_9_CHOICE_GAME_SCENE, GM_Canvas.STATE);
		// The unpaid activation leaves the level locked, so tapping it brings the prompt back and
		// the state does not change.
		tap(240, 130); // the level still asks for activation
		waitFor(() -> GM_Canvas.is_jhts);
		assertEquals(GM_Canvas.ST_9_CHOICE_GAME_SCENE, GM_Canvas.STATE);
	}

	private void startWith(boolean paid) {
		start();
		billing = new Billing();
		billing.paid = paid;
		MeteoroidActivity.purchase = billing;
	}

	private static int[] counts() {
		return new int[] {SendMessage.RMS_0, SendMessage.RMS_1, SendMessage.RMS_2, SendMessage.RMS_3,
				SendMessage.RMS_4, SendMessage.RMS_5, SendMessage.RMS_6};
	}

	private static int frame(int x, int y) {
		// serviceRepaints paints the frame while holding the canvas lock, so reading it under the
		// same lock never sees a half-drawn frame.
		synchronized (GM_MIDlet.canvas) {
			return GM_MIDlet.canvas.getFrame().getBitmap().getPixel(x, y);
		}
	}

}
