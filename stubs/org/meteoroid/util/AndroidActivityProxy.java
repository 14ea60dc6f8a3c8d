/*
 * Stand-in for the Meteoroid runtime's activity interface: what the runtime's stand-ins call on
 * the activity that hosts the MIDlet (MeteoroidActivity implements it).
 */
package org.meteoroid.util;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;

public interface AndroidActivityProxy {
    Activity getActivity();

    void changeContentView(View view);

    String getManifestMetaValue(String metakey);

    void makeToast(int stringId, int length);

    void showAbout();

    void showExit();

    void safeExit();

    ConnectivityManager getConnectivityManager();
}
