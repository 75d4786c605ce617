package platform

import android.os.Build

/** Platform version checks. */
object PlatformChecks {
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= 26
}
