/*
 * Declares one no-argument callback for implementers to handle updated settings.
 */
package com.evvenix.sweatwithkayla.listeners;

public interface SettingsChangedListener {
    void onSettingsUpdated();
}
