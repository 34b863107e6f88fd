/*
 * Suspend-state holder for a SafeCollector emit call. invokeSuspend stores the resumed value in
 * result, flags label and calls safeCollector.emit again with this object, so emit picks up from
 * the state kept here.
 */
package app.continuation;

import app.ui.lambda.Continuation;

import suspension.SuspendContinuation;

public final class EmitContinuation extends SuspendContinuation {
  public Object result;
  public int label;
  public final SafeCollector safeCollector;

  public EmitContinuation(SafeCollector safeCollector, Continuation continuation) {
    super(continuation);
    this.safeCollector = safeCollector;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    this.result = t;
    // Sign bit flags the continuation as being resumed
    this.label |= Integer.MIN_VALUE;
    // emit is handed null as its value, so result and label on this object are the only state
    // carried into the resumed call.
    return safeCollector.emit(null, this);
  }
}
