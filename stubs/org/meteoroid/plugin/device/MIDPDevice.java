/*
 * Stand-in for the Meteoroid runtime's MIDP device plug-in: only the flag that the activity
 * clears when its exit dialog closes.
 */
package org.meteoroid.plugin.device;

public class MIDPDevice {
    public static boolean is_pb;
}
