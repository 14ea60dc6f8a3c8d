/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone:
 * setCurrent shows a canvas on the virtual device (org.meteoroid.core.VirtualDeviceManager).
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

import org.meteoroid.core.VirtualDeviceManager;

public class Display {
    private static Display display;
    private static MIDlet owner;
    private Displayable current;

    public static Display getDisplay(MIDlet midlet) {
        if (owner != midlet) {
            owner = midlet;
            display = new Display();
        }
        return display;
    }

    public void setCurrent(Displayable next) {
        if (current instanceof Canvas && current != next) {
            ((Canvas) current).hideNotify();
        }
        current = next;
        if (next instanceof Canvas) {
            VirtualDeviceManager.virtualDevice.setCanvas((Canvas) next);
            ((Canvas) next).showNotify();
        }
    }

    public Displayable getCurrent() {
        return current;
    }

    /** The application manager tells the current canvas that the MIDlet was hidden or shown. */
    public void notifyVisibility(boolean shown) {
        if (current instanceof Canvas) {
            ((Canvas) current).dispatchVisibility(shown);
        }
    }
}
