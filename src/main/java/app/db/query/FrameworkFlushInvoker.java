/*
 * A Function0 that defers one of two static calls on g_2 with the stored target and value. Kind 0
 * calls b, and every other kind calls a.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

public final class FrameworkFlushInvoker implements Function0 {
  public final com.braze.requests.framework.g_2 target;
  public final long value;
  public final int kind;

  public FrameworkFlushInvoker(com.braze.requests.framework.g_2 target, long value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.g_2.b(target, value);
      // Any nonzero kind, negative ones included, takes this branch.
      default:
        return com.braze.requests.framework.g_2.a(target, value);
    }
  }
}
