/*
 * Empty marker type with no fields or methods; an instance carries no data beyond its type.
 */
package com.evvenix.sweatwithkayla.dashboard.items;

public class ShowPaywallEvent {
}
