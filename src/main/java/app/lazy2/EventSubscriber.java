/*
 * Adapts a target object and a kind number to the event-subscriber interface, so one class can
 * stand in for four handlers. On trigger, the stored target and the incoming event are cast to the
 * types the chosen static handler expects and passed to it.
 */
package app.lazy2;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.c0_2;
import com.braze.events.internal.p_2;
import com.braze.events.internal.y_2;
import com.braze.managers.n;
import com.braze.managers.y0_2;

public final class EventSubscriber implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public EventSubscriber(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        // The casts are checked only when trigger runs, so the kind given to the constructor must
        // match the target's class and the events it will receive; a mismatch throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                com.braze.triggers.managers.f_2.a((com.braze.triggers.managers.f_2) this.target, (c0_2) event);
                return;
            case 1:
                com.braze.dispatch.h_2.a((com.braze.dispatch.h_2) this.target, (com.braze.events.internal.dispatchmanager.c_2) event);
                return;
            case 2:
                n.a((n) this.target, (y_2) event);
                return;
            default:
                y0_2.a((y0_2) this.target, (p_2) event);
                return;
        }
    }
}
