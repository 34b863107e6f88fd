/*
 * A Function0 that holds an executor and a long and, when invoked, passes them to one of six
 * static calls spread over several framework classes, chosen by kind. The two-argument constructor
 * always sets kind 2.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

public final class FrameworkTaskInvoker implements Function0 {
  public final com.braze.requests.framework.h_2 target;
  public final long value;
  public final int kind;

  /**
   * The parameter order (long first) is what separates this constructor from the three-argument
   * one, and it fixes kind to 2.
   */
  public FrameworkTaskInvoker(long value, com.braze.requests.framework.h_2 target) {
    kind = 2;
    this.value = value;
    this.target = target;
  }

  public FrameworkTaskInvoker(com.braze.requests.framework.h_2 target, long value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.b_2.a(target, value);
      case 1:
        return com.braze.requests.framework.e_2.a(target, value);
      case 2:
        // The only case that passes value before target, matching the order g_2.b expects.
        return com.braze.requests.framework.g_2.b(value, target);
      case 3:
        return com.braze.requests.framework.h_2.a(target, value);
      case 4:
        return com.braze.requests.framework.queue.i_2.b(target, value);
      // Kind 5, and any kind above it or below 0, calls i_2.c.
      default:
        return com.braze.requests.framework.queue.i_2.c(target, value);
    }
  }
}
