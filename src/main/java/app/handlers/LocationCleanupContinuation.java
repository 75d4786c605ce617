/*
 * A coroutine body that shows IP details on the given activity, but only if that activity already
 * holds IP info. create makes a fresh copy bound to a new completion. invoke builds that copy and
 * runs its body at once. invokeSuspend never suspends, so every run finishes in one step and
 * returns Unit.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.LocationActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LocationCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocationActivity activity;

    public LocationCleanupContinuation(LocationActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LocationCleanupContinuation(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationCleanupContinuation) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed result that carries a failure is rethrown here, before the activity is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);

        if (activity.getIpInfo() != null) {
            activity.showIpDetails();
        }

        return Unit.INSTANCE;
    }
}
