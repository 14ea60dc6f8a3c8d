/*
 * Checks the first start: the application class, the exit text, the wait dialog's message and that
 * it is closed, the menu music playing, and copy_ID at 0. It then draws the view into a 480x320
 * bitmap and compares it with the canvas frame.
 */
package com.galritra.jjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.media.Player;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameCase {
	@Test
	public void titleComesUpWithMenuMusicAndTheWaitDialogCloses() throws Exception {
		start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertEquals("确定要退出游戏吗？", activity.getString(R.string.exit_string));
		assertEquals("请稍候.....", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertFalse("wait dialog", ShadowDialog.getLatestDialog().isShowing());

		assertEquals(Player.STARTED, musicState());
		assertEquals(0, GM_Canvas.copy_ID);

		// the view shows what GM_Canvas.paint drew: the start button's placeholder colour
		Bitmap shown = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		screen().draw(new Canvas(shown));
		int frame;
		// Locks the canvas as getFrame requires, so the frame is read between paints.
		synchronized (GM_MIDlet.canvas) {
			frame = GM_MIDlet.canvas.getFrame().getBitmap().getPixel(400, 215);
		}
		assertEquals(frame, shown.getPixel(400, 215));
		// A view showing one flat colour would fail here, because the button pixel must differ
		// from the pixel at 100, 100.
		assertTrue(frame != shown.getPixel(100, 100));
	}
}
