/*
 * Has no state or behavior; the marker constructor only delegates to the private one.
 */
package app.language

import kotlin.jvm.internal.DefaultConstructorMarker

class Utils private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
