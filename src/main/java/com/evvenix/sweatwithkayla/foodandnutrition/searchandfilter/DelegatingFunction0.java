/*
 * Wraps another Function0 so it can be invoked through this class: in every mode it calls the
 * wrapped function once, discards its result and returns Unit.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingFunction0 implements Function0 {
    public final int mode;

    public DelegatingFunction0(int mode, Function0 function0) {
        this.mode = mode;
        this.function = function0;
    }

    public final Function0 function;

    @Override
    public final Object invoke() {
        // Exceptions from the wrapped function propagate unchanged.
        Function0 function0 = this.function;
        switch (this.mode) {
            case 0:
                function0.invoke();
                return Unit.INSTANCE;
            default:
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
