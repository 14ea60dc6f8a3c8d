/*
 * Stand-in for the Meteoroid runtime's Java Application Manager: it creates the MIDlet that the
 * manifest's application meta-data "MIDlet" names, starts, pauses, resumes and destroys it, keeps
 * the record stores' directory and hands platform requests to the activity.
 */
package org.meteoroid.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.meteoroid.util.AndroidActivityProxy;
import org.meteoroid.util.PlatformRequestListener;

public final class JavaApplicationManager {
    private static final JavaApplicationManager instance = new JavaApplicationManager();

    private AndroidActivityProxy proxy;
    private PlatformRequestListener platformRequestListener;
    private File rmsDirectory;
    private MIDlet current;
    private boolean paused;

    public static JavaApplicationManager getInstance() {
        return instance;
    }

    public void setMeteoroidActivity(Activity activity) {
        proxy = (AndroidActivityProxy) activity;
    }

    public AndroidActivityProxy getActivityProxy() {
        return proxy;
    }

    public void setPlatformRequestListener(PlatformRequestListener listener) {
        platformRequestListener = listener;
    }

    public void initRMS(Context context) {
        rmsDirectory = new File(context.getFilesDir(), "rms");
        rmsDirectory.mkdirs();
    }

    public File getRMSDirectory() {
        return rmsDirectory;
    }

    public MIDlet getCurrentMIDlet() {
        return current;
    }

    public void requestMIDletLauncher() {
        int noMIDlet = proxy.getActivity().getResources().getIdentifier("no_midlet_found", "string",
                proxy.getActivity().getPackageName());
        String name = proxy.getManifestMetaValue("MIDlet");
        try {
            current = (MIDlet) Class.forName(name.trim()).getConstructor().newInstance();
        } catch (Exception e) {
            proxy.makeToast(noMIDlet, Toast.LENGTH_LONG);
            return;
        }
        paused = false;
        call("startApp");
    }

    public void notifyPaused() {
        if (current != null && !paused) {
            paused = true;
            call("pauseApp");
            Display.getDisplay(current).notifyVisibility(false);
        }
    }

    public void notifyResumed() {
        if (current != null && paused) {
            paused = false;
            call("startApp");
            Display.getDisplay(current).notifyVisibility(true);
        }
    }

    public void notifyDestroyed() {
        if (current != null) {
            MIDlet midlet = current;
            current = null;
            call(midlet, "destroyApp", true);
        }
    }

    /**
     * The MIDlet ended itself: the application closes as the activity's own exit does. A MIDlet
     * that the manager destroyed already has nothing left to end.
     */
    public void midletDestroyed(MIDlet midlet) {
        if (current == midlet) {
            current = null;
            proxy.safeExit();
        }
    }

    public boolean platformRequest(String url) throws ConnectionNotFoundException {
        return platformRequestListener.platformRequest(url);
    }

    private void call(String name) {
        call(current, name);
    }

    /* The MIDlet's life-cycle methods are protected: the manager calls them as the platform does. */
    private static void call(MIDlet midlet, String name, Object... unconditional) {
        try {
            Method method = MIDlet.class.getDeclaredMethod(name,
                    unconditional.length == 0 ? new Class<?>[0] : new Class<?>[] { boolean.class });
            method.setAccessible(true);
            method.invoke(midlet, unconditional);
        } catch (Exception e) {
            throw new IllegalStateException(name + " failed", e);
        }
    }
}
