/*
 * A Function0 that holds one response object and, when invoked, passes it to one of three static
 * calls chosen by kind. Kind 0 uses f_2.b, kind 1 uses g_2.a, and every other kind uses g_2.b.
 */
package app.db.query;

import kotlin.jvm.functions.Function0;

public final class ResponseInvoker implements Function0 {
  public final com.braze.models.response.g_2 response;
  public final int kind;

  public ResponseInvoker(com.braze.models.response.g_2 response, int kind) {
    this.kind = kind;
    this.response = response;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return com.braze.requests.framework.f_2.b(response);
      case 1:
        return com.braze.models.response.g_2.a(response);
      // Kind 2, and any value outside 0 and 1, calls g_2.b.
      default:
        return com.braze.models.response.g_2.b(response);
    }
  }
}
