package app.billing

/** The server list's tabs. */
enum class ServerCategory {
    All,
    Streaming,
    Gaming,
}
