/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone:
 * the application manager (org.meteoroid.core.JavaApplicationManager) drives its life cycle.
 */
package javax.microedition.midlet;

import javax.microedition.io.ConnectionNotFoundException;

import org.meteoroid.core.JavaApplicationManager;

public abstract class MIDlet {
    protected MIDlet() {
    }

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    public final void notifyDestroyed() {
        JavaApplicationManager.getInstance().midletDestroyed(this);
    }

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        return JavaApplicationManager.getInstance().platformRequest(url);
    }
}
