package app.splash

import android.util.Log
import app.vpn.config.VpnConfigBase

internal fun textTickerCoroutine(fragment: SplashFragment) {

    // Titles stop changing after 10000 ms.
    if (fragment.nativeAdDelay<= 10000) {
        val j = fragment.nativeAdDelay - 1000
        // One title per 3000 ms after the first 1000. For example, nativeAdDelay 7000 gives index
        // 2.
        val i = (j / 3000).toInt()

        Log.d("timer_", "checkTextTasks: index:$i")
        Log.d("timer_", "checkTextTasks: mTimeTextPassed:${fragment.nativeAdDelay}")

        val length = fragment.tabTitles.size


        if (i >= 0 && i < length) {
            if (VpnConfigBase.fallbackEnabled) {
                fragment.mFragmentBinding.preparingTitle.text = fragment.tabTitles[i]
            } else {
                fragment.mFragmentBinding.loadingTitle.text = fragment.tabTitles[i]
            }
        }

        fragment.nativeAdDelay += 1000
        fragment.loadNativeAd(1000)
    }
}
