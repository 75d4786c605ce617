package app.operations;

import L4.d;

import java.util.List;

public interface WorkOperation {
    /**
     * Receives the whole batch in one call and may throw any exception.
     */
    public Object execute(List<? extends WorkRequest> list, d<? super OperationResult> continuation) throws Exception;

    public List<String> getOperations();
}
