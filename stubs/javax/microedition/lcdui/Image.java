/*
 * Stand-in for the J2ME (MIDP 2.0) API class javax.microedition.lcdui.Image that the Meteoroid
 * runtime supplies on a phone, drawing on Android's graphics: an image is an android.graphics.Bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.meteoroid.core.DeviceManager;

import java.io.IOException;
import java.io.InputStream;

public class Image {
    private final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Loads a resource of the MIDlet jar; decoded mutable, so a Graphics can draw on it too. */
    public static Image createImage(String name) throws IOException {
        InputStream in = DeviceManager.device.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + name);
        }
        return new Image(bitmap);
    }

    /** A mutable image filled white. */
    public static Image createImage(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        return new Image(bitmap);
    }

    /** Pixels are 0xAARRGGBB, row after row; without processAlpha they are made opaque. */
    public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
        int[] pixels = rgb;
        if (!processAlpha) {
            pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = rgb[i] | 0xFF000000;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return new Image(bitmap);
    }

    public Graphics getGraphics() {
        return new Graphics(bitmap);
    }

    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** The backing bitmap (the runtime's view draws the canvas's frame image with it). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
