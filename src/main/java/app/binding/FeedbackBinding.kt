/*
 * Binds the feedback screen's three buttons to click handlers and sends every tap to one
 * onItemClick switch. The init block clears view tags, builds three PositionClickListener objects
 * numbered 1, 2 and 3, and calls invalidateAll, whose rebind pass attaches them to the buttons. A
 * tap reads viewModel when it happens, so setViewModel only stores the holder and marks it dirty.
 * mDirtyFlags is read and written under a lock by setViewModel, executeBindings,
 * hasPendingBindings and invalidateAll.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.concurrent.AppHelper
import app.handlers.FeedbackActivityHolder
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import com.soldemex.proxy.secure.privatevpn.R

/**
 * The base class receives the root layout from slot 0, the image view from slot 1, the buttons
 * from slots 3 and 2, and the radio group from slot 7 of the array that mapBindings fills.
 */
class FeedbackBinding private constructor(
  bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>
) : RadioDialogBindingBase(
  bindingComponent, view,  bindings[3] as AppCompatButton, bindings[2] as AppCompatButton, bindings[1] as ImageView, bindings[0] as ConstraintLayout,
  bindings[7] as RadioGroup ), ItemClickListener {
  // bit 1: handler changed, bit 2: full rebind pending
  var mDirtyFlags = -1L

  val emailListener: PositionClickListener
  val cancelListener: PositionClickListener
  val backListener: PositionClickListener

  init {
    // Drops the tag each of these views carried when mapBindings located it.
    cancelButton.setTag(null)
    sendEmailButton.setTag(null)
    backButton.setTag(null)
    rootLayout.setTag(null)
    setRootTag(view)
    // The numbers match the branches of onItemClick: 1 is back, 2 is send email and 3 is cancel.
    emailListener = PositionClickListener( this, 2)
    cancelListener = PositionClickListener( this, 3)
    backListener = PositionClickListener( this, 1)
    // Replaces the starting value of -1L (all bits set) with 2 and schedules a rebind, so the
    // first executeBindings attaches all three listeners.
    invalidateAll()
  }

  override fun onItemClick(position: Int, view: View?) {
    when (position) {
      1 -> {
        val viewModel = viewModel
        if (viewModel != null) {
          // AppHelper.instance is created on first use, and requireNotNull throws
          // IllegalArgumentException if it is still null before the static call.
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("feeback_back_btn")
          viewModel.activity.finish()
        }
      }
      2 -> {
        val viewModel = viewModel
        if (viewModel != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("feedback_send_email_btn")
          val activity = viewModel.activity
          // checkedRadioButtonId is -1 when no option is checked, which sends the tap to the toast
          // branch. The group is read through the activity's mActivityBinding.
          val selectedId = activity.mActivityBinding.optionGroup.checkedRadioButtonId
          if (selectedId != -1) {
            // Finds the checked button under the activity's root and passes its label text, with
            // the feedback subject string, to sendFeedbackEmail.
            val text = activity.mActivityBinding.root.findViewById<RadioButton>(selectedId).text
            if (AppHelper.instance == null) {
              AppHelper.instance = AppHelper(24)
            }
            requireNotNull(AppHelper.instance)
            AppHelper.sendFeedbackEmail(activity.baseActivity, text.toString(), activity.getString(R.string.feedback_email_subject))
          } else {
            if (AppHelper.instance == null) {
              AppHelper.instance = AppHelper(24)
            }
            requireNotNull(AppHelper.instance)
            AppHelper.showToast(activity, activity.getString(R.string.feedback_select_option))
          }
        }
      }
      3 -> {
        val viewModel = viewModel
        if (viewModel != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("feedback_cancel_btn")
          viewModel.activity.finish()
        }
      }
      else -> {}
    }
  }

  /**
   * Sets bit 1 and notifies with id 2, the same id that setVariable accepts. requestRebind then
   * schedules executeBindings.
   */
  override fun setViewModel(activityHolder: FeedbackActivityHolder?) {
    viewModel = activityHolder
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  override fun executeBindings() {
    val dirtyFlags: Long
    // Copies and clears the flags in one locked step, so a setter that runs during binding sets
    // bits for the next pass and they are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // Only bit 2 reattaches the listeners. After init the flags are 2, so the buttons get their
    // listeners. A later setViewModel makes the flags 1, and this pass clears them without
    // touching the buttons.
    if (dirtyFlags and 2L != 0L) {
      cancelButton.setOnClickListener(cancelListener)
      sendEmailButton.setOnClickListener(emailListener)
      backButton.setOnClickListener(backListener)
    }
  }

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
   * Only variable id 2 is accepted, and any other id returns false. A non-null value of another
   * type makes the cast throw ClassCastException.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (2 == variableId) {
      setViewModel(variable as FeedbackActivityHolder?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  companion object {
    val sViewIds: SparseIntArray = SparseIntArray()

    init {
      sViewIds.put(R.id.header_layout, 4)
      sViewIds.put(R.id.tv_title, 5)
      sViewIds.put(R.id.tv_feedback_prompt, 6)
      sViewIds.put(R.id.radio_group, 7)
      sViewIds.put(R.id.rb_feedback_slow, 8)
      sViewIds.put(R.id.rb_feedback_connect, 9)
      sViewIds.put(R.id.rb_feedback_drops, 10)
      sViewIds.put(R.id.rb_feedback_ads, 11)
      sViewIds.put(R.id.rb_feedback_other, 12)
    }
  }
  /**
   * mapBindings fills 13 slots, indices 0 to 12, and the private constructor reads them by index.
   */
  constructor(view: View, bindingComponent: DataBindingComponent)
          :
    this(bindingComponent, view,
    mapBindings(bindingComponent, view, 13, null, sViewIds))


}
