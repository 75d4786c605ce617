/*
 * Concrete binding over PlayerControlsBinding2's four views that registers six view IDs.
 * invalidateAll sets a single dirty bit, hasPendingBindings reports it, and executeBindings only
 * resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.soldemex.proxy.secure.privatevpn.R;

public final class MiniPlayerBinding extends PlayerControlsBinding2 {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The six IDs are numbered 1 to 6. iv_back and progress_bar also appear in DetailsBinding,
        // at 2 and 4 there versus 2 and 5 here.
        viewIdIndex.put(R.id.header_bar, 1);
        viewIdIndex.put(R.id.iv_back, 2);
        viewIdIndex.put(R.id.tv_header_title, 3);
        viewIdIndex.put(R.id.tv_header_subtitle, 4);
        viewIdIndex.put(R.id.progress_bar, 5);
        viewIdIndex.put(R.id.btn_recenter, 6);
    }

    public long dirtyFlags;

    public MiniPlayerBinding(Object _bindingComponent, View _root, ImageButton recenterButton, ImageView backButton, ProgressBar progressBar, ConstraintLayout rootLayout) {
        // The arguments are forwarded in PlayerControlsBinding2's order: recenterButton,
        // backButton, progressBar, rootLayout.
        super(_bindingComponent, _root, recenterButton, backButton, progressBar, rootLayout);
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
            // 0x1 is the only dirty bit this class has.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the rebind, and no view is updated.
            dirtyFlags = 0;
        }
    }
}
