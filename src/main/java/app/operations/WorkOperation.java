/*
 * Contract for running a list of work requests as a Kotlin suspend call and for listing operation
 * name strings.
 */
package app.operations;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface WorkOperation {
    public Object execute(List<? extends WorkRequest> list, Continuation<? super OperationResult> continuation) throws Exception;

    public List<String> getOperations();
}
