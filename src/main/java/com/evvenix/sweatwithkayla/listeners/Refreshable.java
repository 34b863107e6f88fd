/*
 * Declares a single no-argument refresh hook for implementers to run on demand.
 */
package com.evvenix.sweatwithkayla.listeners;

public interface Refreshable {
    void refresh();
}
