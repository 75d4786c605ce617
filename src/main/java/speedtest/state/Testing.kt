/*
 * A SpeedTestResult state holding a testing flag and the testType it applies to.
 */
package speedtest.state

internal data class Testing(
    val testing: Boolean,
    val testType: String
) : SpeedTestResult()
