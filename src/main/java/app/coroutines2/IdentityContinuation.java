/*
 * A ContinuationBase holding only the caller continuation; resuming passes the value to
 * Assertions.checkFailure and returns it unchanged.
 */
package app.coroutines2;

import app.ui.lambda.Continuation;

import app.coroutines.ContinuationBase;

import app.util.Assertions;

public final class IdentityContinuation extends ContinuationBase {

    public IdentityContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Assertions.checkFailure(object);
        return object;
    }
}
