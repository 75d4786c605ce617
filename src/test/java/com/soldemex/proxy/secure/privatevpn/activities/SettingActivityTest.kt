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
        BillingClient.clearTestPurchases()
        BillingManager.instance = null
    }

    private fun launch() = Robolectric.buildActivity(SettingActivity::class.java).setup()

    private fun SettingActivity.open(v: View): String {
        v.performClick()
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun itemsOpenTheirScreensAndBackCancels() {
        val a = launch().get()
        val b = a.mActivityBinding as SettingsActivityBinding
        assertEquals(View.VISIBLE, b.layoutB.visibility)
        assertEquals(PremiumActivity::class.java.name, a.open(b.button))
        assertEquals(PremiumActivity::class.java.name, a.open(b.text))
        assertEquals(SplitTunnelingActivity::class.java.name, a.open(b.layoutFirst))
        assertEquals(LanguageSelectionActivity::class.java.name, a.open(b.layoutSecond))
        b.image.performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    @Test
    fun languageChangeReturnsOkAndAStoredPurchaseHidesAds() {
        val controller = launch()
        val a = controller.get()
        val b = a.mActivityBinding
        b.button.performClick()
        val premium = shadowOf(a).nextStartedActivityForResult.intent
        shadowOf(a).receiveResult(premium, Activity.RESULT_OK, null)
        assertEquals(a.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast())
        // the language screen sets the flag and finishes; settings then closes with RESULT_OK
        (b as SettingsActivityBinding).layoutSecond.performClick()
        VpnConfigBase.languageChanged = true
        controller.pause().resume()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // a stored purchase hides the ad area from the start
        VpnConfigBase.languageChanged = false
        PreferenceStore.getInstance()!!.putBoolean("IS_AD_REMOVED", true)
        assertEquals(View.GONE, launch().get().mActivityBinding.layoutB.visibility)
    }

    @Test
    fun continueOnPremiumUnpaidLeavesTheAdCardAndABoughtPlanHidesIt() {
        val a = launch().get()
        val b = a.mActivityBinding
        b.button.performClick()
        val intent = shadowOf(a).nextStartedActivityForResult.intent
        val premium = PremiumActivityTest.open(intent)
        premium.binding.button.performClick() // no purchase: the store answers cancelled
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(premium.isFinishing)
        assertEquals(View.VISIBLE, b.layoutB.visibility)
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, PremiumActivityTest.buy(premium))
        assertEquals(View.GONE, b.layoutB.visibility)
    }
}
