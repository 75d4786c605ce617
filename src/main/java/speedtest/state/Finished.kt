/*
 * A SpeedTestResult state marking that a test of the named testType has finished.
 */
package speedtest.state

internal data class Finished(
    val testType: String
) : SpeedTestResult()
