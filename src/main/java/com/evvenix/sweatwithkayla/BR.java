package com.evvenix.sweatwithkayla;

/**
 * Binding ids. Only _all, the id meaning "every property changed", is read.
 */
public class BR {
  public static final int _all = 0;
}
