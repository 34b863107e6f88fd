/*
 * Row state for the picker list: pixel top and item index.
 */
package com.evvenix.sweatwithkayla.ui.widget.picker;

public class AbstractListItemHolder {
    int top;
    int index;

    public AbstractListItemHolder(int index) {
        this.index = index;
    }
}
