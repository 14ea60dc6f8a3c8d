/*
 * Stand-in for the Meteoroid runtime's listener that carries out MIDlet.platformRequest
 * (MeteoroidActivity implements it).
 */
package org.meteoroid.util;

import javax.microedition.io.ConnectionNotFoundException;

public interface PlatformRequestListener {
    boolean platformRequest(String url) throws ConnectionNotFoundException;
}
