/*
 * Seven outcome constants: two kinds of success and five kinds of failure.
 */
package app.operations;

public enum WorkResult {
    SUCCESS,
    SUCCESS_STARTING_ONLY,
    FAIL_RETRY,
    FAIL_NORETRY,
    FAIL_UNAUTHORIZED,
    FAIL_CONFLICT,
    FAIL_PAUSE_OPREPO
}
