/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone.
 */
package javax.microedition.media;

public interface Control {
}
