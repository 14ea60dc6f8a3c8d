/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone.
 * serviceRepaints paints the canvas into its frame image, which the virtual device
 * (org.meteoroid.plugin.vd.DefaultVirtualDevice) shows; the virtual device and the application
 * manager hand input and visibility to the canvas through the dispatch methods.
 */
package javax.microedition.lcdui;

import android.view.MotionEvent;

import org.meteoroid.core.VirtualDeviceManager;

public abstract class Canvas extends Displayable {
    private Image frame;
    private boolean repaintPending;

    protected Canvas() {
    }

    public void setFullScreenMode(boolean mode) {
    }

    public final void repaint() {
        repaintPending = true;
    }

    public final void serviceRepaints() {
        if (!repaintPending) {
            return;
        }
        repaintPending = false;
        synchronized (this) {
            if (frame == null) {
                frame = Image.createImage(getWidth(), getHeight());
            }
            paint(frame.getGraphics());
        }
        if (VirtualDeviceManager.virtualDevice != null) {
            VirtualDeviceManager.virtualDevice.postInvalidate();
        }
    }

    /** The last frame painted, or null before the first; lock the canvas while reading it. */
    public final Image getFrame() {
        return frame;
    }

    protected abstract void paint(Graphics g);

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /** action: MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP; x and y in canvas pixels. */
    public final void dispatchPointer(int action, int x, int y) {
        if (action == MotionEvent.ACTION_DOWN) {
            pointerPressed(x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            pointerDragged(x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            pointerReleased(x, y);
        }
    }

    public final void dispatchKey(boolean pressed, int keyCode) {
        if (pressed) {
            keyPressed(keyCode);
        } else {
            keyReleased(keyCode);
        }
    }

    public final void dispatchVisibility(boolean shown) {
        if (shown) {
            showNotify();
        } else {
            hideNotify();
        }
    }
}
