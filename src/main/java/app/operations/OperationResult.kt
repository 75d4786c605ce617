/*
 * Pairs a WorkResult with an optional id map, operation list and retryAfterSeconds, each
 * defaulting to null.
 */
package app.operations

class OperationResult(
    val result: WorkResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<WorkOperation>? = null,
    val retryAfterSeconds: Int? = null
)
