package speedtest.state

/** Base of the speed-test states the screen collects (Testing, Finished, Error, IdleResult). */
abstract class SpeedTestResult
