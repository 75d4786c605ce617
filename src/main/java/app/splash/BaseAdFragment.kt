/*
 * Sets the window's layout direction from the current locale when the fragment attaches, and
 * forwards resume, pause and destroy to an optional ad manager. While adManager is null, each
 * lifecycle hook only calls the superclass.
 */
package app.splash

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AdManager

abstract class BaseAdFragment : Fragment() {
    var adManager: AdManager? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val language = resources.configuration.locale.language
        // Arabic and Urdu are laid out right to left
        val direction = if ((language == "ar") || language == "ur") View.LAYOUT_DIRECTION_RTL
        else View.LAYOUT_DIRECTION_LTR
        requireActivity().window.decorView.layoutDirection = direction
    }


    override fun onResume() {
        super.onResume()
        // On resume the manager's banner and failure counters are reset to zero and its destroy
        // flag is cleared before the banner view resumes. Any exception is only printed.
        adManager?.let {
            try {
                it.bannerFailureCount = 0
                it.bannerHeight = 0
                it.failureCount = 0
                it.destroy = false
                it.bannerAdView?.resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        adManager?.pause()
    }


    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }
}
