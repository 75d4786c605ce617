package app.handlers;

import app.handlers.SpeedTestCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for SpeedTestCollector.emit. It stores the result, sets the sign bit of label, and calls
 * emit again with itself.
 */
public final class FlowEmitContinuation extends ContinuationImpl {

    public final SpeedTestCollector target;
    public Object result;
    public int label;

    public FlowEmitContinuation(SpeedTestCollector speedTestCollector, Continuation continuation) {
        super(continuation);
        this.target = speedTestCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
