package app.billing

/** The VPN connection state the app keeps in Global.G. */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
