/*
 * Concrete binding over RecyclerScreenBindingBase for a screen with a list, a done button, a back
 * image and an ad card. It registers seven view IDs and keeps one dirty bit. invalidateAll sets
 * the bit, hasPendingBindings reads it and executeBindings clears it without touching the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.soldemex.proxy.secure.privatevpn.R;

public final class RecyclerScreenBinding extends RecyclerScreenBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The seven IDs get indexes 1 to 7 in listing order, so rv_language is 4 and
        // ad_placeholder is 7. SparseIntArray.get returns 0 for any other ID.
        viewIdIndex.put(R.id.iv_lang_back, 1);
        viewIdIndex.put(R.id.tv_choose_language, 2);
        viewIdIndex.put(R.id.btn_done, 3);
        viewIdIndex.put(R.id.rv_language, 4);
        viewIdIndex.put(R.id.ad_card, 5);
        viewIdIndex.put(R.id.ad_loading, 6);
        viewIdIndex.put(R.id.ad_placeholder, 7);
    }

    /**
     * This starts at 0, so a new instance has no pending bindings until invalidateAll.
     */
    public long dirtyFlags;

    public RecyclerScreenBinding(Object _bindingComponent, View _root, FrameLayout container, CardView cardView, AppCompatButton doneButton, ImageView backButton, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        // The six views are passed through in the base's order: container, cardView, doneButton,
        // backButton, contentLayout, recyclerView.
        super(_bindingComponent, _root, container, cardView, doneButton, backButton, contentLayout, recyclerView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This class doesn't use variables
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class doesn't use fields
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit, so this assignment marks the whole binding stale.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from invalidateAll until the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind. The RecyclerView's adapter and data are
            // never touched here.
            dirtyFlags = 0;
        }
    }
}
