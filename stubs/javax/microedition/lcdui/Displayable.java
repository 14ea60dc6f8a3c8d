/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone:
 * the screen size comes from the device profile (org.meteoroid.core.DeviceManager).
 */
package javax.microedition.lcdui;

import org.meteoroid.core.DeviceManager;

public abstract class Displayable {
    public int getWidth() {
        return DeviceManager.device.width;
    }

    public int getHeight() {
        return DeviceManager.device.height;
    }
}
