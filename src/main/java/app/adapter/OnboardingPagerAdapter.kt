package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.splash.BaseAdFragment
import app.splash.LanguageFragment
import app.splash.SplashFragment

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Page order is fixed: position 0 is splash, position 1 is language. Each entry is the page's
     * latest fragment.
     */
    val fragments: MutableList<BaseAdFragment> = mutableListOf(
        SplashFragment(),
        LanguageFragment(),
    )

    /**
     * Each call makes a new fragment, as the pager requires, and keeps it in fragments. A position
     * outside 0 until fragments.size throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment =
        (if (position == 0) SplashFragment() else LanguageFragment()).also { fragments[position] = it }

    override fun getItemCount(): Int = fragments.size
}
