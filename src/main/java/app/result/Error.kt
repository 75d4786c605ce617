/*
 * The failing AppResult, carrying its error text as a string.
 */
package app.result

data class Error(val error: String) : AppResult()
