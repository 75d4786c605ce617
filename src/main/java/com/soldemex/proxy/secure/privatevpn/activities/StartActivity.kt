/*
 * Hosts onboarding. initViews resets the BillingManager singleton, loads the first-install flag
 * into VpnConfigBase.isFirstTime and registers back handling. loadData puts the onboarding
 * fragments in a pager that ignores swipes, so pages change only through showNextPage.
 * openNextScreen leaves onboarding for PremiumActivity or MainActivity, depending on the
 * ad-removal preference and remote config. onResume handles a relaunch marked key_from_vpn by
 * refreshing server data and, if the VPN is disconnected, removing its notification.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.app.NotificationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.adapter.OnboardingPagerAdapter
import app.billing.BillingManager
import app.billing.ConnectionStatus
import app.billing.NotificationHelper
import app.billing.ZoomPageTransformer
import app.binding.OnboardingBinding
import app.handlers.BackPressHandler
import app.handlers.InjectableActivity
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import de.blinkt.openvpn.core.Global

class StartActivity : InjectableActivity(6) {
    lateinit var mActivityBinding: OnboardingBinding
    lateinit var fragmentAdapter: OnboardingPagerAdapter

    override fun createContentView(): View {
        mActivityBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_start, null, false, DataBindingUtil.getDefaultComponent()
        )
        return mActivityBinding.root
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        BillingManager.instance!!.reset()
        VpnConfigBase.isFirstTime = false
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // The default is true, so an install that never wrote KEY_FIRST_TIME_INSTALL counts as
        // first time.
        VpnConfigBase.isFirstTime =
            PreferenceStore.instance!!.preferences.getBoolean("KEY_FIRST_TIME_INSTALL", true)
        Log.d("ab_start_act", "initData: is First time: ${VpnConfigBase.isFirstTime}")

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 6))
    }

    override fun loadData() {
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // Read straight from preferences here, not from VpnConfigBase.isFirstTime, with the same
        // default of true.
        val isFirstTime =
            PreferenceStore.instance!!.preferences.getBoolean("KEY_FIRST_TIME_INSTALL", true)
        // Set up the adapter for the ViewPager
        fragmentAdapter = OnboardingPagerAdapter(this).also { adapter ->
            mActivityBinding.pager.isUserInputEnabled = false
            mActivityBinding.pager.adapter = adapter
            if (isFirstTime) {
                // A limit of 2 keeps neighbouring pages built for the zoom transformer; both are
                // applied only on a first install.
                mActivityBinding.pager.offscreenPageLimit = 2
                mActivityBinding.pager.setPageTransformer(ZoomPageTransformer())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so each return with key_from_vpn set triggers another refresh.
        intent?.let {
            if (it.getBooleanExtra("key_from_vpn", false)) {
                // ViewModelProvider scoped to this activity returns the same ServerDataViewModel
                // on later resumes.
                val serverDataViewModel = ViewModelProvider(this)[ServerDataViewModel::class.java]
                serverDataViewModel.refreshServerData()

                // The notification is cancelled only when the status is DISCONNECTED; in any other
                // state it is left in place.
                if (Global.connectionStatus == ConnectionStatus.DISCONNECTED) {
                    val notificationManager: NotificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(NotificationHelper.NOTIFICATION_ID)
                }
            }
        }
    }

    fun showNextPage() {
        // Moves to index 1 only when the adapter holds at least two fragments. For example, with
        // size 1 the pager stays where it is.
        if (1 < fragmentAdapter.fragments.size) {
            mActivityBinding.pager.currentItem = 1
        }
    }

    fun openNextScreen(checked: Boolean) {
        val bundle = Bundle()
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // Premium routing applies only when ads are not removed and premiumEnabled is true;
        // otherwise MainActivity opens with an empty bundle.
        if (!PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false) &&
            RemoteConfigManager.premiumEnabled
        ) {
            // Checked with premiumAfterOnboarding goes to PremiumActivity, checked without it goes
            // to MainActivity, and unchecked always goes to PremiumActivity. Only the Premium
            // routes carry key_from "fromOnboarding".
            if (checked) {
                if (RemoteConfigManager.premiumAfterOnboarding) {
                    bundle.putString("key_from", "fromOnboarding")
                    launchActivity(
                        PremiumActivity::class.java, bundle
                    )
                } else {
                    launchActivity(
                        MainActivity::class.java, bundle
                    )
                }
            } else {
                bundle.putString("key_from", "fromOnboarding")
                launchActivity(
                    PremiumActivity::class.java, bundle
                )
            }
        } else {
            launchActivity(MainActivity::class.java, bundle)
        }
    }
}
