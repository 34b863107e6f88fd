/*
 * A Function0 that defers a call taking only the stored o_2 target. Kind 0 sends it to g_2.a, and
 * every other kind sends it to g0_2.a.
 */
package app.db.query;

import com.braze.events.internal.o_2;
import com.braze.managers.g0_2;

import kotlin.jvm.functions.Function0;

public final class ManagerInvoker implements Function0 {
  public final o_2 target;
  public final int kind;

  public ManagerInvoker(o_2 target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.g_2.a(target);
      // Any nonzero kind, negative ones included, takes this branch.
      default:
        return g0_2.a(target);
    }
  }
}
