/*
 * Stand-in for the Meteoroid J2ME runtime's device manager, which can't be had here.
 * loadDevice reads the device profile (res/raw/device, key=value lines: width, height);
 * the device serves the MIDlet jar's resources from the game's resource root on the class path.
 */
package org.meteoroid.core;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class DeviceManager {
    public static Device device;

    public static void loadDevice(Activity activity) {
        Properties profile = new Properties();
        int id = activity.getResources().getIdentifier("device", "raw", activity.getPackageName());
        try (InputStream in = activity.getResources().openRawResource(id)) {
            profile.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("device profile unreadable", e);
        }
        device = new Device(Integer.parseInt(profile.getProperty("width").trim()),
                Integer.parseInt(profile.getProperty("height").trim()));
    }

    public static final class Device {
        public final int width;
        public final int height;

        Device(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** A name with or without a leading "/" means the same file at the root; null when there is none. */
        public InputStream getResourceAsStream(String name) {
            String path = name.startsWith("/") ? name.substring(1) : name;
            if (path.isEmpty() || path.endsWith("/")) {
                return null;
            }
            return DeviceManager.class.getClassLoader().getResourceAsStream(path);
        }

        public void onDestroy() {
        }
    }
}
