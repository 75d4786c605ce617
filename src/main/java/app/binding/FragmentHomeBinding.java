/*
 * Concrete binding over ProfileBinding for a screen of fourteen views, including layouts, two
 * Lottie animations and several text views. It registers sixteen view IDs. Its single dirty bit is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, which leaves
 * every view untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.soldemex.proxy.secure.privatevpn.R;

public final class FragmentHomeBinding extends ProfileBinding {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The sixteen IDs get indexes 1 to 16 in listing order, so R.id.ad_placeholder is 16. An
        // ID absent here reads back as 0 from SparseIntArray.get.
        viewIdIndex.put(R.id.layout_middle, 1);
        viewIdIndex.put(R.id.iv_splash_logo, 2);
        viewIdIndex.put(R.id.lottie_preparing, 3);
        viewIdIndex.put(R.id.tv_preparing, 4);
        viewIdIndex.put(R.id.tv_skip, 5);
        viewIdIndex.put(R.id.layout_start, 6);
        viewIdIndex.put(R.id.layout_start_text, 7);
        viewIdIndex.put(R.id.tv_start, 8);
        viewIdIndex.put(R.id.layout_right, 9);
        viewIdIndex.put(R.id.progress_splash, 10);
        viewIdIndex.put(R.id.layout_continue, 11);
        viewIdIndex.put(R.id.lottie_loading_servers, 12);
        viewIdIndex.put(R.id.tv_loading_servers, 13);
        // The three ad IDs also appear in RecyclerScreenBinding's table, at 5 to 7 there and 14 to
        // 16 here. An index only has meaning within its own class.
        viewIdIndex.put(R.id.ad_card, 14);
        viewIdIndex.put(R.id.ad_loading, 15);
        viewIdIndex.put(R.id.ad_placeholder, 16);
    }

    /**
     * This holds 0 or 1 and is touched only inside synchronized(this).
     */
    public long dirtyFlags;

    public FragmentHomeBinding(Object _bindingComponent, View _root, FrameLayout frameContainer, CardView cardContainer, ConstraintLayout continueLayout, ConstraintLayout startLayout, TextView startText, ConstraintLayout newFlowLayout, ConstraintLayout oldFlowLayout, LinearLayout startTextLayout, RelativeLayout rootLayout, LottieAnimationView preparingAnimation, LottieAnimationView loadingAnimation, TextView preparingTitle, TextView loadingTitle, TextView skipText) {
        // All fourteen views go to ProfileBinding in the same order. Several share the types
        // ConstraintLayout or TextView, so a misordered call still compiles.
        super(_bindingComponent, _root, frameContainer, cardContainer, continueLayout, startLayout, startText, newFlowLayout, oldFlowLayout, startTextLayout, rootLayout, preparingAnimation, loadingAnimation, preparingTitle, loadingTitle, skipText);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables bound in this layout
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used. Assigning it marks the whole binding stale.
            dirtyFlags = 0x1L;
        }
        // This schedules the rebind through ViewDataBinding, and the rebind later reaches
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true between invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind, so no view property changes here.
            dirtyFlags = 0;
        }
    }
}
