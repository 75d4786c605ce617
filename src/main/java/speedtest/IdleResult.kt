package speedtest

import speedtest.state.SpeedTestResult

/** Speed-test state when no test runs. */
object IdleResult : SpeedTestResult()
