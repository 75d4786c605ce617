/*
 * Suspend action for a failed flow. It receives the collector and the Throwable, makes a copy of
 * itself holding that Throwable, and reports the message through AppHelper.onError. kind selects
 * the variant: 1 and 2 behave the same, and only 0 writes to the Android log first. No branch
 * suspends, so every call finishes before invoke returns.
 */
package app.speedtest;

import app.concurrent.AppHelper;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

import android.util.Log;

// Passes the message of a failed flow to the helper; kind 0 also logs it.
public final class ErrorLogLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Set on each copy by invoke before its body runs; it stays null on an instance that was
     * constructed directly.
     */
    public Throwable throwable;
    public final int kind;
    public final AppHelper appHelper;

    /**
     * Arity 3: collector, Throwable and completion continuation.
     */
    public ErrorLogLambda(AppHelper appHelper, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.appHelper = appHelper;
    }

    @Override
    public final Object invoke(Object receiver, Object cause, Object completion) {
        // The collector is cast to FlowCollector, which checks its type, and is not used after
        // that.
        FlowCollector collector = (FlowCollector) receiver;
        Throwable error = (Throwable) cause;
        Continuation continuation = (Continuation) completion;
        // Kinds 0 and 1 are copied unchanged; any other kind becomes 2, so a kind of 5 yields a
        // copy of kind 2.
        switch (this.kind) {
            case 0:
                ErrorLogLambda errorLogLambda = new ErrorLogLambda(this.appHelper, continuation, 0);
                errorLogLambda.throwable = error;
                Unit initResult = Unit.INSTANCE;
                // Runs the body synchronously and returns Unit, since the body never suspends.
                errorLogLambda.invokeSuspend(initResult);
                return initResult;
            case 1:
                ErrorLogLambda errorLogLambda2 = new ErrorLogLambda(this.appHelper, continuation, 1);
                errorLogLambda2.throwable = error;
                Unit initResult2 = Unit.INSTANCE;
                errorLogLambda2.invokeSuspend(initResult2);
                return initResult2;
            default:
                ErrorLogLambda errorLogLambda3 = new ErrorLogLambda(this.appHelper, continuation, 2);
                errorLogLambda3.throwable = error;
                Unit initResult3 = Unit.INSTANCE;
                errorLogLambda3.invokeSuspend(initResult3);
                return initResult3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit initResult = Unit.INSTANCE;
        AppHelper appHelper = this.appHelper;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result is rethrown before anything is reported.
                ResultKt.throwOnFailure(result);
                Throwable throwable = this.throwable;
                // Example: a failure with message "timeout" logs "listServers: timeout" under tag
                // Servers and passes "timeout" to onError.
                Log.e("Servers", "listServers: " + throwable.getMessage());
                // String.valueOf turns a null message into the text "null", so onError always
                // receives a non-null string; a null throwable throws NullPointerException at
                // getMessage.
                appHelper.onError(String.valueOf(throwable.getMessage()));
                return initResult;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                appHelper.onError(String.valueOf(this.throwable.getMessage()));
                return initResult;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                appHelper.onError(String.valueOf(this.throwable.getMessage()));
                return initResult;
        }
    }
}
