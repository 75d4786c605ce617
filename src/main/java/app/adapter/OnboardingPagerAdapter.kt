package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.splash.BaseAdFragment
import app.splash.LanguageFragment
import app.splash.SplashFragment

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Page order is fixed: position 0 is splash, position 1 is language.
     */
    val fragments: List<BaseAdFragment> = listOf(
        SplashFragment(),
        LanguageFragment(),
    )

    /**
     * A position outside 0 until fragments.size throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
