/*
 * Robolectric tests for SettingActivity. They click each settings item and read the next started
 * activity, check that back closes with RESULT_CANCELED, and check that the language flag closes
 * it with RESULT_OK. They also check how the premium ad area reacts to results from the premium
 * screen and to a stored purchase. Setup and teardown reset the shared singletons, the language
 * flag and the test purchases so no state carries between tests.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import app.billing.BillingManager
import app.binding.SettingsActivityBinding
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.android.billingclient.api.BillingClient
import com.soldemex.proxy.secure.privatevpn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings hub opens upgrade, split tunnelling and language, and reports a changed language back. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun fresh() {
        PreferenceStore.instance = null
        AppHelper.instance = null
        VpnConfigBase.languageChanged = false
    }

    @After
    fun clear() {
        VpnConfigBase.languageChanged = false
        // Test purchases live in a shared registry, so they are cleared for the next test.
        BillingClient.clearTestPurchases()
        BillingManager.instance = null
    }

    private fun launch() = Robolectric.buildActivity(SettingActivity::class.java).setup()

    /**
     * Clicks the view and returns the class name of the activity it started, taking it from
     * Robolectric's queue of started intents.
     */
    private fun SettingActivity.open(view: View): String {
        view.performClick()
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun itemsOpenTheirScreensAndBackCancels() {
        val activity = launch().get()
        val binding = activity.mActivityBinding as SettingsActivityBinding
        assertEquals(View.VISIBLE, binding.premiumLayout.visibility)
        assertEquals(PremiumActivity::class.java.name, activity.open(binding.upgradeButton))
        assertEquals(PremiumActivity::class.java.name, activity.open(binding.learnMoreText))
        assertEquals(SplitTunnelingActivity::class.java.name, activity.open(binding.vpnForAppsLayout))
        assertEquals(LanguageSelectionActivity::class.java.name, activity.open(binding.languageLayout))
        binding.backButton.performClick()
        assertTrue(activity.isFinishing)
        // Back finishes without setting a result, so the caller gets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun languageChangeReturnsOkAndAStoredPurchaseHidesAds() {
        val controller = launch()
        val activity = controller.get()
        val binding = activity.mActivityBinding
        binding.upgradeButton.performClick()
        val premium = shadowOf(activity).nextStartedActivityForResult.intent
        // RESULT_OK with no data is reported as a cancelled payment.
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null)
        assertEquals(activity.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast())
        // the language screen sets the flag and finishes; settings then closes with RESULT_OK
        (binding as SettingsActivityBinding).languageLayout.performClick()
        VpnConfigBase.languageChanged = true
        // Pausing and resuming runs onResume, which reads the flag and closes settings with
        // RESULT_OK.
        controller.pause().resume()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // a stored purchase hides the ad area from the start
        VpnConfigBase.languageChanged = false
        PreferenceStore.getInstance()!!.putBoolean("IS_AD_REMOVED", true)
        // A fresh launch reads the stored flag, so the premium area starts hidden.
        assertEquals(View.GONE, launch().get().mActivityBinding.premiumLayout.visibility)
    }

    @Test
    fun continueOnPremiumUnpaidLeavesTheAdCardAndABoughtPlanHidesIt() {
        val activity = launch().get()
        val binding = activity.mActivityBinding
        binding.upgradeButton.performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val premium = PremiumActivityTest.open(intent)
        premium.binding.continueButton.performClick() // no purchase: the store answers cancelled
        // Runs the main looper so the billing answer and its UI updates are handled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(premium.isFinishing)
        assertEquals(View.VISIBLE, binding.premiumLayout.visibility)
        // Returning the purchase data from PremiumActivityTest.buy hides the premium area in the
        // settings activity that is still open.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, PremiumActivityTest.buy(premium))
        assertEquals(View.GONE, binding.premiumLayout.visibility)
    }
}
