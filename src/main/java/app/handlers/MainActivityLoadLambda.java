/*
 * Coroutine body for the MainActivity it captures. It asks the activity-scoped ServerDataViewModel
 * to refresh server data and then calls handleStartVpn. invoke builds a fresh copy through create
 * and runs it at once.
 */
package app.handlers;

import androidx.lifecycle.ViewModelProvider;

import com.soldemex.proxy.secure.privatevpn.activities.MainActivity;
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MainActivityLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public MainActivityLoadLambda(MainActivity mainActivity, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and the completion continuation.
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each copy carries only the activity and the new
        // continuation.
        return new MainActivityLoadLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MainActivityLoadLambda lambda = (MainActivityLoadLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit initResult = Unit.INSTANCE;
        // The body has no suspension point. It runs to completion here and Unit.INSTANCE is
        // returned directly.
        lambda.invokeSuspend(initResult);
        return initResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing below runs in that
        // case.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        // ViewModelProvider returns the view model already held for this activity, creating it on
        // first use, so repeated runs refresh the same instance.
        new ViewModelProvider(mainActivity).get(ServerDataViewModel.class).refreshServerData();
        int initialValue = MainActivity.initialValue;
        mainActivity.handleStartVpn();
        return Unit.INSTANCE;
    }
}
