package app.operations;

import G4.v_2;

import L4.d;

import app.reflect2.c;

public interface WorkScheduler {
    Object awaitInitialized(d<? super v_2> continuation);

    <T extends WorkRequest> boolean containsInstanceOf(c type);

    /**
     * force is passed through as given; enqueue returns without waiting, unlike enqueueAndWait.
     */
    void enqueue(WorkRequest work, boolean force);

    Object enqueueAndWait(WorkRequest work, boolean force, d<? super Boolean> continuation);

    void forceExecuteOperations();
}
