package app.result

/** State of a background load: Idle, Loading, then Success or Error. */
sealed class AppResult

object Idle : AppResult()

object Loading : AppResult()
