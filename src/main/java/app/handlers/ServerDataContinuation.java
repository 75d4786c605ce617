/*
 * Resume point for a suspended SpeedTestCollector.emit call: on resume it records the result,
 * marks label and calls emit again with null and itself.
 */
package app.handlers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerDataContinuation extends ContinuationImpl {

    public SpeedTestCollector collector;
    public final SpeedTestCollector target;
    public Object result;
    public int label;

    public ServerDataContinuation(SpeedTestCollector speedTestCollector, Continuation continuation) {
        super(continuation);
        this.target = speedTestCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit is how emit recognises a resume and reuses this object instead of
        // building a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
