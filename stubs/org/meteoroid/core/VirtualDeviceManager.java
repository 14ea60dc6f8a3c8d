/*
 * Stand-in for the Meteoroid runtime's virtual device manager: the virtual device is the Android
 * view that shows the current canvas and carries the user's input to it.
 */
package org.meteoroid.core;

import android.app.Activity;

import javax.microedition.lcdui.Canvas;

import org.meteoroid.plugin.vd.DefaultVirtualDevice;

public final class VirtualDeviceManager {
    public static VD virtualDevice;

    public static void loadVirtualDevice(Activity activity) {
        virtualDevice = new DefaultVirtualDevice(activity);
    }

    public interface VD {
        void setCanvas(Canvas canvas);

        void postInvalidate();

        void onDestroy();
    }
}
