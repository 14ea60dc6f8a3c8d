/*
 * Stand-in for the Meteoroid runtime's default virtual device: a view that shows the current
 * canvas's frame scaled to the window (filtered while smoothScale is set), turns touches into
 * pointer events in canvas coordinates and keys into MIDP key codes. BACK and MENU stay with
 * the activity.
 */
package org.meteoroid.plugin.vd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.meteoroid.core.JavaApplicationManager;
import org.meteoroid.core.VirtualDeviceManager;

public class DefaultVirtualDevice extends View implements VirtualDeviceManager.VD {
    public static boolean smoothScale;

    private final Paint paint = new Paint();
    private Canvas canvas;

    public DefaultVirtualDevice(Activity activity) {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
        JavaApplicationManager.getInstance().getActivityProxy().changeContentView(this);
    }

    @Override
    protected void onDraw(android.graphics.Canvas target) {
        if (canvas == null) {
            return;
        }
        synchronized (canvas) {
            Image frame = canvas.getFrame();
            if (frame != null) {
                Bitmap bitmap = frame.getBitmap();
                paint.setFilterBitmap(smoothScale);
                target.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new Rect(0, 0, getWidth(), getHeight()), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int x = (int) (event.getX() * canvas.getWidth() / getWidth());
        int y = (int) (event.getY() * canvas.getHeight() / getHeight());
        canvas.dispatchPointer(event.getActionMasked(), x, y);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return key(true, keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return key(false, keyCode) || super.onKeyUp(keyCode, event);
    }

    /** Hands a key that MIDP has a code for to the canvas. */
    private boolean key(boolean pressed, int keyCode) {
        int key = toMIDPKey(keyCode);
        if (canvas == null || key == 0) {
            return false;
        }
        canvas.dispatchKey(pressed, key);
        return true;
    }

    /** 0 for a key that MIDP has no code for (BACK and MENU among them). */
    static int toMIDPKey(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        }
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            return -1;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            return -2;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            return -3;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            return -4;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            return -5;
        case KeyEvent.KEYCODE_SOFT_LEFT:
            return -6;
        case KeyEvent.KEYCODE_SOFT_RIGHT:
            return -7;
        case KeyEvent.KEYCODE_STAR:
            return '*';
        case KeyEvent.KEYCODE_POUND:
            return '#';
        default:
            return 0;
        }
    }

    public void onDestroy() {
        canvas = null;
    }
}
