/*
 * Wires the network speed test screen's start/stop and back buttons to one onItemClick switch. The
 * init block builds two PositionClickListener objects numbered 2 and 1 and calls invalidateAll,
 * whose rebind pass attaches them to the buttons. Each tap reads model when it happens. The
 * start/stop tap checks the activity's isTesting flag to decide between resetting the UI and
 * handing a SpeedTestListener to AppHelper.showNoInternetDialog. mDirtyFlags is guarded by a lock
 * shared by setModel, executeBindings, hasPendingBindings and invalidateAll.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.concurrent.AppHelper
import app.handlers.NetworkSpeedTestActivityHolder
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import app.callbacks.SpeedTestListener
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity
import me.tankery.lib.circularseekbar.CircularSeekBar
import com.soldemex.proxy.secure.privatevpn.R

/**
 * Fifteen of the 22 mapped slots go to the base class. Slots 3, 4, 5, 11, 14, 15 and 20 are mapped
 * but not passed.
 */
class NetworkSpeedTestBinding private constructor(
  bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>
) : SeekBarCardBinding(
  bindingComponent, view,
  bindings[21] as FrameLayout, bindings[19] as CardView,
  bindings[2] as AppCompatButton, bindings[10] as CircularSeekBar,
  bindings[1] as ImageView, bindings[0] as ConstraintLayout,
  bindings[13] as TextView, bindings[12] as TextView,
  bindings[8] as TextView, bindings[6] as TextView,
  bindings[17] as TextView, bindings[18] as TextView,
  bindings[16] as TextView, bindings[9] as TextView,
  bindings[7] as TextView), ItemClickListener {
  // bit 1: handler changed, bit 2: full rebind pending
  var mDirtyFlags = -1L

  val startStopListener: PositionClickListener
  val backListener: PositionClickListener


  init {
    startStopButton.setTag(null)
    backButton.setTag(null)
    root.setTag(null)
    setRootTag(view)
    // Number 2 selects the start/stop branch of onItemClick and number 1 the back branch.
    startStopListener = PositionClickListener( this, 2)
    backListener = PositionClickListener( this, 1)
    invalidateAll()
  }

  override fun onItemClick(position: Int, view: View?) {
    when (position) {
      1 -> {
        val holder = model
        if (holder != null) {
          // AppHelper.instance is created on first use, and requireNotNull throws
          // IllegalArgumentException if it is still null.
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("network_speed_test_back_btn")
          holder.activity.finish()
        }
      }
      2 -> {
        val holder = model
        if (holder != null) {
          val activity = holder.activity
          // One button serves both actions. While isTesting is true, the tap stops the test
          // through resetUi. Otherwise it starts the flow below. Only the stop path logs an event.
          if (activity.isTesting) {
            if (AppHelper.instance == null) {
              AppHelper.instance = AppHelper(24)
            }
            requireNotNull(AppHelper.instance)
            AppHelper.logEvent("network_speed_stop_test_btn")
            activity.resetUi()
          } else {
            if (AppHelper.instance == null) {
              AppHelper.instance = AppHelper(24)
            }
            requireNotNull(AppHelper.instance)
            // The SpeedTestListener is built from the activity and the number 1 and is passed as
            // the dialog's callback.
            AppHelper.showNoInternetDialog(activity, SpeedTestListener(activity, 1))
          }
        }
      }
    }
  }

  /**
   * Sets bit 1 and notifies with id 2, the id that setVariable accepts, then schedules a rebind.
   */
  override fun setModel(activityHolder: NetworkSpeedTestActivityHolder?) {
    model = activityHolder
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  override fun executeBindings() {
    val dirtyFlags: Long
    // Copies and clears the flags in one locked step, so bits set during binding survive for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // Listeners are attached only when bit 2 is set, as it is after invalidateAll. A setModel
    // alone leaves the flags at 1, and this pass clears them without rewiring anything.
    if (dirtyFlags and 2L != 0L) {
      startStopButton.setOnClickListener(startStopListener)
      backButton.setOnClickListener(backListener)
    }
  }

  /**
   * Returns true while any bit is set, including the starting -1L before invalidateAll runs.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Only id 2 is accepted, and other ids return false. A non-null value of the wrong type makes
   * the cast throw ClassCastException.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (2 == variableId) {
      setModel(variable as NetworkSpeedTestActivityHolder?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  companion object {
    /**
     * Layout view ids mapped to slots 3 to 21. Slots 0, 1 and 2 are not listed here.
     */
    val sViewIds: SparseIntArray = SparseIntArray()

    init {
      sViewIds.put(R.id.header_layout, 3)
      sViewIds.put(R.id.tv_title, 4)
      sViewIds.put(R.id.layout_test_speeds, 5)
      sViewIds.put(R.id.tv_test_download_label, 6)
      sViewIds.put(R.id.tv_test_upload_label, 7)
      sViewIds.put(R.id.tv_test_download, 8)
      sViewIds.put(R.id.tv_test_upload, 9)
      sViewIds.put(R.id.seek_bar, 10)
      sViewIds.put(R.id.layout_test_gauge_value, 11)
      sViewIds.put(R.id.tv_test_phase, 12)
      sViewIds.put(R.id.tv_test_speed, 13)
      sViewIds.put(R.id.tv_latency, 14)
      sViewIds.put(R.id.layout_latency, 15)
      sViewIds.put(R.id.tv_ping, 16)
      sViewIds.put(R.id.tv_test_uploaded, 17)
      sViewIds.put(R.id.tv_test_loss, 18)
      sViewIds.put(R.id.ad_card, 19)
      sViewIds.put(R.id.ad_loading, 20)
      sViewIds.put(R.id.ad_placeholder, 21)
    }
  }
  /**
   * mapBindings fills 22 slots, indices 0 to 21, which the private constructor casts by index.
   */
  constructor(view: View, bindingComponent: DataBindingComponent)
          :
        this(bindingComponent, view,
          mapBindings(bindingComponent, view, 22, null, sViewIds))


}
