/*
 * Robolectric tests check PremiumActivity against BillingClient test purchases. They cover the
 * catalogue prices and plan selection, a restore query that clears the ad and subscription flags
 * when nothing is owned, and the acknowledgement and storing of an added purchase. They also cover
 * lifetime versus pending purchases and the back and offline behaviour. The companion's open and
 * buy helpers are shared with MainActivityTest's purchase test. fresh nulls the singletons and
 * test purchases before each test, and clear resets and drops the billing manager afterwards.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.billing.AdDialogManager
import app.billing.BillingManager
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.soldemex.proxy.secure.privatevpn.Idle
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The premium screen shows the catalogue prices, answers an unpaid flow by clearing the flags, and stores a test purchase. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    companion object {
        /** Starts Premium with the intent its opener sent and waits until its plans can be bought. */
        fun open(intent: Intent): PremiumActivity {
            // Dropping the manager makes the wait below track the one this screen creates, not one
            // left over from an earlier screen.
            BillingManager.instance = null
            return Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
                .also { Idle.until { BillingManager.instance!!.isReady && !BillingManager.instance!!.isConnecting } }
        }

        /** A test buys the selected (weekly) plan, then Continue: Premium closes with OK; returns its result. */
        fun buy(activity: PremiumActivity): Intent {
            // The weekly plan is selected by default, so adding its purchase before Continue makes
            // the flow find it owned.
            BillingClient.addTestPurchase("sku_newvpn_removeads_weekly", "subs", Purchase.PurchaseState.PURCHASED)
            activity.binding.continueButton.performClick()
            Idle.until { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("purchased", false))
            return shadowOf(activity).resultIntent
        }
    }

    @Before
    fun fresh() {
        // Both the billing manager and the test purchases must be cleared, or a purchase from an
        // earlier test would be restored at connect.
        BillingManager.instance = null
        BillingClient.clearTestPurchases()
        PreferenceStore.instance = null
        AppHelper.instance = null
        AdDialogManager.instance = null
    }

    @After
    fun clear() {
        // reset runs before the reference is dropped, so the manager's own state is cleared as
        // well as the reference.
        BillingManager.instance?.reset()
        BillingManager.instance = null
        BillingClient.clearTestPurchases()
    }

    private fun prefs() = PreferenceStore.getInstance()!!.preferences

    /**
     * Both flags are set to true so that the tests can watch the screen clear them.
     */
    private fun setFlags() = PreferenceStore.getInstance()!!.run {
        putBoolean("IS_AD_REMOVED", true)
        putBoolean("IS_SUBSCRIBED", true)
    }

    /**
     * The default of true means an absent key does not count as cleared; only an explicitly stored
     * false passes.
     */
    private fun flagsCleared() = !prefs().getBoolean("IS_AD_REMOVED", true) && !prefs().getBoolean("IS_SUBSCRIBED", true)

    private fun launch(from: String? = null): PremiumActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java)
        // Without "key_from", the screen returns a result to its opener; "fromOnboarding" sends it
        // on to MainActivity instead.
        if (from != null) intent.putExtra("key_from", from)
        return Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
    }

    @Test
    fun plansShowCataloguePricesAndAnUnpaidFlowClearsTheFlags() {
        setFlags()
        val activity = launch()
        val binding = activity.binding
        // the restore query at connect finds no purchase and clears the flags
        Idle.until { binding.yearlyPriceText.text.toString() == "$19.99" && !BillingManager.instance!!.isConnecting }
        assertTrue(flagsCleared())
        // each panel names one plan in its title, price and period (weekly: the phase after the free trial)
        val plans = listOf(binding.weeklyPlanLayout to listOf("Weekly", "$1.99", "/ weekly"), binding.monthlyPlanLayout to listOf("Monthly", "$4.99", "/ monthly"),
            binding.yearlyPlanLayout to listOf("Yearly", "$19.99", "/ yearly"))
        // Screens.dump gives each panel's view tree as text, so every title, price and period is
        // looked up as a text attribute.
        for ((panel, plan) in plans) for (text in plan) assertTrue(text, Screens.dump(panel).contains("text=\"$text\""))
        binding.monthlyPlanLayout.performClick()
        // Plan indexes start at 1 for weekly, so monthly is 2 and yearly is 3.
        assertEquals(2, activity.selectedIndex)
        assertEquals(View.VISIBLE, binding.monthlyCheck.visibility)
        binding.yearlyPlanLayout.performClick()
        assertEquals(3, activity.selectedIndex)
        assertEquals(activity.getString(R.string.proceed), binding.continueButton.text.toString())
        // For the yearly plan, the cancel-anytime note is hidden but still takes up space
        // (INVISIBLE).
        assertEquals(View.INVISIBLE, binding.cancelAnytimeText.visibility)
        // For each plan, Continue with no purchase on record ends unpaid and clears the freshly
        // set flags again.
        for (plan in listOf(binding.yearlyPlanLayout, binding.weeklyPlanLayout)) {
            plan.performClick()
            setFlags()
            binding.continueButton.performClick()
            Idle.until { flagsCleared() }
        }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anAddedPurchaseIsAcknowledgedStoredAndClosesWithOk() {
        // The purchase is added before launch, so the restore query at connect finds it and the
        // screen closes by itself.
        val purchase = BillingClient.addTestPurchase("sku_newvpn_removeads_monthly", "subs", Purchase.PurchaseState.PURCHASED)
        val activity = launch()
        Idle.until { activity.isFinishing }
        // The screen acknowledges the purchase as well as storing it.
        assertTrue(purchase.isAcknowledged)
        assertTrue(prefs().getBoolean("IS_AD_REMOVED", false))
        assertTrue(prefs().getBoolean("IS_SUBSCRIBED", false))
        assertEquals("sku_newvpn_removeads_monthly", prefs().getString("PURCHASED_SUBSCRIPTION_ID", ""))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("purchased", false))
    }

    @Test
    fun aLifetimePurchaseRemovesAdsWithoutSubscribingAndAPendingOneIsNotStored() {
        // An "inapp" lifetime product removes ads but leaves IS_SUBSCRIBED false.
        BillingClient.addTestPurchase("sku_newvpn_removeads_lifetime", "inapp", Purchase.PurchaseState.PURCHASED)
        val lifetime = launch("fromOnboarding")
        Idle.until { lifetime.isFinishing }
        assertTrue(prefs().getBoolean("IS_AD_REMOVED", false))
        assertFalse(prefs().getBoolean("IS_SUBSCRIBED", false))
        // from onboarding the screen goes on to the main screen instead of returning a result
        assertEquals(MainActivity::class.java.name, shadowOf(lifetime).nextStartedActivity.component!!.className)

        // fresh is called again in the middle of the test so the pending scenario starts without
        // the lifetime purchase or a stale manager.
        fresh()
        BillingClient.addTestPurchase("sku_newvpn_removeads_weekly", "subs", Purchase.PurchaseState.PENDING)
        setFlags()
        val pending = launch()
        // A pending purchase is treated as not owned: the flags are cleared and an order dialog is
        // shown instead of closing.
        Idle.until { flagsCleared() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(pending.getString(R.string.my_order), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertFalse(pending.isFinishing)
    }

    @Test
    fun backIsSwallowedOfflineContinueOnlyWarnsAndTheBackArrowReturnsUnpaid() {
        val activity = launch()
        Idle.until { !BillingManager.instance!!.isConnecting }
        // System back is swallowed, so the screen stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // Marking the default network inactive and removing the active network makes the
        // connectivity check report offline.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        setFlags()
        activity.binding.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.no_internet_toast), ShadowToast.getTextOfLatestToast())
        // Offline, Continue only shows the toast; the flags set just before stay untouched.
        assertTrue(prefs().getBoolean("IS_AD_REMOVED", false))
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The default of true means this assertion passes only if the result carries "purchased"
        // explicitly set to false.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("purchased", true))
    }
}
