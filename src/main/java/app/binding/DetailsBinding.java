package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * No variables and no observed fields. executeBindings only clears dirtyFlags.
 */
public final class DetailsBinding extends DetailsBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Twelve entries with indices 1 to 12, while the constructor takes ten views. Keys must
        // not repeat, since put would overwrite the earlier index.
        viewIdIndex.put(2131361992, 1);
        viewIdIndex.put(2131362147, 2);
        viewIdIndex.put(2131362609, 3);
        viewIdIndex.put(2131362207, 4);
        viewIdIndex.put(2131361998, 5);
        viewIdIndex.put(2131362560, 6);
        viewIdIndex.put(2131362568, 7);
        viewIdIndex.put(2131362564, 8);
        viewIdIndex.put(2131362541, 9);
        viewIdIndex.put(2131362589, 10);
        viewIdIndex.put(2131362547, 11);
        viewIdIndex.put(2131362585, 12);
    }

    public long dirtyFlags;

    public DetailsBinding(Object _bindingComponent, View _root, ImageView backButton, ProgressBar progressBar, ConstraintLayout rootLayout, TextView cityText, TextView countryText, TextView ipText, TextView latitudeText, TextView longitudeText, TextView postalText, TextView regionText) {
        // The ten views are forwarded in the same order they are received.
        super(_bindingComponent, _root, backButton, progressBar, rootLayout, cityText, countryText, ipText, latitudeText, longitudeText, postalText, regionText);
    }

    /**
     * Returns true for any variableId and stores nothing.
     */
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
            // The flag is written under the lock that hasPendingBindings reads. requestRebind runs
            // after the lock is released.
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
            dirtyFlags = 0;
        }
    }
}
