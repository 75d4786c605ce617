package app.handlers;

import app.handlers.SpeedTestCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for SpeedTestCollector.emit. It stores the result, sets the sign bit of label, and calls
 * emit again with itself.
 */
public final class FlowEmitContinuation extends ContinuationImpl {

    public final SpeedTestCollector flow;
    public Object result;
    public int label;

    public FlowEmitContinuation(SpeedTestCollector speedTestFlow, Continuation continuation) {
        super(continuation);
        this.flow = speedTestFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
