/*
 * Stand-in for the Meteoroid runtime's feature manager. On a phone it runs the feature plug-ins
 * that a game's package lists; this game lists none, so there is nothing to start, tell or end.
 */
package org.meteoroid.core;

import android.app.Activity;

public final class FeatureManager {
    public static void initFeatures(Activity activity) {
    }

    public static void onEvent(int event) {
    }

    public static void destoryFeatures() {
    }
}
