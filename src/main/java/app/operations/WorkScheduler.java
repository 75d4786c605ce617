/*
 * Contract for a work queue. awaitInitialized and enqueueAndWait are Kotlin suspend calls that
 * take a Continuation, while enqueue, containsInstanceOf and forceExecuteOperations are plain
 * calls.
 */
package app.operations;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.reflect.KClass;

public interface WorkScheduler {
    Object awaitInitialized(Continuation<? super Unit> continuation);

    <T extends WorkRequest> boolean containsInstanceOf(KClass type);

    void enqueue(WorkRequest work, boolean force);

    Object enqueueAndWait(WorkRequest work, boolean force, Continuation<? super Boolean> continuation);

    void forceExecuteOperations();
}
