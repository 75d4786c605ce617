package app.billing

/** The VPN connection state the app keeps in Global.connectionStatus. */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
