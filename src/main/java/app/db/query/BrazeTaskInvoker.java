package app.db.query;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeTaskInvoker implements Function0 {
  public final Object second;
  public final Object first;
  public final long value;
  public final int kind;

  public BrazeTaskInvoker(Object second, Object first, long value, int kind) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.value = value;
  }

  /**
   * Same fields as the first constructor, but value comes before first in the parameter list, so
   * callers must mind the argument order.
   */
  public BrazeTaskInvoker(com.braze.requests.framework.h_2 second, long value, Object first, int kind) {
    this.kind = kind;
    this.second = second;
    this.value = value;
    this.first = first;
  }

  public BrazeTaskInvoker(com.braze.requests.framework.g_2 first, com.braze.requests.framework.h_2 second, long value) {
    kind = 1;
    this.first = first;
    this.second = second;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    // Nothing checks the field types before this switch. If a kind does not match the objects
    // given at construction, the mismatch shows up as a ClassCastException when invoke runs, not
    // when the object is built.
    switch (kind) {
      case 0: {
        com.braze.requests.framework.h_2 executor = (com.braze.requests.framework.h_2) second;
        com.braze.models.response.d_2 response = (com.braze.models.response.d_2) first;
        return com.braze.requests.framework.e_2.a(executor, value, response);
      }
      case 1: {
        com.braze.requests.framework.g_2 dispatcher = (com.braze.requests.framework.g_2) first;
        com.braze.requests.framework.h_2 executor = (com.braze.requests.framework.h_2) second;
        long retryDelay = value;
        return com.braze.requests.framework.e_2.a(dispatcher, executor, retryDelay);
      }
      case 2: {
        com.braze.requests.framework.h_2 executor = (com.braze.requests.framework.h_2) second;
        com.braze.requests.framework.i_2 response = (com.braze.requests.framework.i_2) first;
        return com.braze.requests.framework.h_2.a(executor, response, value);
      }
      case 3: {
        com.braze.requests.framework.h_2 executor = (com.braze.requests.framework.h_2) second;
        com.braze.requests.framework.h_2 dispatcher = (com.braze.requests.framework.h_2) first;
        long retryDelay = value;
        // In kind 3 both stored objects are cast to the same executor type, and the order of the
        // arguments to c_2.a differs from the field order.
        return com.braze.requests.framework.queue.c_2.a(executor, retryDelay, dispatcher);
      }
      // Every kind outside 0 to 3, including negative ones, ends up here. For example, kind 4
      // casts second to Braze and first to String and calls Braze.e0 with value.
      default:
        return Braze.e0((Braze) second, (String) first, value);
    }
  }
}
