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
     * uses weeklyPlanLayout, 2 uses monthlyPlanLayout, 3 uses yearlyPlanLayout.
     */
    fun onTabClick(view: View) {
        when (view.tag.toString().toInt()) {

            1 -> {
                activity.selectedIndex = 1
                activity.binding.apply {
                    continueButton.text = activity.getString(R.string.upgrade_to_premium)
                    weeklyCheck.visibility = View.VISIBLE
                    monthlyCheck.visibility = View.GONE
                    yearlyCheck.visibility = View.GONE
                    cancelAnytimeText.visibility = View.VISIBLE

                    weeklyPlanLayout.setBackgroundResource(R.drawable.bg_free_gradient)
                    monthlyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    yearlyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                }
            }

            2 -> {
                activity.selectedIndex = 2
                activity.binding.apply {
                    continueButton.text = activity.getString(R.string.upgrade_to_premium)
                    weeklyCheck.visibility = View.GONE
                    monthlyCheck.visibility = View.VISIBLE
                    yearlyCheck.visibility = View.GONE
                    cancelAnytimeText.visibility = View.VISIBLE

                    weeklyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    monthlyPlanLayout.setBackgroundResource(R.drawable.bg_free_gradient)
                    yearlyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                }
            }

            3 -> {
                activity.selectedIndex = 3
                activity.binding.apply {
                    continueButton.text = activity.getString(R.string.proceed)
                    weeklyCheck.visibility = View.GONE
                    monthlyCheck.visibility = View.GONE
                    yearlyCheck.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps cancelAnytimeText's space, so the layout does not shift
                    // between tabs.
                    cancelAnytimeText.visibility = View.INVISIBLE

                    weeklyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    monthlyPlanLayout.setBackgroundResource(R.drawable.bg_rect_round_top_30)
                    yearlyPlanLayout.setBackgroundResource(R.drawable.bg_free_gradient)
                }
            }
        }
    }
}
