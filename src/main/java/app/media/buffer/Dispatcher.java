/*
 * Pairs an Android Handler with the EventListener2 that DispatchTask calls. The pending field is a
 * mutable flag that starts false.
 */
package app.media.buffer;

import android.os.Handler;

public final class Dispatcher {

  public final Handler handler;
  public final EventListener2 listener;

  public boolean pending;

  public Dispatcher(Handler handler, EventListener2 listener) {
    this.handler = handler;
    this.listener = listener;
  }


}
