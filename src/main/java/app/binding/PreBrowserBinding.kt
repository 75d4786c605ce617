/*
 * Binds a shortcut screen that has a back button, a search view and nine shortcut images, and
 * routes every tap to one onItemClick switch. The init block takes the shortcut images from the
 * mapped array, creates ten PositionClickListener objects numbered 1 to 10 and calls
 * invalidateAll, whose rebind pass attaches each listener to its view. A back tap finishes the
 * activity. Each shortcut tap logs an event and calls AppHelper.showNoInternetDialog with a
 * SiteShortcutAction that carries a per-button code. The holder is read from model at tap time,
 * and the dirty flags are shared under a lock.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.concurrent.AppHelper
import app.handlers.ShortcutBundle
import app.handlers.SiteShortcutAction
import app.ui.click.ItemClickListener
import app.ui.click.PositionClickListener
import com.soldemex.proxy.secure.privatevpn.R

/**
 * The base class gets the back image from slot 1, the root layout from slot 0 and the search view
 * from slot 15.
 */
class PreBrowserBinding private constructor( bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?> )
  : SearchBarBinding(bindingComponent, view,
  bindings[1] as ImageView, bindings[0] as ConstraintLayout, bindings[15] as SearchView), ItemClickListener {
  // bit 1: handler changed, bit 2: full rebind pending
  var mDirtyFlags = -1L
  /**
   * The nine shortcut images are read from slots 2 to 10 inside init rather than through the base
   * class.
   */
  val youtubeButton: ImageView
  val facebookButton: ImageView
  val instagramButton: ImageView
  val tiktokButton: ImageView
  val twitterButton: ImageView
  val snapchatButton: ImageView
  val threadsButton: ImageView
  val chatGptButton: ImageView
  val gmailButton: ImageView

  /**
   * Each listener's number is the onItemClick branch it selects, and it equals the slot its image
   * came from: snapchatButton is slot 6 and position 6, and youtubeButton is slot 10 and position
   * 10.
   */
  val snapchatListener: PositionClickListener
  val threadsListener: PositionClickListener
  val tiktokListener: PositionClickListener
  val twitterListener: PositionClickListener
  val facebookListener: PositionClickListener
  val instagramListener: PositionClickListener
  val backListener: PositionClickListener
  val chatGptListener: PositionClickListener
  val gmailListener: PositionClickListener
  val youtubeListener: PositionClickListener

  init {
    // Clears the tag each mapped view carried when mapBindings located it, both for the base-class
    // views and for the shortcut images below.
    backButton.setTag(null)
    root.setTag(null)
    youtubeButton = bindings[10] as ImageView
    youtubeButton.setTag(null)
    facebookButton = bindings[2] as ImageView
    facebookButton.setTag(null)
    instagramButton = bindings[3] as ImageView
    instagramButton.setTag(null)
    tiktokButton = bindings[4] as ImageView
    tiktokButton.setTag(null)
    twitterButton = bindings[5] as ImageView
    twitterButton.setTag(null)
    snapchatButton = bindings[6] as ImageView
    snapchatButton.setTag(null)
    threadsButton = bindings[7] as ImageView
    threadsButton.setTag(null)
    chatGptButton = bindings[8] as ImageView
    chatGptButton.setTag(null)
    gmailButton = bindings[9] as ImageView
    gmailButton.setTag(null)
    setRootTag(view)
    snapchatListener = PositionClickListener( this, 6)
    threadsListener = PositionClickListener( this, 7)
    tiktokListener = PositionClickListener( this, 4)
    twitterListener = PositionClickListener( this, 5)
    facebookListener = PositionClickListener( this, 2)
    instagramListener = PositionClickListener( this, 3)
    backListener = PositionClickListener( this, 1)
    chatGptListener = PositionClickListener( this, 8)
    gmailListener = PositionClickListener( this, 9)
    youtubeListener = PositionClickListener( this, 10)
    // Replaces the starting -1L with 2 and schedules the first rebind, which attaches all ten
    // listeners.
    invalidateAll()
  }

  /**
   * Positions 2 to 10 follow one pattern: log a button-specific event, then hand a
   * SiteShortcutAction built from the holder, the activity and a code to showNoInternetDialog on
   * baseActivity. Position 1 only logs and finishes.
   */
  override fun onItemClick(position: Int, view: View?) {
    when (position) {
      1 -> {
        // With no model set, every tap is ignored.
        val holder = model
        if (holder != null) {
          // AppHelper.instance is created on first use, and requireNotNull throws
          // IllegalArgumentException if it is still null. Each branch repeats this check before
          // the dialog call.
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_back_btn")
          holder.activity.finish()
        }
      }
      2 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_fb_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          // The code does not follow the position. Positions 2 to 10 pass 4, 1, 7, 6, 5, 8, 2, 0
          // and 3 in that order, so renumbering a listener means checking the code in its branch
          // too.
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 4))
        }
      }
      3 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_insta_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          // Position 3 passes code 1.
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 1))
        }
      }
      4 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_tictok_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 7))
        }
      }
      5 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_twitter_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 6))
        }
      }
      6 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_snapchat_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          // Position 6 passes code 5, while position 5 above passes 6.
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 5))
        }
      }
      7 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_threads_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 8))
        }
      }
      8 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_chatgpt_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 2))
        }
      }
      9 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_gmail_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          // Position 9 is the only branch that passes code 0.
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 0))
        }
      }
      10 -> {
        val holder = model
        if (holder != null) {
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          AppHelper.logEvent("browser_youtube_btn")
          if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
          }
          requireNotNull(AppHelper.instance)
          val activity = holder.activity
          // Position 10 passes code 3. Any position outside 1 to 10 falls through the when without
          // effect.
          AppHelper.showNoInternetDialog(activity.baseActivity, SiteShortcutAction(holder, activity, 3))
        }
      }
    }
  }

  /**
   * Stores the holder, sets bit 1 and notifies with id 2, the id setVariable accepts. Listeners
   * are not reattached, because they read model at tap time.
   */
  override fun setModel(activityHolder: ShortcutBundle?) {
    this.model = activityHolder
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  override fun executeBindings() {
    val dirtyFlags: Long
    // Copies and clears the flags in one locked step, so a setModel that runs during binding
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // All ten listeners are attached only when bit 2 is set, which happens after invalidateAll. A
    // pass triggered by setModel alone leaves the click wiring as it was.
    if (dirtyFlags and 2L != 0L) {
      backButton.setOnClickListener(backListener)
      youtubeButton.setOnClickListener(youtubeListener)
      facebookButton.setOnClickListener(facebookListener)
      instagramButton.setOnClickListener(instagramListener)
      tiktokButton.setOnClickListener(tiktokListener)
      twitterButton.setOnClickListener(twitterListener)
      snapchatButton.setOnClickListener(snapchatListener)
      threadsButton.setOnClickListener(threadsListener)
      chatGptButton.setOnClickListener(chatGptListener)
      gmailButton.setOnClickListener(gmailListener)
    }
  }

  /**
   * Returns true while any bit is set, including the starting -1L before init finishes.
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

  /**
   * No observable fields are watched, so field changes never schedule a rebind.
   */
  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Only id 2 is accepted, and other ids return false. A non-null value that is not a
   * ShortcutBundle makes the cast throw ClassCastException.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (2 == variableId) {
      setModel(variable as ShortcutBundle?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  companion object {
    /**
     * Maps layout ids to slots 11 to 15. The header views in slots 11 to 14 are mapped but not
     * held as fields, and slot 15 is the search view given to the base class.
     */
    val sViewIds: SparseIntArray = SparseIntArray()

    init {
      sViewIds.put(R.id.header_bar, 11)
      sViewIds.put(R.id.tv_header_title, 12)
      sViewIds.put(R.id.tv_header_subtitle, 13)
      sViewIds.put(R.id.grid_shortcuts, 14)
      sViewIds.put(R.id.search_view, 15)
    }
  }

  /**
   * mapBindings fills 16 slots, indices 0 to 15, which the private constructor casts by index.
   */
  constructor(view: View, bindingComponent: DataBindingComponent)
          :
        this(bindingComponent, view,
          mapBindings(bindingComponent, view, 16, null, sViewIds))

}
