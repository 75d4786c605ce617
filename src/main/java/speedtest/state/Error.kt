/*
 * A SpeedTestResult state that carries an error message string.
 */
package speedtest.state

internal data class Error(val error: String) : SpeedTestResult()
