/*
 * Sets one loading title per call, then adds 1000 to nativeAdDelay and calls loadNativeAd(1000).
 * Once nativeAdDelay exceeds 10000, a call does nothing.
 */
package app.splash

import android.util.Log
import app.vpn.config.VpnConfigBase

internal fun textTickerCoroutine(fragment: SplashFragment) {

    if (fragment.nativeAdDelay<= 10000) {
        // For nativeAdDelay 7000, elapsed is 6000 and index is 2, so each title covers three 1000
        // steps.
        val elapsed = fragment.nativeAdDelay - 1000
        val index = (elapsed / 3000).toInt()

        Log.d("timer_", "checkTextTasks: index:$index")
        Log.d("timer_", "checkTextTasks: mTimeTextPassed:${fragment.nativeAdDelay}")

        val length = fragment.loadingTitles.size


        if (index >= 0 && index < length) {
            if (VpnConfigBase.fallbackEnabled) {
                fragment.mFragmentBinding.preparingTitle.text = fragment.loadingTitles[index]
            } else {
                fragment.mFragmentBinding.loadingTitle.text = fragment.loadingTitles[index]
            }
        }

        fragment.nativeAdDelay += 1000
        fragment.loadNativeAd(1000)
    }
}
