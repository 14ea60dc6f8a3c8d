/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone.
 */
package javax.microedition.io;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {
    public ConnectionNotFoundException(String s) {
        super(s);
    }
}
