package app.handlers;

import speedtest.SpeedTestFlow;

import coroutines.Continuation;

import continuations.ContinuationImpl;

/**
 * Resume point for SpeedTestFlow.emit. It stores the result, sets the sign bit of label, and calls
 * emit again with itself.
 */
public final class FlowEmitContinuation extends ContinuationImpl {

    public final SpeedTestFlow flow;
    public Object result;
    public int label;

    public FlowEmitContinuation(SpeedTestFlow speedTestFlow, Continuation continuation) {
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
