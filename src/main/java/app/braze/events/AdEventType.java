/*
 * Enumerates three ad event kinds: mobile app install, custom and other.
 */
package app.braze.events;

public enum AdEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;
}
