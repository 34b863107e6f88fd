/*
 * Event subscriber that forwards each triggered event to a static handler on g_2 along with
 * target. kind chooses the overload: 0 casts the event to the dispatch-manager event type, and any
 * other kind casts it to o_2.
 */
package app.db.query;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.o_2;

public final class EventForwarder implements IEventSubscriber {
  public final com.braze.requests.framework.g_2 target;
  public final int kind;

  public EventForwarder(com.braze.requests.framework.g_2 target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void trigger(Object event) {
    switch (kind) {
      case 0:
        com.braze.requests.framework.g_2.a(target, (com.braze.events.internal.dispatchmanager.c_2) event);
        break;
      // If an event of the other type arrives, the cast throws ClassCastException inside trigger,
      // and nothing is forwarded.
      default:
        com.braze.requests.framework.g_2.a(target, (o_2) event);
        break;
    }
  }
}
