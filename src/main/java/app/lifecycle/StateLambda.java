/*
 * Suspend lambda with behaviour chosen by kind: kinds 0 to 4 each dispatch one ListFunction
 * through a Tracker's dispatcher, and any other kind moves an AnimationValue to a new value.
 * invoke binds a fresh copy to the incoming continuation and immediately runs that copy's
 * invokeSuspend with Unit. For kinds 0 to 4, invoke casts owner to Tracker and value to Activity,
 * even though dispatching never reads the activity. For other kinds, owner must be an
 * AnimationValue and value the requested target.
 */
package app.lifecycle;

import android.app.Activity;

import app.ui.lambda.Continuation;

import app.util.Assertions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.animation.AnimationValue;

import app.compose.MutableState;

import app.coroutines.SuspendLambda;

public final class StateLambda
extends SuspendLambda
implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object value;

    public StateLambda(Object owner, Object value, Continuation continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object) {
        StateLambda lambda;
        int n = this.kind;
        Continuation continuation = (Continuation)object;
        Object target = this.owner;
        switch (n) {
            default: {
                lambda = new StateLambda((AnimationValue)target, this.value, continuation, 5);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                lambda = new StateLambda((Tracker)target, (Activity)this.value, continuation, 4);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                lambda = new StateLambda((Tracker)target, (Activity)this.value, continuation, 3);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                lambda = new StateLambda((Tracker)target, (Activity)this.value, continuation, 2);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                lambda = new StateLambda((Tracker)target, (Activity)this.value, continuation, 1);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 0: 
        }
        Tracker tracker = (Tracker)target;
        Activity activity = (Activity)this.value;
        lambda = new StateLambda(tracker, activity, continuation, 0);
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Tracker tracker;
        int n = this.kind;
        Object target = this.owner;
        switch (n) {
            default: {
                Assertions.checkFailure(object);
                AnimationValue animation = (AnimationValue)target;
                // The running animation is stopped before the new value is clamped. The clamped
                // result is then written to both the value state and the target state, so the two
                // report the same value.
                AnimationValue.stop(animation);
                Object clamped = AnimationValue.clamp(animation, this.value);
                ((MutableState)animation.state.valueState).setValue(clamped);
                ((MutableState)animation.targetState).setValue(clamped);
                return Unit.INSTANCE;
            }
            case 4: {
                Assertions.checkFailure(object);
                tracker = (Tracker)target;
                tracker.getDispatcher().dispatch(new ListFunction(1, 7));
                return Unit.INSTANCE;
            }
            case 3: {
                Assertions.checkFailure(object);
                tracker = (Tracker)target;
                tracker.getDispatcher().dispatch(new ListFunction(1, 6));
                return Unit.INSTANCE;
            }
            case 2: {
                Assertions.checkFailure(object);
                tracker = (Tracker)target;
                tracker.getDispatcher().dispatch(new ListFunction(1, 4));
                return Unit.INSTANCE;
            }
            case 1: {
                Assertions.checkFailure(object);
                tracker = (Tracker)target;
                tracker.getDispatcher().dispatch(new ListFunction(1, 3));
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Assertions.checkFailure(object);
        tracker = (Tracker)target;
        tracker.getDispatcher().dispatch(new ListFunction(1, 2));
        return Unit.INSTANCE;
    }
}
