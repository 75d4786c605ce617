package app.result

/** Source of the values the app.flow collectors emit, one fetch per collector. */
interface Backend {
    suspend fun fetchPrimary(): Any?
    suspend fun fetchSecondary(): Any?
    suspend fun fetchTertiary(): Any?
}
