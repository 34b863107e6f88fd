/*
 * A SuspendContinuation bound to a caller continuation and a coroutine context, whose resume step
 * passes the incoming value to Assertions.checkFailure and returns it unchanged.
 */
package app.coroutines2;

import app.ui.lambda.Continuation;

import app.coroutines.SuspendContinuation;

import app.util.Assertions;

import kotlin.coroutines.CoroutineContext;

public final class ContextContinuation extends SuspendContinuation {
    public ContextContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Assertions.checkFailure(object);
        return object;
    }
}
