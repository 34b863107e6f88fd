/*
 * A Function0 that defers one of four static calls on b_2. Each call takes the stored dispatcher
 * and value, and kind chooses which one runs when invoke is called.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

public final class FrameworkCallInvoker implements Function0 {
  public final com.braze.requests.framework.b_2 dispatcher;
  public final long value;
  public final int kind;

  public FrameworkCallInvoker(com.braze.requests.framework.b_2 dispatcher, long value, int kind) {
    this.kind = kind;
    this.dispatcher = dispatcher;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.b_2.d(dispatcher, value);
      case 1:
        return com.braze.requests.framework.b_2.c(dispatcher, value);
      case 2:
        return com.braze.requests.framework.b_2.a(dispatcher, value);
      // Kind 3, and any kind outside 0 to 2, calls b_2.b. An unexpected kind is therefore not
      // rejected but silently runs that call.
      default:
        return com.braze.requests.framework.b_2.b(dispatcher, value);
    }
  }
}
