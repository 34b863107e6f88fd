/*
 * Suspend lambda with behaviour chosen by kind: kinds 0 and 1 dispatch a ListFunction through a
 * Tracker's dispatcher, and any other kind runs a database query and hands the cursor to a block
 * supplied by the caller. invoke receives the continuation, builds a fresh instance bound to it
 * with the same captured fields, and runs that copy's invokeSuspend with Unit. The target,
 * argument and extras must therefore have the types the kind expects: Tracker, Activity and Bundle
 * for kinds 0 and 1, and DatabaseHolder, String and Function1 otherwise.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import app.ui.lambda.Continuation;

import com.google.android.gms.internal.measurement.w3_2;

import app.util.Assertions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.data.DatabaseHolder;

import app.database.DatabaseCursor;

import app.coroutines.SuspendLambda;

public final class ActivityLambda
extends SuspendLambda
implements Function1 {
    public final Object extras;
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActivityLambda(Object target, Object argument, Object extras, Continuation continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object object) {
        Object owner;
        ActivityLambda lambda;
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                Continuation continuation = (Continuation)object;
                owner = this.target;
                lambda = new ActivityLambda((DatabaseHolder)owner, (String)this.argument, (Function1)this.extras, continuation, 2);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            Continuation continuation = (Continuation)object;
            owner = this.target;
            lambda = new ActivityLambda((Tracker)owner, (Activity)this.argument, (Bundle)this.extras, continuation, 1);
        } else {
            Continuation continuation = (Continuation)object;
            owner = this.target;
            lambda = new ActivityLambda((Tracker)owner, (Activity)this.argument, (Bundle)this.extras, continuation, 0);
        }
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n = this.kind;
        Object owner = this.target;
        switch (n) {
            default: {
                Assertions.checkFailure(object);
                // The query string comes from argument and the block from extras. If the block
                // fails, its throwable is rethrown after the cursor is passed to w3_2.r together
                // with that throwable; on success the same call runs with null before the result
                // is returned, so the cursor reaches that call on both paths.
                DatabaseCursor cursor = ((DatabaseHolder)owner).database.query((String)this.argument);
                Function1 block = (Function1)this.extras;
                Object result;
                try {
                    result = block.invoke(cursor);
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        // closes the cursor, keeping the original failure as the primary one
                        w3_2.r(cursor, throwable);
                    }
                }
                w3_2.r(cursor, null);
                return result;
            }
            case 1: {
                Assertions.checkFailure(object);
                ((Tracker)owner).getDispatcher().dispatch(new ListFunction(1, 5));
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Assertions.checkFailure(object);
        ((Tracker)owner).getDispatcher().dispatch(new ListFunction(1, 1));
        return Unit.INSTANCE;
    }
}
