/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evvenix.sweatwithkayla;

public class DataBindingInfo {
}
