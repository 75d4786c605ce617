package app.billing

/** What the main button does next. */
enum class ButtonAction {
    CONNECT_BUTTON,
    NEXT_SERVER_BUTTON,
    NONE,
}
