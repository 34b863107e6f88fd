/*
 * Holds a private nested list of ShoppingFoodGroup lists, with no methods.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.ArrayList;

public class ShoppingList {
    private ArrayList<ArrayList<ShoppingFoodGroup>> mList;
}
