/*
 * Shows the public IP address with its country, city, region and postal code on a screen that also
 * holds a map. createContentView sets the lateinit binding, so it must run before initViews and
 * loadData, which both read it. initViews takes the IpInfo from the launching intent. loadData
 * starts the map load and then picks a source for the address. When the VPN is running it decrypts
 * the stored tunnel address and hands it to LocationInfoLoader on an IO coroutine. Otherwise it
 * shows the passed IpInfo through showIpDetails, or closes the screen when none was passed.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import app.binding.DetailsBindingBase
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.LocationInfoLoader
import app.handlers.MapReadyCallback
import app.handlers.ViewClickListener
import app.remote.PreferenceStore
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class LocationActivity : BaseActivity() {

    lateinit var mActivityBinding: DetailsBindingBase
    lateinit var mMap: GoogleMap

    // ─── State ──────────────────────────────────────────────────────
    var location: LatLng? = null
    /**
     * Set from the launching intent in initViews and read by showIpDetails for the country, city,
     * region and postal fields.
     */
    var ipInfo: IpInfo? = null
    /**
     * Holds the decrypted tunnel address while the VPN runs, otherwise ipInfo.ip; showIpDetails
     * shows this value rather than reading ipInfo.ip itself.
     */
    var ipAddress: String? = null

    // ─── Callbacks ──────────────────────────────────────────────────
    val mapReadyCallback = MapReadyCallback(this, 1)

    override fun createContentView(): View {
        val viewDataBinding = DataBindingUtil.inflate<DetailsBindingBase>( layoutInflater, R.layout.activity_location, null, false, DataBindingUtil.getDefaultComponent())
        this.mActivityBinding = viewDataBinding
        return viewDataBinding.getRoot()
    }

    override fun initViews() {
        VpnConfigBase.getRemoteConfig()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logEvent("My_Ip-Location_scrn")
        val bundle = intent.extras
        // From API 33 the typed BundleCompat lookup is used; below that, the untyped result is
        // cast with as?, so a value of another type gives null instead of throwing. Both branches
        // need the intent to carry extras, because bundle!! throws otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.ipInfo = BundleCompat.getParcelable(bundle!!, "KEY_IP_INFO", IpInfo::class.java)
        } else {
            this.ipInfo = bundle!!.getParcelable<Parcelable>("KEY_IP_INFO") as? IpInfo
        }
    }

    override fun loadData() {
        mActivityBinding.progressBar.visibility = View.VISIBLE
        mActivityBinding.backButton.setOnClickListener(ViewClickListener(this, 1))

        // Throws if R.id.googleMap in activity_location is missing or is not a SupportMapFragment.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
        mapFragment.getMapAsync(mapReadyCallback)

        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        // The flag defaults to false, so a store without the key takes the branch that uses the
        // passed IpInfo.
        val isVpnRunning = store.preferences.getBoolean("KEY_IS_VPN_RUNNING", false)
        if (isVpnRunning) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            val vpnIpAddress = AESEncryptionUtil.decrypt(PreferenceStore.instance!!.preferences.getString("KEY_IP_ADDRESS", "0.0.0.0"))
            ipAddress = vpnIpAddress
            // Looks up the location of the tunnel's address in the background
            CoroutineScope(Dispatchers.IO).launch { LocationInfoLoader(this@LocationActivity, vpnIpAddress).load() }
        } else {
            val info = ipInfo
            if (info != null) {
                ipAddress = info.ip
                showIpDetails()
            } else {
                // With the VPN off and no IpInfo there is nothing to show, so the error is logged
                // and the activity finishes.
                val message = this.getString(R.string.failed_to_fetch_ip_location)
                Log.e("de_LocationActivity", message)
                this.finish()
            }
        }
    }

    fun showIpDetails() {
        mActivityBinding.ipText.setText(this.ipAddress)
        // A Locale with an empty language and only a country code yields the country's display
        // name in the default locale, for example "DE" becomes "Germany" under an English default.
        mActivityBinding.countryText.setText(Locale("", ipInfo?.country.toString()).displayCountry)
        mActivityBinding.cityText.setText(ipInfo?.city)
        mActivityBinding.regionText.setText(ipInfo?.region)
        mActivityBinding.postalText.setText(ipInfo?.postal)
    }
}
