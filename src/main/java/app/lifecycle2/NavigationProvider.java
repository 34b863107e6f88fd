/*
 * Lazy factory bound to an o_2 owner. Each invoke() builds a new object, chosen by kind.
 */
package app.lifecycle2;

import app.lifecycle2.o_2;
import app.lifecycle2.w_2;

import kotlin.jvm.functions.Function0;

public final class NavigationProvider implements Function0 {

    public final int kind; // 0 = navigation event handler, otherwise back-pressed dispatcher
    public final o_2 owner;

    public NavigationProvider(o_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                ba.a_2 mViewModel = new ba.a_2();
                // The new ba.a_2 is registered with the owner's navigation event dispatcher before
                // it is returned.
                owner.getNavigationEventDispatcher().b(mViewModel);
                yield mViewModel;
            }
            default -> new w_2(new aa.a_2(owner, 27));
        };
    }

}
