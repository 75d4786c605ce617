/*
 * One click listener class covers two jobs, chosen by constructor. The first constructor serves
 * star rating (mode 0 or 1) and keeps the star images, an activity and an AdDialogManager. The
 * second serves language selection (mode 2) and keeps a LanguageAdapter, a view holder, a position
 * and a LanguageModel. The untyped fields items, target and payload hold different types in each
 * mode and are cast back in onClick, so the mode must match what was stored.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LanguageAdapter
import app.adapter.LanguageViewHolder
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.LanguageModel

class MultiClickListener : View.OnClickListener {
    private val mode: Int
    private val index: Int
    private val items: Any?
    private val target: Any?
    private val payload: Any?

    constructor(index: Int, items: List<*>, activity: Activity, dialogManager: AdDialogManager, mode: Int) {
        this.mode = mode
        this.index = index
        this.items = items
        this.target = activity
        this.payload = dialogManager
    }

    constructor(adapter: LanguageAdapter, holder: RecyclerView.ViewHolder, position: Int, language: LanguageModel) {
        mode = 2
        items = adapter
        target = holder
        index = position
        payload = language
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Every star up to and including the tapped one turns full: index 2 gives
                // clickedIndex 3, so stars 0 to 2 are full and the rest are empty.
                val clickedIndex = index + 1
                for ((i, view) in (items as List<ImageView>).withIndex()) {
                    view.setImageResource(if (i < clickedIndex) R.drawable.ic_full_star else R.drawable.ic_empty_star)
                }
                // The 100 ms delay lets the filled stars draw before DelayedRateTask acts and
                // closes the sheet.
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedRateTask(clickedIndex, target as Activity, payload as AdDialogManager, 0),
                    100
                )
            }
            1 -> {
                val clickedIndex = index + 1
                for ((i, view) in (items as List<ImageView>).withIndex()) {
                    view.setImageResource(if (i < clickedIndex) R.drawable.ic_full_star else R.drawable.ic_empty_star)
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedRateTask(clickedIndex, target as Activity, payload as AdDialogManager, 1),
                    100
                )
            }
            else -> {
                val adapter = items as LanguageAdapter
                // Both the previous row and the new row are refreshed, so the old one loses its
                // highlight and the new one gains it.
                val previousPos = adapter.selectedPosition
                // The highlight uses the holder's current adapter position, while the listener
                // below receives the position fixed at construction.
                adapter.selectedPosition = (target as LanguageViewHolder).getAdapterPosition()
                adapter.notifyItemChanged(previousPos)
                adapter.notifyItemChanged(adapter.selectedPosition)
                val code = (payload as LanguageModel).itemLanguageCode
                adapter.languageListener?.onLanguageSelected(index, code)
            }
        }
    }
}
