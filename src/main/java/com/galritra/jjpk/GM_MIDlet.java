package com.galritra.jjpk;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the runtime starts. The first start creates the canvas, shows it and runs its
 * game loop on a thread of its own; destroyApp ends the loop.
 */
public class GM_MIDlet extends MIDlet {
	public static GM_MIDlet midlet;
	public static GM_Canvas canvas;

	/** Placeholders, like APPID and APPKEY: the store issues one code per item id (GM_Canvas.smsID). */
	private static final String[] PAYCODES = { "YOUR_PAYCODE_0", "YOUR_PAYCODE_1",
			"YOUR_PAYCODE_2", "YOUR_PAYCODE_3", "YOUR_PAYCODE_4", "YOUR_PAYCODE_5",
			"YOUR_PAYCODE_6", "YOUR_PAYCODE_7" };

	private boolean started = false;

	public GM_MIDlet() {
		midlet = this;
	}

	protected void startApp() {
		if (!started) {
			started = true;
			canvas = new GM_Canvas();
			Display.getDisplay(this).setCurrent(canvas);
			canvas.is_run = true;
			new Thread(canvas).start();
			MeteoroidActivity.instance.createJ();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		canvas.is_run = false;
	}

	/**
	 * Orders item GM_Canvas.smsID; the answer reaches MeteoroidActivity's IAPListener.
	 */
	public void buy(String name, String desc) {
		final String paycode = PAYCODES[GM_Canvas.smsID];
		final MeteoroidActivity activity = MeteoroidActivity.instance;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				MeteoroidActivity.purchase.order(activity, paycode, activity.mListener);
			}
		});
	}
}
