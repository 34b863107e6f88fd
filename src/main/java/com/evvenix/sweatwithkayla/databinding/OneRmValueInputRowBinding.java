/*
 * Declares a single typed reference, the TextField of an input row, assigned once by the
 * constructor that subclasses call with the view already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.TextField;

public abstract class OneRmValueInputRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextField textField;

    static {
        DEFAULT_VALUE = 0;
    }

    public OneRmValueInputRowBinding(Object bindingComponent, View root, int localFieldCount
        , TextField textField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textField = textField;
    }
}
