/*
 * Shows the premium subscription screen and returns whether a purchase happened. initViews logs
 * the view, sets the binding model, reads the entry source and registers a back callback. loadData
 * chooses which header buttons show, starts a pulse animation and sets the period and link texts.
 * onResume re-attaches billing on every resume and fills the three prices only when billing is
 * ready. fromSource is shared by loadData and finishWithResult: the onboarding entry opens
 * MainActivity, and any other entry returns a "purchased" extra to the caller.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import app.concurrent.AppHelper
import app.handlers.BackPressCallback
import app.handlers.BaseActivity
import app.handlers.PremiumTabHandler
import app.binding.DetailPanelBinding
import app.billing.BillingManager
import app.instance.ParcelUtils
import app.util.AppUtils
import app.vpn.config.VpnConfigBase

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.view.isVisible

import com.soldemex.proxy.secure.privatevpn.R

class PremiumActivity : BaseActivity() {

    lateinit var binding: DetailPanelBinding
    /**
     * Starts false. finishWithResult sends it back as the "purchased" extra; it is public and
     * mutable, so other code may set it.
     */
    var purchased = false

    var selectedIndex = 1
    /**
     * Stays empty unless the launching intent carries "key_from". It is compared with
     * "fromOnboarding" in loadData and finishWithResult.
     */
    var fromSource = ""

    /**
     * The same instance is handed to BillingManager.attach on every onResume.
     */
    val adCallback = AppHelper(this, 3)

    companion object {
        // Equals 0, the same value as Activity.RESULT_CANCELED.
        const val DEFAULT_RESULT_CODE = 0
    }

    override fun createContentView(): View {
        binding = DetailPanelBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
        AppHelper.logViewItem("Premium_scrn")
        binding.model = PremiumTabHandler(this)
        val extras = intent.extras
        // The default "" is used when extras exist but hold no "key_from".
        if (extras != null) fromSource = extras.getString("key_from", "")

        // Because the activity is passed as lifecycle owner, the dispatcher drops this callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    override fun loadData() {

        // Entry from onboarding hides backButton and titleText; any other entry hides closeButton instead.
        if (fromSource == "fromOnboarding") {
            binding.backButton.isVisible = false
            binding.titleText.isVisible = false
        } else {
            binding.closeButton.isVisible = false
        }

        // The cast throws ClassCastException if the animator resource's root is not a set.
        val anim = AnimatorInflater.loadAnimator(this, R.animator.scale_up_down) as AnimatorSet
        anim.setTarget(binding.continueButton)
        anim.start()


        // ── Price period suffixes ─────────────────────────────────────────────

        binding.yearlyPeriodText.text = "/ " + getString(R.string.yearly)
        binding.monthlyPeriodText.text = "/ " + getString(R.string.monthly)
        binding.weeklyPeriodText.text = "/ " + getString(R.string.weekly)

        // ── Underline the two link texts

        val termsString = getString(R.string.tos)
        val privacyString = getString(R.string.privacy_policy)
        val termsSpannable = SpannableString(termsString)
        val privacySpannable = SpannableString(privacyString)
        // Each span runs from 0 to the string's length, so the whole link text is underlined.
        termsSpannable.setSpan(UnderlineSpan(), 0, termsString.length, 0)
        privacySpannable.setSpan(UnderlineSpan(), 0, privacyString.length, 0)
        binding.termsText.text = termsSpannable
        binding.privacyText.text = privacySpannable


    }


    override fun onResume() {
        super.onResume()
        ParcelUtils.migrateLanguageSetting()

        if (BillingManager.instance == null) BillingManager.instance = BillingManager()
        // The BillingManager singleton is created lazily, then attached again on every resume.
        BillingManager.instance!!.attach(this, adCallback)

        val billing = BillingManager.instance!!
        // Prices are written only when billing is both set up and ready; otherwise the price views
        // keep their current text.
        if (billing.isSetUp && billing.isReady) {
            binding.yearlyPriceText.text = BillingManager.instance!!.getPriceText()
            binding.weeklyPriceText.text = BillingManager.instance!!.getAltPriceText()
            binding.monthlyPriceText.text = BillingManager.instance!!.getProductPriceText()
        }
        if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
        // Being offline only shows a toast; the screen stays open.
        if (!AppHelper.isNetworkConnected(this.baseActivity)) {
            val msg = getString(R.string.no_internet_retry)
            AppUtils.showToast(msg)
        }
    }

    /**
     * On the onboarding path no result is set, so the caller receives RESULT_CANCELED and no
     * extras. The activity finishes on both paths.
     */
    internal fun finishWithResult(resultCode: Int) {

        if (fromSource == "fromOnboarding") {
            launchActivity(MainActivity::class.java, null)
        } else {
            val result = Intent()
            result.putExtra(
                "purchased", purchased
            )
            setResult(resultCode, result)
        }
        finish()
    }

}
