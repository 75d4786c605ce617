/*
 * Shows a map screen. initViews logs the screen view and keeps the location text passed in
 * "KEY_IP_INFO". loadData wires the back and recenter buttons, shows a progress bar, and asks the
 * map fragment for its GoogleMap asynchronously through mapReadyCallback.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.util.Log
import android.view.View
import app.binding.PlayerControlsBinding2
import app.concurrent.AppHelper
import app.handlers.BaseActivity
import app.handlers.ExploreMapClickListener
import app.handlers.MapReadyCallback
import com.soldemex.proxy.secure.privatevpn.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

class ExploreMapActivity : BaseActivity() {

    lateinit var mActivityBinding: PlayerControlsBinding2
    /**
     * Holds the location text exactly as received, or "0.0,0.0" when the extra is missing.
     */
    lateinit var ipLocation: String
    /**
     * A lateinit field, so reading it before it is assigned throws.
     */
    lateinit var mMap: GoogleMap
    var latLng: LatLng? = null
    /**
     * Created once per activity instance and passed to getMapAsync in loadData.
     */
    val mapReadyCallback = MapReadyCallback(this, 0)

    override fun createContentView(): View {
        mActivityBinding = PlayerControlsBinding2.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        AppHelper.logViewItem("Explore_Maps_scrn")

        val location: String = intent.extras?.getString("KEY_IP_INFO") ?: "0.0,0.0"
        ipLocation = location
        Log.d("ab_explore", "initData: location: $ipLocation")
    }

    override fun loadData() {
        mActivityBinding.backButton.setOnClickListener(
            ExploreMapClickListener(this, 0)
        )

        // Both buttons use ExploreMapClickListener. Index 0 goes to back and index 1 to recenter.
        mActivityBinding.recenterButton.setOnClickListener(
            ExploreMapClickListener(this, 1)
        )

        mActivityBinding.progressBar.visibility = View.VISIBLE
        // The cast needs the layout to contain a SupportMapFragment with id map, and it throws
        // otherwise.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(mapReadyCallback)
    }

}
