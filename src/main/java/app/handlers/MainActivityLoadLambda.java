package app.handlers;

import androidx.lifecycle.ViewModelProvider;

import com.soldemex.proxy.secure.privatevpn.activities.MainActivity;
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel;

import core.InitResult;

import results.ResultChecks;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import functions.SuspendFunction2;

import jobs.CoroutineScope2;

/**
 * Suspend lambda bound to a MainActivity. create makes a fresh instance per invocation, so no
 * state carries over between calls.
 */
public final class MainActivityLoadLambda extends SuspendLambda implements SuspendFunction2 {

    public final MainActivity activity;

    public MainActivityLoadLambda(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityLoadLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainActivityLoadLambda lambda = (MainActivityLoadLambda) create((CoroutineScope2) obj, (Continuation) obj2);
        InitResult initResult = InitResult.INSTANCE;
        // The body has no suspension point. It runs to completion here and InitResult.INSTANCE is
        // returned directly.
        lambda.invokeSuspend(initResult);
        return initResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // ViewModelProvider on the activity returns the activity-scoped ServerDataViewModel and
        // creates it on first use. The refresh is requested before handleStartVpn runs.
        MainActivity mainActivity = this.activity;
        ((ServerDataViewModel) new ViewModelProvider(mainActivity).get(ServerDataViewModel.class)).refreshServerData();
        int i = MainActivity.initialValue;
        mainActivity.handleStartVpn();
        return InitResult.INSTANCE;
    }
}
