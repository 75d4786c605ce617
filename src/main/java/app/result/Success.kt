/*
 * The successful AppResult, holding a list whose element type is not fixed.
 */
package app.result

data class Success(val list: List<*>) : AppResult()
