package app.billing

/** Signal bars shown for a server's ping. */
enum class SignalStrength {
    EXCELLENT,
    TWO_BARS,
    THREE_BARS,
    FOUR_BARS,
}
