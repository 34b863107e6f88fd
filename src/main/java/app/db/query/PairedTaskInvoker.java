/*
 * A Function0 that carries an executor, two longs and an untyped extra object, then runs one of
 * two static calls. kind decides both which call is made and which type extra is cast to.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

public final class PairedTaskInvoker implements Function0 {
  public final Object extra;
  public final com.braze.requests.framework.h_2 target;
  public final long first;
  public final long second;
  public final int kind;

  public PairedTaskInvoker(com.braze.requests.framework.h_2 target, long first, long second, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.first = first;
    this.second = second;
    this.extra = extra;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // With kind 0, extra must be a util g_2. A different object fails here with
        // ClassCastException.
        com.braze.requests.util.g_2 id = (com.braze.requests.util.g_2) extra;
        return com.braze.requests.framework.b_2.a(target, first, second, id);
      // Every nonzero kind expects extra to be a framework g_2 and passes first and second in the
      // same order as kind 0.
      default:
        com.braze.requests.framework.g_2 response = (com.braze.requests.framework.g_2) extra;
        return com.braze.requests.framework.g_2.a(target, first, second, response);
    }
  }
}
