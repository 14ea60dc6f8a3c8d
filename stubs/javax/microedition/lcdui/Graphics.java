/*
 * Stand-in for the J2ME (MIDP 2.0) API class javax.microedition.lcdui.Graphics that the Meteoroid
 * runtime supplies on a phone, drawing on Android's graphics: an android.graphics.Canvas on a Bitmap.
 * It also carries the TRANS_* constants of lcdui.game.Sprite, which the game reads from here.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

public class Graphics {
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    public static final int TRANS_NONE = Sprite.TRANS_NONE;
    public static final int TRANS_MIRROR_ROT180 = Sprite.TRANS_MIRROR_ROT180;
    public static final int TRANS_MIRROR = Sprite.TRANS_MIRROR;
    public static final int TRANS_ROT180 = Sprite.TRANS_ROT180;
    public static final int TRANS_MIRROR_ROT270 = Sprite.TRANS_MIRROR_ROT270;
    public static final int TRANS_ROT90 = Sprite.TRANS_ROT90;
    public static final int TRANS_ROT270 = Sprite.TRANS_ROT270;
    public static final int TRANS_MIRROR_ROT90 = Sprite.TRANS_MIRROR_ROT90;

    /*
     * Per transform (indexed by its value), the matrix a, b, c, d that maps a point u, v of the
     * source region to a * u + b * v, c * u + d * v; a negative row is shifted by the drawn size.
     */
    private static final int[][] TRANSFORMS = {
            {1, 0, 0, 1}, {1, 0, 0, -1}, {-1, 0, 0, 1}, {-1, 0, 0, -1},
            {0, 1, 1, 0}, {0, -1, 1, 0}, {0, 1, -1, 0}, {0, -1, -1, 0}};

    private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    private final Canvas canvas;
    /** Not anti-aliased, so shapes cover whole pixels as on a MIDP phone. */
    private final Paint paint = new Paint(0);
    private Font font = DEFAULT_FONT;

    /** Draws into the given (mutable) bitmap. */
    public Graphics(Bitmap target) {
        canvas = new Canvas(target);
        // The clip lives in its own saved state so that setClip can replace it.
        canvas.save();
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        setColor(0);
    }

    public void setColor(int rgb) {
        paint.setColor(0xFF000000 | rgb);
    }

    public void setColor(int red, int green, int blue) {
        setColor((red << 16) | (green << 8) | blue);
    }

    public void setFont(Font font) {
        this.font = font != null ? font : DEFAULT_FONT;
    }

    public void setClip(int x, int y, int width, int height) {
        canvas.restore();
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void fillRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /** Outlines width + 1 by height + 1 pixels, as MIDP does. */
    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
    }

    /** Both end points are drawn. */
    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
    }

    /** MIDP angles run counter-clockwise from three o'clock; Android's run clockwise. */
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, paint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        Bitmap bitmap = img.getBitmap();
        canvas.drawBitmap(bitmap, left(x, bitmap.getWidth(), anchor), top(y, bitmap.getHeight(), anchor), paint);
    }

    /** The anchor places the transformed region; the ROT90 and ROT270 families swap width and height. */
    public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
            int x_dest, int y_dest, int anchor) {
        Bitmap bitmap = src.getBitmap();
        int[] t = TRANSFORMS[transform];
        int drawnWidth = t[0] != 0 ? width : height;
        int drawnHeight = t[0] != 0 ? height : width;
        float dx = left(x_dest, drawnWidth, anchor) + (t[0] + t[1] < 0 ? drawnWidth : 0);
        float dy = top(y_dest, drawnHeight, anchor) + (t[2] + t[3] < 0 ? drawnHeight : 0);
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {t[0], t[1], dx, t[2], t[3], dy, 0, 0, 1});
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, new Rect(x_src, y_src, x_src + width, y_src + height),
                new Rect(0, 0, width, height), paint);
        canvas.restore();
    }

    @SuppressWarnings("deprecation")
    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
            boolean processAlpha) {
        canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, paint);
    }

    public void drawString(String str, int x, int y, int anchor) {
        Paint text = font.paint;
        text.setColor(paint.getColor());
        float baseline = (anchor & BASELINE) != 0 ? y
                : (anchor & BOTTOM) != 0 ? y - text.descent() : y - text.ascent();
        canvas.drawText(str, left(x, Math.round(text.measureText(str)), anchor), baseline, text);
    }

    private static int left(int x, int width, int anchor) {
        return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
    }

    private static int top(int y, int height, int anchor) {
        return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
    }
}
