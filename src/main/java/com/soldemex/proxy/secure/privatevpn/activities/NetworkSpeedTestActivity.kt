/*
 * Runs a network speed-test screen backed by SpeedTestViewModel, showing speed figures on a gauge
 * with an ad card alongside. The binding is created in createContentView and given a
 * NetworkSpeedTestActivityHolder as its model in initViews. loadData creates the main-thread
 * Handler from which resetUi later removes the progress runnable, and it decides whether ads are
 * shown. resetUi stops a running test in a fixed order: it removes pending progress ticks, cancels
 * the coroutine jobs, stops the view model and then returns every figure to zero. The view model
 * is also stopped in onDestroy.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.ads.AdManager
import app.binding.SeekBarCardBinding
import app.concurrent.AppHelper
import app.handlers.InjectableActivity
import app.handlers.NetworkSpeedTestActivityHolder
import app.network.SpeedTestViewModel
import app.remote.PreferenceStore
import app.support.RemoteConfigManager
import app.tasks.ProgressRunnable
import app.placement.AdPlaceholder
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import kotlinx.coroutines.Job
import pk.farimarwat.speedtest.models.STProvider
import pk.farimarwat.speedtest.models.STServer

class NetworkSpeedTestActivity : InjectableActivity(2) {
    var serverUrl: String? = null
    lateinit var mActivityBinding: SeekBarCardBinding
    /**
     * Cleared by resetUi, which also relabels the button as start.
     */
    var isTesting = false
    /**
     * Each of the five jobs is cancelled by cancelJobs; a null job is skipped.
     */
    var pingJob: Job? = null
    var downloadJob: Job? = null
    var uploadJob: Job? = null
    var latencyJob: Job? = null
    var serverJob: Job? = null
    /**
     * Null until loadData runs, so resetUi's removeCallbacks does nothing before then.
     */
    var mainHandler: Handler? = null
    val progressRunnable = ProgressRunnable(this, 12)
    /**
     * Scoped to this activity's viewModelStore, so the same SpeedTestViewModel is returned across
     * configuration changes. It is created on the first read of viewModel.
     */
    val viewModelLazy: kotlin.Lazy<SpeedTestViewModel> = ViewModelLazy(
        SpeedTestViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    fun startBlinkAnimation(
        view: View
    ) {
        // Fades the view from transparent to opaque over 1000 ms after a 20 ms delay, then
        // reverses. One full blink therefore takes 2000 ms, and it repeats until clearAnimation is
        // called, as in resetUi.
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 1000
            startOffset = 20
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        view.startAnimation(animation)
    }

    fun resetUi() {
        // Removing the pending runnable first means no queued progress update runs after the
        // figures below are reset.
        mainHandler?.removeCallbacks(progressRunnable)
        this.cancelJobs()
        this.viewModel.stopTest()

        mActivityBinding.downloadLabel.clearAnimation()
        mActivityBinding.downloadText.clearAnimation()
        mActivityBinding.uploadLabel.clearAnimation()
        mActivityBinding.uploadText.clearAnimation()

        // Every figure returns to "0.0", the gauge to 0.0, and both labels to the black_950
        // colour.
        mActivityBinding.downloadText.setText("0.0")
        mActivityBinding.speedText.setText("0.0")
        mActivityBinding.uploadText.setText("0.0")
        mActivityBinding.seekBar.setProgress(0.0f)
        mActivityBinding.lossText.setText(getString(R.string.value_ms, "0"))
        mActivityBinding.uploadedText.setText(getString(R.string.value_ms, "0"))
        mActivityBinding.downloadLabel.setTextColor(resources.getColor(R.color.black_950))
        mActivityBinding.uploadLabel.setTextColor(resources.getColor(R.color.black_950))

        mActivityBinding.startStopButton.setText(getString(R.string.start_test))
        this.isTesting = false
    }

    override fun createContentView(): View {
        val viewDataBinding = DataBindingUtil.inflate<SeekBarCardBinding>(
            layoutInflater,
            R.layout.activity_network_speed_test,
            null,
            false,
            DataBindingUtil.getDefaultComponent())
        mActivityBinding = viewDataBinding
        return viewDataBinding.getRoot()
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("Test_Speed_scrn")
        mActivityBinding.setModel(NetworkSpeedTestActivityHolder(this))
        val bundle = this.getIntent().extras
        // serverUrl falls back to an empty string when the extras lack it; with no extras at all
        // it stays null.
        if (bundle != null) {
            this.serverUrl = bundle.getString("serverUrl", "")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val serverProvider =
                    BundleCompat.getParcelable(bundle, "serverProvider", STProvider::class.java)
                val server =
                    BundleCompat.getParcelable(bundle, "keyServerStserver", STServer::class.java)
            } else {
                val serverProvider = bundle.getParcelable("serverProvider") as STProvider?
                val server = bundle.getParcelable("keyServerStserver") as STServer?
            }
        }
    }

    override fun loadData() {
        // Bound to the main looper, so the progress runnable's posts and removals happen on the UI
        // thread.
        this.mainHandler = Handler(Looper.getMainLooper())
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        val isAdRemoved = store.preferences.getBoolean("IS_AD_REMOVED", false)
        // Ad-free users get the card hidden and no AdManager here. While adManager stays null,
        // loadAd returns without doing anything.
        if (isAdRemoved) {
            this.mActivityBinding.card.setVisibility(View.GONE)
        } else {
            this.mActivityBinding.card.setVisibility(View.VISIBLE)
            this.adManager = AdManager(this)
            this.loadAd()
        }
    }

    override fun onDestroy() {
        // The test is stopped on every destroy, including a configuration change, even though the
        // same view model is then reused.
        this.viewModel.stopTest()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so whenever ads are enabled the placeholder is shown and an ad is
        // requested again.
        this.loadAd()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
    }

    fun cancelJobs() {
        // Job.cancel(null) cancels with the default cancellation cause; a job that has already
        // completed is not affected.
        pingJob?.cancel(null)
        downloadJob?.cancel(null)
        uploadJob?.cancel(null)
        latencyJob?.cancel(null)
        serverJob?.cancel(null)
    }

    /**
     * Every read goes through viewModelLazy, so the first use, for example in resetUi or
     * onDestroy, creates the view model.
     */
    val viewModel: SpeedTestViewModel
        get() = viewModelLazy.value

    fun loadAd() {
        // Nothing happens while adManager is null, which covers ad-free users and any call made
        // before loadData.
        if (this.adManager != null) {
            if (RemoteConfigManager.speedTestAdEnabled) {
                this.mActivityBinding.card.setVisibility(View.VISIBLE)
                AdPlaceholder.show(
                    this,
                    mActivityBinding.frame,
                    RemoteConfigManager.speedTestAdSize
                )
                // A size of "banner" gives a banner ad. Any other size string loads a native ad
                // from the speed-test unit, sized by the same size setting.
                if (AdPlaceholder.typeOf(RemoteConfigManager.speedTestAdSize) == "banner") {
                    this.adManager?.loadBannerAd(mActivityBinding.frame)
                } else {
                    this.adManager?.loadNativeAd(
                        RemoteConfigManager.speedTestAdUnitId,
                        AdPlaceholder.typeOf(RemoteConfigManager.speedTestAdSize),
                        mActivityBinding.frame
                    )
                }
            } else {
                // With the remote flag off, the card is hidden instead of loading an ad.
                this.mActivityBinding.card.setVisibility(View.GONE)
            }
        }
    }
}
