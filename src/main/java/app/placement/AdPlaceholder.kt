package app.placement

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.soldemex.proxy.secure.privatevpn.R

/** The ad slot of a screen: a loading placeholder sized for the remote ad-size setting, and that setting's ad type. */
object AdPlaceholder {

    fun show(context: Context, frame: FrameLayout, sizeConfig: Long) {
        // A frame that already shows its ad keeps it (screens ask again on every resume).
        if (frame.childCount > 0 && frame.getChildAt(0) !is TextView) return
        val heightDp = if (typeOf(sizeConfig) == "banner") 50L else sizeConfig
        val placeholder = TextView(context)
        placeholder.gravity = Gravity.CENTER
        placeholder.setText(R.string.ad_loading)
        frame.removeAllViews()
        frame.addView(placeholder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (heightDp * context.resources.displayMetrics.density).toInt()))
    }

    fun typeOf(sizeConfig: Long): String = when (sizeConfig) {
        50L -> "ad_size_fifty"
        90L -> "ad_size_ninety"
        100L -> "ad_size_one_hundred"
        130L -> "ad_size_one_thirty"
        180L -> "ad_size_one_eighty"
        220L -> "ad_size_two_twenty"
        250L -> "ad_size_two_fifty"
        330L -> "ad_size_three_thirty"
        else -> "banner"
    }
}
