package app.handlers

import android.view.View
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.PremiumActivity

class PremiumTabHandler(
    val activity: PremiumActivity
) {

    /**
     * view.tag must be the text of an integer, or toInt throws NumberFormatException. Tags outside
     * 1 to 3 change nothing. Each branch sets all three images and all three backgrounds, so
     * nothing from the previous selection is left behind. The gradient marks the selected panel: 1
     * uses panelB, 2 uses panelA, 3 uses root.
     */
    fun onTabClick(view: View) {
        when (view.tag.toString().toInt()) {

            1 -> {
                activity.selectedIndex = 1
                activity.binding.apply {
                    button.text = activity.getString(R.string.upgrade_to_premium)
                    image5.visibility = View.VISIBLE
                    image4.visibility = View.GONE
                    image3.visibility = View.GONE
                    text1.visibility = View.VISIBLE

                    panelB.setBackgroundResource(R.drawable.bg_free_gradient)
                    panelA.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    root.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                }
            }

            2 -> {
                activity.selectedIndex = 2
                activity.binding.apply {
                    button.text = activity.getString(R.string.upgrade_to_premium)
                    image5.visibility = View.GONE
                    image4.visibility = View.VISIBLE
                    image3.visibility = View.GONE
                    text1.visibility = View.VISIBLE

                    panelB.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    panelA.setBackgroundResource(R.drawable.bg_free_gradient)
                    root.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                }
            }

            3 -> {
                activity.selectedIndex = 3
                activity.binding.apply {
                    button.text = activity.getString(R.string.proceed)
                    image5.visibility = View.GONE
                    image4.visibility = View.GONE
                    image3.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps text1's space, so the layout does not shift
                    // between tabs.
                    text1.visibility = View.INVISIBLE

                    panelB.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    panelA.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    root.setBackgroundResource(R.drawable.bg_free_gradient)
                }
            }
        }
    }
}
