/*
 * Exposes whatever LifecycleRegistry is assigned to its public field as its Lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleHolder
implements LifecycleOwner {
    public LifecycleRegistry registry;

    @Override
    public Lifecycle getLifecycle() {
        return this.registry;
    }
}
