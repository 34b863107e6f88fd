/*
 * An empty Parceler-annotated type whose parcel carries only its identity.
 */
package com.evvenix.sweatwithkayla.entities;

import org.parceler.Parcel;

@Parcel
public class NewToday {

}
