/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone.
 * Sound output is a device and is not rebuilt here: a player keeps its state and plays nothing.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class Player implements Controllable {
    public static final int CLOSED = 0;
    public static final int UNREALIZED = 100;
    public static final int REALIZED = 200;
    public static final int PREFETCHED = 300;
    public static final int STARTED = 400;

    private int state = UNREALIZED;
    private int loopCount = 1;

    Player() {
    }

    public void realize() throws MediaException {
        checkOpen();
        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public void start() throws MediaException {
        checkOpen();
        state = STARTED;
    }

    public void stop() throws MediaException {
        checkOpen();
        if (state == STARTED) {
            state = PREFETCHED;
        }
    }

    public void close() {
        state = CLOSED;
    }

    public void setLoopCount(int count) {
        loopCount = count;
    }

    public int getState() {
        return state;
    }

    public Control getControl(String controlType) {
        if ("VolumeControl".equals(controlType) && state != UNREALIZED && state != CLOSED) {
            return new VolumeControl() {
            };
        }
        return null;
    }

    private void checkOpen() throws MediaException {
        if (state == CLOSED) {
            throw new MediaException("closed");
        }
    }
}
