/*
 * Holds the LocalSavedState key, whose default comes from a c0_2 factory.
 */
package app.state;

import de.c0_2;

import t0.k2_2;

public abstract class SaveableDefaults {
    public static final k2_2 LocalSavedState;

    static {
        c0_2 defaultFactory = new c0_2(6);
        LocalSavedState = new k2_2(defaultFactory);
    }
}
