/*
 * Runs the home screen of a VPN client. It turns a stored server config into an OpenVPN profile
 * and launches it, tracks the connection state, and tears the connection down again. Lifecycle
 * callbacks do the setup. loadData registers receivers and starts remote fetches, initViews wires
 * the UI and may show the premium offer, and onResume restarts timers, jobs, observers, ads and
 * the service binding that onDestroy releases. The shared state lives in Global's static status
 * fields, the PreferenceStore keys and the flags kept here. The start path runs startConnect, then
 * the notification check, then ConnectToggleCoroutine, handleStartVpn and startVpn.
 * resetConnectionState runs the stop path.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import app.ads.AdManager
import app.ads.AppOpenAdManager
import app.placement.AdPlaceholder
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.AppInfoDao
import app.handlers.MainResultCallback
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import app.billing.DialogButtonClickListener
import app.billing.ConnectionStatus
import app.billing.AdDialogManager
import app.billing.DialogCloseClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.binding.MainActivityBinding
import app.binding.TwoButtonBindingBase
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.Global
import de.blinkt.openvpn.core.OpenVPNService
import app.support.FirebaseServerHelper
import app.support.FetchFallbackHandler
import app.util.AppUtils
import listeners.ServerStatusListener
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer
import app.remote.PreferenceStore
import de.blinkt.openvpn.VpnProfile
import app.support.RemoteConfigManager
import service.ServiceConnections
import app.servers.FilteredServers
import app.handlers.MainActionListener
import app.handlers.MainResultHandler
import app.handlers.VpnStatusReceiver
import app.handlers.BackPressHandler
import app.handlers.InjectableActivity
import app.handlers.StartedLifecycleCollector
import app.handlers.ConnectButtonHandler
import app.handlers.MainMenuClickListener
import app.handlers.FunctionObserver
import app.handlers.delayedServerSelection
import app.handlers.TunnelStateCollector
import app.handlers.pingServerCoroutine
import app.handlers.delayedTimerLaunch
import app.handlers.ConnectToggleCoroutine
import app.handlers.DatabaseQueryFunction
import app.handlers.observeViewModelCoroutine
import app.handlers.notificationPermissionCoroutine
import app.handlers.MainActionTask
import app.handlers.updateByteCountCoroutine
import app.handlers.MainUiUpdater
import app.concurrent.AppHelper
import app.network.ProductLoader
import app.network.MainViewModel
import app.network.PublicIpFetcher
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timerTask
import java.util.concurrent.TimeUnit

/**
 * Receives OpenVPN traffic counters through VpnStatus.ByteCountListener and server-full flags
 * through ServerStatusListener, and delegates most work to small handler objects that get this
 * activity and a numeric mode.
 */
class MainActivity : InjectableActivity(1), VpnStatus.ByteCountListener, ServerStatusListener {

    lateinit var activityBinding: MainActivityBinding
    var ipInfo: IpInfo? = null
    var isVpnStarted: Boolean = false
    var currentConfig: String? = null
    var provider: STProvider? = null
    var server: STServer? = null
    var isSpeedTestRunning = false

    var isAdShowing = false
    var isDataLoaded = false
    var shouldShowAd = true
    var isServerListReady = false
    var speedJob: Job? = null
    var pingJob: Job? = null
    /**
     * resetConnectionState sets this back to 1000 ms.
     */
    var pingIntervalMs: Long = 1000
    var reportIntervalMs: Long = 1000
    var isStarted = false
    var isPremiumDialogShown = false
    var shouldShowReport: Boolean = false
    lateinit var appInfoDao: AppInfoDao
    var serverList = arrayListOf<ServerData>()
    lateinit var firebaseHelper: FirebaseServerHelper
    lateinit var viewModel: MainViewModel
    /**
     * Together with isVpnStarting, this makes onDestroy skip its teardown while a connection
     * attempt or an activity result is still pending.
     */
    var isWaitingForResult = false
    var isConnectedOnce = false
    var isVpnStarting = false

    /**
     * Uses the HH:mm:ss form, because showReport parses it with that exact pattern.
     */
    var consumeTime = "00:00:00"
    /**
     * These totals and counts start at 1 rather than 0, so the divisions in showReport never
     * divide by zero before any sample arrives; with no traffic the averages come out as 1 / 1 *
     * 1000 = 1000.
     */
    var totalDownloadBytes: Long = 1
    var totalUploadBytes: Long = 1
    var speedSampleCount: Long = 1
    var totalPing: Long = 1
    var pingCount: Long = 1
    /**
     * initViews fills this from the encrypted KEY_IP_ADDRESS preference; it stays empty until
     * then.
     */
    var decryptedIpAddress: String = ""

    var isActivityVisible = true
    var vpnService: IOpenVPNServiceInternal? = null

    /**
     * The same connection object is passed to bindService in each onResume and to unbindService in
     * onDestroy, which requires the identical instance.
     */
    val vpnServiceConnection = ServiceConnections(this, 3)

    var configStream: ByteArrayInputStream? = null
    var configReader: BufferedReader? = null
    lateinit var vpnProfile: VpnProfile
    lateinit var profileManager: ProfileManager
    lateinit var configParser: ConfigParser

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the 1 and 0 select how MainResultCallback handles the result.
     */
    val vpnLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 1))

    val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 0))

    /**
     * Inflates the main layout through data binding and keeps the binding, which every later UI
     * method reaches through activityBinding.appBar.
     */
    override fun createContentView(): View {
        activityBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        return activityBinding.root
    }

    /**
     * Does the one-time setup. It registers the application-wide receiver, reads the
     * premium-dialog flag, starts the public-IP and product fetches on IO, installs the back-press
     * handler and subscribes to server status.
     */
    override fun loadData() {
        RemoteConfigManager.getInstance()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Home_Scrn")
        val global = application as Global
        // The holder is stored on Global so onDestroy can fetch it again and unregister through
        // its owner, the same application context that registered here.
        val receiverHolder = appdata.ComponentHolder(global)
        global.receiverHolder = receiverHolder
        val receiver = receiverHolder.receiver
        if (receiver != null) {
            val filter = receiverHolder.intentFilter
            // RECEIVER_EXPORTED exists only from API 33, so older releases fall back to the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                global.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                global.registerReceiver(receiver, filter)
            }
        }

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        isPremiumDialogShown = PreferenceStore.instance!!.preferences
            .getBoolean("IS_PREMIUM_DIALOG_SHOW", false)

        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        // The public-IP lookup runs only when a network is present; the product load below runs
        // unconditionally, with viewModel.exceptionHandler catching its failures.
        if (AppHelper.isNetworkConnected(baseActivity)) {
            viewModel.viewModelScope.launch(Dispatchers.IO) { PublicIpFetcher(viewModel).fetchPublicIp() }
        }

        viewModel.viewModelScope.launch(Dispatchers.IO.plus(viewModel.exceptionHandler)) { ProductLoader(viewModel).load() }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        // The contains check stops a repeated loadData from adding this activity twice, which
        // would deliver each status change twice.
        val listeners = firebaseHelper.pendingRegistrations
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        // The status listener starts once the server list it prunes has been fetched.
        val serverDataViewModel = ViewModelProvider(this)[ServerDataViewModel::class.java]
        serverDataViewModel.serverData.observe(this) { firebaseHelper.listenForServerStatus() }
        serverDataViewModel.refreshServerData()
    }

    /**
     * Fills the index ad slot. With a banner size it loads a banner, otherwise a native ad of the
     * type named by AdPlaceholder, and it hides the card when remote config disables the slot.
     */
    fun loadAd() {
        Log.d("ab_ad_main", "loadAd: ")
        // When adManager is null the method does nothing, so the first loadAd in onResume has no
        // effect until onResume creates a manager and calls it again.
        if (adManager != null) {
            Log.d("ab_ad_main", "mGoogleAds: ")
            activityBinding.appBar.contentBinding.apply {
                if (RemoteConfigManager.indexNativeAdEnabled) {
                    Log.d("ab_ad_main", "loadAd: mIsIndexAdActivated")

                    cardContainer.visibility = View.VISIBLE
                    val adFrame = frameContainer
                    AdPlaceholder.show(baseActivity, adFrame, RemoteConfigManager.indexNativeAdSize)
                    // AdPlaceholder.show draws the placeholder first, then the size string picks
                    // the loader: "banner" gives loadBannerAd, and anything else is passed on as
                    // the native ad type.
                    if (AdPlaceholder.typeOf(RemoteConfigManager.indexNativeAdSize) == "banner") {
                        adManager?.loadBannerAd(adFrame)
                    } else {
                        adManager?.loadNativeAd(
                            RemoteConfigManager.indexNativeAdUnitId,
                            AdPlaceholder.typeOf(RemoteConfigManager.indexNativeAdSize),
                            adFrame
                        )
                    }
                } else {
                    Log.d("ab_ad_main", "loadAd: ad not active")
                    cardContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs when IS_AD_REMOVED is set. It hides every ad view and the logo and stops app-open ads
     * for the whole application.
     */
    fun hideAds() {
        activityBinding.appBar.contentBinding.frameContainer.visibility = View.GONE
        activityBinding.appBar.logo.visibility = View.GONE
        activityBinding.appBar.contentBinding.cardContainer.visibility = View.GONE

        // adManager is set to null so a later onResume with ads enabled creates and loads a new
        // instance.
        adManager?.let {
            it.destroy()
            adManager = null
        }
        (application as Global).stopAppOpenAds()
    }

    /**
     * Binds the connect button and toolbar, decrypts the stored server IP, starts the two
     * lifecycle collectors and may show the premium offer dialog.
     */
    override fun initViews() {

        activityBinding.appBar.contentBinding.setClickHandler(ConnectButtonHandler(this))
        setSupportActionBar(activityBinding.appBar.toolbar)
        supportActionBar?.title = null
        activityBinding.appBar.toolbar.setTitle(R.string.app_name)

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        decryptedIpAddress = AESEncryptionUtil.decrypt(
            PreferenceStore.instance!!.preferences.getString("KEY_IP_ADDRESS", "")
        )

        // Both collectors run in lifecycleScope, so they are cancelled automatically when the
        // activity is destroyed.
        lifecycleScope.launch(block = StartedLifecycleCollector(this))
        lifecycleScope.launch(block = TunnelStateCollector(this))
        activityBinding.appBar.logo.setOnClickListener(MainMenuClickListener(this, 0))

        activityBinding.appBar.menuButton.setOnClickListener(MainMenuClickListener(this, 2))

        // The flag is flipped at the end of this method, so the offer appears on every other
        // launch. If the stored value is false, no dialog shows and true is written; on the next
        // launch true shows the dialog, provided remote config enables it and ads aren't removed,
        // and false is written back.
        isPremiumDialogShown = PreferenceStore.getInstance()!!.preferences.getBoolean("IS_PREMIUM_DIALOG_SHOW", false)
        if (isPremiumDialogShown && RemoteConfigManager.premiumDialogEnabled) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            if (!PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)) {
                if (AdDialogManager.instance == null) {
                    AdDialogManager.instance = AdDialogManager()
                }
                val dialogHelper = AdDialogManager.instance!!
                val premiumCallback = MainActionListener(this, 6)
                // AdDialogManager is one shared instance holding a single dialog, so any open dialog
                // is dismissed before a new one replaces it.
                dialogHelper.dismissAlertDialog()
                // A BadTokenException from showing a dialog on a finishing window is caught and
                // only logged; the flag is still flipped below.
                try {
                    val dialogView =
                        LayoutInflater.from(this).inflate(R.layout.premium_offer_dialog, null)
                    if (dialogView != null) {
                        val icClose = dialogView.findViewById<ImageView>(R.id.iv_close_dialog)
                        val clickHere = dialogView.findViewById<Button>(R.id.btn_click_here)
                        if (icClose != null && clickHere != null) {
                            icClose.setOnClickListener(DialogCloseClickListener(dialogHelper, 0))
                            clickHere.setOnClickListener(DialogButtonClickListener(premiumCallback, dialogHelper, 3))
                            val alertDialogBuilder = AlertDialog.Builder(this).apply {
                                setCancelable(false)
                                setView(dialogView)
                            }
                            dialogHelper.alertDialog = alertDialogBuilder.create()
                            dialogHelper.alertDialog!!.show()
                            dialogHelper.alertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Leaves a 24 dp margin on each side. At a density of 2.75 that is 66
                            // px, so on a 1080 px wide screen the dialog is 1080 − 132 = 948 px
                            // wide.
                            val padding = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
                            ).toInt()
                            dialogHelper.alertDialog!!.window?.setLayout(
                                resources.displayMetrics.widthPixels - 2 * padding,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    }
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        // Writes the negation of the value read above, so the dialog shows on alternate launches
        // as described.
        PreferenceStore.instance!!.putBoolean("IS_PREMIUM_DIALOG_SHOW", !isPremiumDialogShown)
    }

    /**
     * Unhooks this activity from server-status updates and the application receiver. If no start
     * or result is pending, it also resets the UI and the connection.
     */
    override fun onDestroy() {
        Log.d("destroyed", "onDestroy: ")
        // Removing this activity stops the shared helper from calling back into it after it is
        // destroyed.
        firebaseHelper.pendingRegistrations.remove(this)
        val receiverHolder = (application as Global).receiverHolder
        try {
            val receiver = receiverHolder.receiver
            if (receiver != null) {
                receiverHolder.owner.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Teardown is skipped while a start or an activity result is pending. In that case
        // Global.serverChanged and the UI are left untouched.
        if (!isWaitingForResult && !isVpnStarting) {
            Global.serverChanged = false
            updateUIForDisconnectedState()
            resetConnectionState()
        }
        // The receivers and the service binding onResume took are released on every path.
        if (isStatusReceiverRegistered) unregisterReceiver(statusChangeReceiver)
        if (isTimerReceiverRegistered) unregisterReceiver(timerTickReceiver)
        try {
            unbindService(vpnServiceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }


    /**
     * Stops the speed-test state, restores the default ping interval and removes the OpenVPN
     * profile through resetVpnProfile.
     */
    fun resetConnectionState() {
        try {
            isSpeedTestRunning = false
            pingIntervalMs = 1000
            resetVpnProfile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Global.connectionActive is cleared even when the profile reset throws.
        Global.connectionActive = false
    }

    /**
     * Puts every status view back into the idle state and switches the background to the idle
     * drawable.
     */
    fun updateUIForDisconnectedState() {
        activityBinding.appBar.header.visibility = View.GONE
        Log.d("ab_main", "updateUIForDisconnectedState: ")

        activityBinding.appBar.contentBinding.apply {

            circleAnimation.visibility = View.GONE
            powerFrame.visibility = View.VISIBLE
            powerIcon.visibility = View.VISIBLE
            connectingAnimation.visibility = View.GONE
            connectedLayout.visibility = View.GONE
            disconnectedLayout.visibility = View.VISIBLE
            statusText.text = baseActivity!!.resources.getString(R.string.status_disconnected)
            statusDot.setImageResource(R.drawable.ic_status_idle)
            hintText.text = baseActivity!!.resources.getString(R.string.main_hint_idle)
            timerText.text = baseActivity!!.resources.getString(R.string.main_timer_idle)
            powerIcon.setImageResource(R.drawable.ic_power)
            powerFrame.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_connect_idle, null)
        }
        activityBinding.contentLayout.background = AppCompatResources.getDrawable(baseActivity!!, R.drawable.bg_main_idle)
        // Clearing the flag makes the next onResume register the timer receiver again, and stops
        // onDestroy from unregistering it a second time.
        if (isTimerReceiverRegistered) {
            isTimerReceiverRegistered = false
            unregisterReceiver(timerTickReceiver)
        }
    }

    /** Shows the connected UI once per connection (MainUiUpdater(0) sets isWaitingForResult). */
    fun updateUIForConnectedState() {
        if (!isWaitingForResult) MainUiUpdater(this, 1).run()
    }

    /**
     * fromResume is true when onResume finds Global.connectionStatus already CONNECTED, so the
     * connected UI is rebuilt without a new start.
     */
    fun vpnConnected(fromResume: Boolean) {
        Log.d("ab_main", "vpnConnected: ")

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        if (!PreferenceStore.instance!!.preferences.getBoolean("KEY_IS_VPN_RUNNING", false)
            && !fromResume
        ) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
        }

        // The connected UI is applied 300 ms later on the main looper rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed(MainUiUpdater(this, 0), 300)
    }

    /**
     * Entry point of the connect button. It ensures the notification channel exists and checks the
     * notification permission, then hands off to ConnectToggleCoroutine.
     */
    fun startConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(24)
            }
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists changes nothing, so calling this on every
            // connect is harmless. The low importance keeps the status notification silent.
            val channel = NotificationChannel("vpn_status", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }

        Log.d("ab_main", "startConnect: ")
        Log.d("ab_main", "startConnect: android:${Build.VERSION.SDK_INT}")
        // If the permission is missing, API 33 and later request it with code 1000, which
        // onRequestPermissionsResult matches; older releases go straight to the retry dialog.
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            Log.d("ab_main", "startConnect: start permission")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                ActivityCompat.requestPermissions(
                    this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1000
                )
            } else {
                showRetryDialog()
            }
        } else {
            Log.d("ab_main", "startConnect: permission granted")

            // Launched on Dispatchers.Main in a scope not tied to the lifecycle, so the toggle is
            // not cancelled when the activity stops.
            CoroutineScope(Dispatchers.Main).launch(block = ConnectToggleCoroutine(this))
        }
    }

    /**
     * This Function Starts VPN Service. It answers false when nothing was started.
     */
    fun startVpn(vpnConfig: String): Boolean {
        Log.d("ab_main", "start_vpn: ")

        try {
            // The stream and reader are cleared first so a failed build can't leave the previous
            // call's reader in place for the parser.
            configStream = null
            configReader = null
            try {
                configStream = ByteArrayInputStream(vpnConfig.toByteArray(StandardCharsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                configReader = BufferedReader(InputStreamReader(configStream))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A fresh parser per call stops options from an earlier config from carrying over.
            configParser = ConfigParser()

            try {
                // Parse errors are only logged. convertProfile then runs on whatever was parsed,
                // and any exception it throws is caught by the outer handler, which answers false.
                configParser.parseConfig(configReader)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            vpnProfile = configParser.convertProfile()

            // The profile is named Build.MODEL, and resetVpnProfile later finds it by that same
            // name to remove it.
            vpnProfile.mUseCustomConfig = true
            try {
                vpnProfile.mName = Build.MODEL
            } catch (e: Exception) {
                e.printStackTrace()
            }
            vpnProfile.mUsername = null
            vpnProfile.mPassword = null

            // Adding and saving both the list and the profile persists it, so LaunchVPN can
            // resolve it by UUID in a separate activity.
            profileManager = ProfileManager.getInstance(baseActivity)

            profileManager.addProfile(vpnProfile)
            profileManager.saveProfileList(baseActivity)
            ProfileManager.saveProfile(baseActivity, vpnProfile)
            // The profile is read back by name, so the UUID in the intent is the one the
            // ProfileManager stored.
            vpnProfile = profileManager.getProfileByName(Build.MODEL)
            // Start Vpn
            val launchIntent = Intent(baseActivity, LaunchVPN::class.java)
            // LaunchVPN reads the profile UUID from this extra key; ACTION_MAIN matches the
            // shortcut-style launch it expects.
            launchIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString())
            launchIntent.action = Intent.ACTION_MAIN
            baseActivity?.startActivity(launchIntent)
            // This returns with connectionActive false; handleStartVpn sets it to true only after
            // a true return.
            Global.connectionActive = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * When Disconnecting VPN Service.
     * This Function Removes Profile From OpenVPN
     */
    fun resetVpnProfile() {
        // Clearing lastConnectedProfile in the default shared preferences stops the OpenVPN side
        // from picking up the removed profile again as the last connection.
        val editor = PreferenceManager.getDefaultSharedPreferences(baseActivity).edit()
        editor.putString("lastConnectedProfile", null)
        editor.apply()
        // The stop is sent only when the service binding has provided an interface; a
        // RemoteException from a dead service is just logged.
        val service = vpnService
        if (service != null) {
            try {
                // Stops Connected VPN
                service.stopVPN(false)
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        try {
            // Remove Profile From Open VPN List
            profileManager = ProfileManager.getInstance(baseActivity)
            vpnProfile = profileManager.getProfileByName(Build.MODEL)
            profileManager.removeProfile(baseActivity, vpnProfile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the speed job, then builds the connection. It picks a bundled or decrypted config by
     * country, switches the UI to connecting and launches the VPN.
     */
    fun handleStartVpn() {
        // Start speed testing
        startSpeedJob()
        // If the remote config secret hasn't arrived, a fetch starts and the method returns. Once
        // the fetch completes, the fallback runs vpnStartedCallback, which reaches this path
        // again.
        if (RemoteConfigManager.configKeySecret.isNullOrEmpty()) {
            RemoteConfigManager.getInstance()
            RemoteConfigManager.fallbackHandler = FetchFallbackHandler { vpnStartedCallback.execute() }
            RemoteConfigManager.getInstance().fetchRemoteConfig()
            return
        }
        try {
            val prefs = PreferenceStore.getInstance()!!
            val editor = prefs.preferences.edit()
            // commit writes synchronously, so the start time is stored before the VPN starts.
            editor.putLong("KEY_CONNECTED_TIME", System.currentTimeMillis())
            editor.commit()
            val vpnConfig = PreferenceStore.getInstance()!!.preferences
                .getString("KEY_SERVER_CONTENT", "")
            // A stored config must exist even for the two countries that use a bundled asset
            // below; if it is missing the user sees a toast and nothing starts.
            if (vpnConfig.isNullOrEmpty()) {
                if (AppHelper.instance == null) {
                    AppHelper.instance = AppHelper(24)
                }
                AppHelper.showToast(this, getString(R.string.server_config_missing))
                return
            }

            // The country name picks the config. "America" reads us_server.ovpn and "Singapore"
            // reads singapore_server.ovpn from assets, while every other name decrypts
            // KEY_SERVER_CONTENT. A missing asset throws an IOException, which the outer catch
            // logs.
            val originalConfig = if (PreferenceStore.getInstance()!!.preferences
                    .getString("KEY_COUNTRY_NAME", "") == "America"
            ) {
                Log.d("server_name", "handleStartVpn: server is america")
                readAssetFile(this, "us_server.ovpn")
            } else if (PreferenceStore.getInstance()!!.preferences
                    .getString("KEY_COUNTRY_NAME", "") == "Singapore"
            ) {
                Log.d("server_name", "handleStartVpn: server is Singapore")
                readAssetFile(this, "singapore_server.ovpn")
            } else {
                Log.d("server_name", "handleStartVpn: server is other")
                AESEncryptionUtil.decrypt(vpnConfig)
            }
            // Start VPN
            isVpnStarting = true
            // The connecting status is set before startVpn, so status observers and the failure
            // branch see CONNECTING first.
            Global.connectionStatus = ConnectionStatus.CONNECTING

            activityBinding.appBar.contentBinding.statusText.text =
                baseActivity!!.resources.getString(R.string.status_connecting)
            activityBinding.appBar.header.visibility = View.VISIBLE
            activityBinding.appBar.contentBinding.circleAnimation.visibility = View.VISIBLE
            activityBinding.appBar.contentBinding.powerFrame.visibility = View.GONE
            activityBinding.appBar.contentBinding.powerIcon.visibility = View.GONE
            activityBinding.appBar.contentBinding.connectingAnimation.visibility = View.VISIBLE
            // A config that gives no profile starts nothing, so the start ends here as the speed
            // job's 10 s timeout would end it.
            if (!startVpn(originalConfig)) {
                speedJob?.cancel(null)
                isVpnStarting = false
                Global.connectionStatus = ConnectionStatus.DISCONNECTED
                AppHelper.showToast(this, getString(R.string.failed_to_connect))
                updateUIForDisconnectedState()
                return
            }
            // Reached only when startVpn returned true; earlier returns leave connectionActive
            // unchanged.
            Global.connectionActive = true

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any running speed job before starting a new one, so only one delayedTimerLaunch runs
     * at a time.
     */
    fun startSpeedJob() {
        try {
            speedJob?.cancel(null)
            speedJob = lifecycleScope.launch(Dispatchers.Default) { delayedTimerLaunch() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-arms everything a visible screen needs. That covers the review prompt, the one-second
     * timer, the IP observer, ads, the ping job, the service binding, the broadcast receivers and
     * the observer coroutines.
     */
    override fun onResume() {
        super.onResume()

        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        loadAd()
        if (shouldShowReport) {
            shouldShowReport = false
            // The review flow is requested on every third report return. The counter goes 1 → 2,
            // then 2 → 3, and at 3 (3 % 3 == 0) it resets to 1 and asks for a review.
            val value = reviewCounter
            if (value % 3 == 0) {
                reviewCounter = 1
                val listener = MainResultHandler(this, 1)
                val manager = ReviewManagerFactory.create(applicationContext ?: this)
                // A failed request hands null to the listener, which then skips the review flow.
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    listener(if (task.isSuccessful) task.result else null)
                }
            } else {
                reviewCounter = value + 1
            }
        }

        isActivityVisible = true

        // The old timer is cancelled before a new one is stored, so one timer fires timerCallback,
        // immediately and then every 1000 ms.
        val timerCallback = MainActionTask(this, 1)
        viewModel.timer?.cancel()
        val timer = Timer()
        viewModel.timer = timer
        timer.schedule(timerTask { timerCallback() }, 0L, 1000L)
        // The previous resume's observer is removed first, so one observer handles each result.
        viewModel.ipInfo.removeObservers(this)
        viewModel.ipInfo.observe(this, FunctionObserver(0, MainResultHandler(this, 0)))
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        if (PreferenceStore.instance!!.preferences.getBoolean("IS_AD_REMOVED", false)) {
            hideAds()
        } else {
            activityBinding.appBar.contentBinding.frameContainer.visibility = View.VISIBLE
            activityBinding.appBar.logo.visibility = View.VISIBLE

            if (adManager == null) {
                adManager = AdManager(this)
                loadAd()
            }

            val global = application as Global
            if (global.appOpenAdManager == null) {
                global.appOpenAdManager = AppOpenAdManager(global)
            }
        }

        startPingJob()
        // The selected_apps query result is observed through the Room invalidation tracker, so the
        // observer refires whenever that table changes.
        if (!isDataLoaded) {
            appInfoDao.database.invalidationTracker
                .createLiveData(arrayOf("selected_apps"), false) { DatabaseQueryFunction(8)(appInfoDao.database) }
                .observe(this, FunctionObserver(0, DatabaseQueryFunction(0)))
            if (Global.connectionStatus == ConnectionStatus.CONNECTED) {
                Log.d("ab_main", "onResume: connection_status:${Global.connectionStatus}")
                vpnConnected(true)
            }
        }

        try {
            setupParams()
            // Removing before adding keeps a single registration even though onResume runs many
            // times; onStop removes it again.
            VpnStatus.removeByteCountListener(this)
            VpnStatus.addByteCountListener(this)
            // Bind to the OpenVPN service
            val intent = Intent(this, OpenVPNService::class.java).apply {
                action = "de.blinkt.openvpn.START_SERVICE"
            }
            // BIND_AUTO_CREATE creates the OpenVPN service if it isn't running; any failure is
            // caught and only logged.
            bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val statusFilter = IntentFilter("STATUS_CHANGE")
        // Registered as not exported, so only broadcasts from this app's own package reach it. The
        // flag keeps it to one registration, which onDestroy releases.
        if (!isStatusReceiverRegistered) {
            isStatusReceiverRegistered = true
            ContextCompat.registerReceiver(
                this, statusChangeReceiver, statusFilter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // The flag guards against registering twice, because updateUIForDisconnectedState can
        // clear it and unregister between resumes.
        if (!isTimerReceiverRegistered) {
            isTimerReceiverRegistered = true
            val timerFilter = IntentFilter("TIMER_TICK")
            ContextCompat.registerReceiver(
                this,
                timerTickReceiver,
                timerFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Both coroutines run in lifecycleScope and end when the activity is destroyed.
        lifecycleScope.launch { notificationPermissionCoroutine(this@MainActivity) }

        lifecycleScope.launch { observeViewModelCoroutine(this@MainActivity) }

        // Tells RemoteConfigManager the home screen has reached its resumed state.
        RemoteConfigManager.isHomeResumed = true
    }

    /**
     * Traffic updates stop while the screen is hidden; onResume adds the listener back.
     */
    override fun onStop() {
        VpnStatus.removeByteCountListener(this)
        super.onStop()
    }

    var isTimerReceiverRegistered = false
    var isStatusReceiverRegistered = false

    /**
     * Both receivers are the same VpnStatusReceiver type; the second argument picks TIMER_TICK (1)
     * or STATUS_CHANGE (0) handling, matching the filters registered in onResume.
     */
    val timerTickReceiver = VpnStatusReceiver(this, 1)

    val statusChangeReceiver = VpnStatusReceiver(this, 0)

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Like startSpeedJob, it cancels the previous job first so only one delayedServerSelection
     * runs.
     */
    fun startPingJob() {
        try {
            pingJob?.cancel(null)
            pingJob = lifecycleScope.launch(Dispatchers.Default) { delayedServerSelection() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting shouldShowReport makes the next onResume count this return toward the review prompt.
     */
    fun openPremium() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("home_premium_btn")
        shouldShowReport = true
        launchForResult(premiumLauncher, PremiumActivity::class.java)
    }

    /**
     * Called by VpnStatus with the raw counters; downloadedData and uploadedData are the values
     * passed on to the UI.
     */
    override fun updateByteCount(
        inBytes: Long,
        outBytes: Long,
        downloadedData: Long,
        uploadedData: Long
    ) {
        // Updates outside the CONNECTED state are dropped. The coroutine runs on Dispatchers.Main
        // so the UI work stays on the main thread.
        if (Global.connectionStatus == ConnectionStatus.CONNECTED) {
            lifecycleScope.launch(Dispatchers.Main) { updateByteCountCoroutine(this@MainActivity, downloadedData, uploadedData) }
        }
    }


    /**
     * Rebuilds serverList from the status map. Updates are ignored while connected, so the list
     * the user connected from isn't pruned.
     */
    override fun onServerStatusChanged(serverStatusMap: LinkedHashMap<String, Boolean>) {
        if (Global.connectionStatus != ConnectionStatus.CONNECTED) {

            // The work is done on a copy so FilteredServers.servers is never changed here. A null
            // holder gives an empty list.
            val tempList = FilteredServers.servers?.let { ArrayList<ServerData>(it) } ?: arrayListOf()

            // A full server removes every entry whose country_name matches. For example, with
            // servers [A, B, C] and the map {B: true}, the result is [A, C]. An available name is
            // added only when it is absent from the copy and present in FilteredServers.servers.
            for ((serverName, isFull) in serverStatusMap) {
                if (isFull) {
                    Log.d("ab_ad_firebase", "$serverName is full and should be removed")
                    tempList.removeIf { it.country_name == serverName }
                } else {
                    Log.d("ab_ad_firebase", "$serverName is available")

                    if (tempList.none { it.country_name == serverName }) {
                        FilteredServers.servers?.find { it.country_name == serverName }?.let {
                            Log.d("ab_ad_firebase", "Adding server back: ${it.country_name}")
                            tempList.add(it)
                        }
                    }
                }
            }

            Log.d("ab_ad_firebase", "Final server list: $tempList")
            // serverList gets its own copy, and isServerListReady marks that at least one status
            // update has been applied.
            serverList = ArrayList(tempList)
            isServerListReady = true
        }
    }


    /**
     * Shows the selected server's flag and country from preferences, then pings the encrypted IP
     * address on the main dispatcher.
     */
    fun setupParams() {
        val contentBinding = activityBinding.appBar.contentBinding
        Log.d("ab_ad_firebase", "setupParams: Updating UI with selected server details")
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val flagResId =
            AppUtils.getFlagResource(PreferenceStore.instance!!.preferences.getString("KEY_FLAG", ""))
        contentBinding.flagImage.setImageResource(flagResId)
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val countryName = PreferenceStore.instance!!.preferences.getString("KEY_COUNTRY_NAME", "")
        contentBinding.countryText.text = countryName
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val encryptedIpAddress = PreferenceStore.instance!!.preferences.getString("KEY_IP_ADDRESS", "")
        Log.d("ab_ad_firebase", "setupParams: Retrieved encrypted IP address: $encryptedIpAddress")

        // A missing KEY_IP_ADDRESS is passed on as an empty string instead of null.
        CoroutineScope(Dispatchers.Main).launch { pingServerCoroutine(encryptedIpAddress.orEmpty(), contentBinding) }
    }

    companion object {
        const val initialValue: Int = 0

        /** Report/premium returns counted towards the next in-app review request. */
        var reviewCounter = 1

        /**
         * Reads the whole asset as text; use closes the reader even when reading throws.
         */
        @JvmStatic
        fun readAssetFile(context: Context, fileName: String): String {
            return context.assets.open(fileName).bufferedReader().use { it.readText() }
        }

        /**
         * Opens VpnReportActivity with averages for the session that just ended. It runs only when
         * reports are enabled and the status is no longer CONNECTED.
         */
        @JvmStatic
        fun showReport(activity: MainActivity) {
            val disableReport = Global.disableReport
            Log.d("ab_report", "showReport: mDisableReport:$disableReport")

            if (!Global.disableReport) {
                if (Global.connectionStatus != ConnectionStatus.CONNECTED) {
                    // Average per sample scaled by 1000. With 50,000 download bytes over 25
                    // samples that is 50000 / 25 * 1000 = 2,000,000, which is then handed to
                    // formatSpeed as a Long.
                    val averageDownloadSpeed =
                        activity.totalDownloadBytes.toDouble() / activity.speedSampleCount.toDouble() * 1000
                    val averageUploadSpeed =
                        activity.totalUploadBytes.toDouble() / activity.speedSampleCount.toDouble() * 1000

                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val formattedAverageDownloadSpeed =
                        AppHelper.formatSpeed(averageDownloadSpeed.toLong())
                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val formattedAverageUploadSpeed =
                        AppHelper.formatSpeed(averageUploadSpeed.toLong())

                    // Integer division. With totalPing 451 and pingCount 4 the report shows 112
                    // ms.
                    val avgPing = (activity.totalPing / activity.pingCount)

                    Log.d("ab_main", "showReport: averageDownloadSpeed: $averageDownloadSpeed")
                    Log.d("ab_main", "showReport: averageUploadSpeed: $averageUploadSpeed")
                    Log.d(
                        "ab_main",
                        "showReport: formattedAverageDownloadSpeed: $formattedAverageDownloadSpeed"
                    )
                    Log.d(
                        "ab_main",
                        "showReport: formattedAverageUploadSpeed: $formattedAverageUploadSpeed"
                    )
                    Log.d("ab_main", "showReport: avgPing: $avgPing")
                    Log.d("ab_main", "showReport: totalPing: ${activity.totalPing}")
                    Log.d("ab_main", "showReport: pingDivider: ${activity.pingCount}")

                    if (AppHelper.instance == null) {
                        AppHelper.instance = AppHelper(24)
                    }
                    val consumeTime = activity.consumeTime

                    // Both strings are parsed by the same formatter in the same time zone, so
                    // their difference is just the gap between the two clock times.
                    val timeFormat = SimpleDateFormat("HH:mm:ss")

                    val finalTimeStr = try {

                        val startTimeDate = timeFormat.parse("00:30:00")
                        val consumeTimeDate = timeFormat.parse(consumeTime)

                        val startMillis = startTimeDate?.time ?: 0L
                        val consumeMillis = consumeTimeDate?.time ?: 0L

                        // Subtracts the consumed time from 00:30:00. A consumeTime of 00:12:15
                        // leaves 1,065,000 ms, shown as 00:17:45; a parse failure falls back to
                        // 00:00:00.
                        val diffInMillis = (startMillis - consumeMillis)

                        // Convert to hours, minutes, and seconds
                        val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis) % 60

                        "%02d:%02d:%02d".format(hours, minutes, seconds)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        "00:00:00"
                    }

                    val bundle = Bundle()
                    // The network name is added only once a speed-test provider has been found;
                    // otherwise the report gets no networkName extra.
                    val networkProvider = activity.provider
                    if (networkProvider != null) {
                        bundle.putString("networkName", networkProvider.providername)
                    }
                    bundle.putString("totalTime", finalTimeStr)
                    bundle.putString("avgDownSpeed", formattedAverageDownloadSpeed)
                    bundle.putString("avgUpSpeed", formattedAverageUploadSpeed)
                    bundle.putString("avgPing", "$avgPing ms")

                    val intent =
                        Intent(activity, VpnReportActivity::class.java).apply {
                            putExtras(bundle)
                        }
                    activity.startActivity(intent)
                    // Marks that a report was shown, so the next onResume applies the review
                    // counter.
                    activity.shouldShowReport = true
                }
            }
        }
    }

    /**
     * The numbers pass a mode to MainActionListener, which picks the action each listener
     * performs.
     */
    val vpnStartedCallback = MainActionListener(this, 5)
    val adFailCallback = MainActionListener(this, 4)
    val permissionCallback = MainActionListener(this, 3)
    val profileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 0))

    /**
     * Shows the non-cancelable dialog that asks again for notification permission. It is used when
     * the request is denied or can't be made on releases before API 33.
     */
    fun showRetryDialog() {
        if (AdDialogManager.instance == null) {
            AdDialogManager.instance = AdDialogManager()
        }
        // createDialogParams takes the buttons first: positive, negative, then title and message.
        val dialogTexts = AdDialogManager.createDialogParams(
            baseActivity!!.resources.getString(R.string.permission_dialog_positive),
            baseActivity!!.resources.getString(R.string.permission_dialog_negative),
            baseActivity!!.resources.getString(R.string.permission_dialog_title),
            baseActivity!!.resources.getString(R.string.permission_dialog_message)
        )
        if (AdDialogManager.instance == null) {
            AdDialogManager.instance = AdDialogManager()
        }
        val dialogHelper = AdDialogManager.instance!!
        val activity = baseActivity
        val retryCallback = MainActionListener(this, 7)
        dialogHelper.dismissAlertDialog()
        if (activity != null) {
            try {
                val title = dialogTexts["dialog_title"]
                val message = dialogTexts["dialog_message"]
                val positiveText = dialogTexts["positive_value"]
                val negativeText = dialogTexts["negative_value"]

                // The dialog is skipped when either button label is empty, so it never shows
                // without a way to close it.
                if (TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText)) {
                    return
                }
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.permission_required_item, null)
                // bind attaches the binding to the view just inflated; the two buttons are wired
                // to the retry action and to closing the dialog through the shared dialog manager.
                val dialogBinding: TwoButtonBindingBase =
                    DataBindingUtil.bind(dialogView, DataBindingUtil.getDefaultComponent())!!
                val dialogHeading = dialogBinding.titleText
                val dialogNegative = dialogBinding.negativeButton
                val dialogPositive = dialogBinding.positiveButton
                try {
                    dialogHeading.text = title
                    dialogBinding.messageText.text = message
                    dialogPositive.text = positiveText
                    dialogNegative.text = negativeText

                    dialogPositive.setOnClickListener(DialogButtonClickListener(retryCallback, dialogHelper, 0))

                    dialogNegative.setOnClickListener(DialogCloseClickListener(dialogHelper, 2))

                    val alertDialogBuilder = AlertDialog.Builder(activity)
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setView(dialogView)
                    dialogHelper.alertDialog = alertDialogBuilder.create()
                    dialogHelper.alertDialog!!.show()
                    dialogHelper.alertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles only request code 1000, the notification request made in startConnect.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // An empty grantResults, as when the request is interrupted, is treated as a denial
            // and shows the retry dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CoroutineScope(Dispatchers.Main).launch(block = ConnectToggleCoroutine(this@MainActivity))
            } else {
                Log.d("ab_main", "onRequestPermissionsResult: show dialog here")
                showRetryDialog()
            }
        }
    }
}
