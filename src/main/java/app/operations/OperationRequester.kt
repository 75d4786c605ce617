package app.operations

/** The party a drained operation queue runs its operations for. */
interface OperationRequester
