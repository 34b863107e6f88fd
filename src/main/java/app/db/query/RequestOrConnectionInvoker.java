/*
 * A Function0 that runs either a framework call or an Http2Connection call, depending on which
 * constructor built it. The constructor sets kind itself, so the stored target always matches the
 * cast used in invoke.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class RequestOrConnectionInvoker implements Function0 {
  public final Object target;
  public final long value;
  public final int index;
  public final int kind;

  /**
   * Sets kind 0. The two constructors differ only in their argument order, (long, int) here and
   * (int, long) in the other.
   */
  public RequestOrConnectionInvoker(com.braze.requests.framework.h_2 target, long value, int index) {
    this.kind = 0;
    this.target = target;
    this.value = value;
    this.index = index;
  }

  /**
   * Sets kind 1 for an HTTP/2 connection. Swapping the index and value arguments would pick the
   * other constructor only if the first argument were also an h_2.
   */
  public RequestOrConnectionInvoker(Http2Connection target, int index, long value) {
    this.kind = 1;
    this.target = target;
    this.index = index;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.b_2.a((com.braze.requests.framework.h_2) target, value, index);
      default:
        // Kind 1 is the only value the constructors set here, so this branch is always the
        // connection call.
        return Http2Connection.z((Http2Connection) target, index, value);
    }
  }
}
