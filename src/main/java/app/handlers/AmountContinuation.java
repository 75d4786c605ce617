/*
 * Resume point for a suspended SpeedTestCollector.emit call: on resume it records the result,
 * marks label and calls emit again with 0.0 and itself.
 */
package app.handlers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AmountContinuation extends ContinuationImpl {

    public SpeedTestCollector collector;
    public final SpeedTestCollector target;
    public Object result;
    public double amount;
    public int label;

    public AmountContinuation(SpeedTestCollector speedTestCollector, Continuation continuation) {
        super(continuation);
        this.target = speedTestCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit it is being re-entered with an existing continuation rather than
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(0.0d, this);
    }
}
