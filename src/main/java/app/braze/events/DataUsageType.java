/*
 * Lists four data usage categories: user data, app data, custom data and custom events.
 */
package app.braze.events;

public enum DataUsageType {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS;
}
