package com.evvenix.sweatwithkayla.ui.widget.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a SweatPicker column and how each one is shown.
 */
public abstract class SweatPickerAdapter<T> {

    private final List<T> data;

    public SweatPickerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract String getDisplayString(T value);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    String getDisplayString(int position) {
        return getDisplayString(data.get(position));
    }
}
