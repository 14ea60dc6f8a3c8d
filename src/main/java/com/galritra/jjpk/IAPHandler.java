package com.galritra.jjpk;

import android.app.Activity;
import android.os.Handler;

/**
 * The handler of the billing callbacks' messages (10000 init, 10001 billing, 10002 query), on the
 * activity's main thread.
 */
public class IAPHandler extends Handler {
	public IAPHandler(Activity context) {
		super(context.getMainLooper());
	}
}
