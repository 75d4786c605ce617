/*
 * Concrete binding for a details screen: it passes ten views to DetailsBindingBase and lists
 * twelve view IDs in viewIdIndex. It keeps one dirty bit that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.soldemex.proxy.secure.privatevpn.R;

public final class DetailsBinding extends DetailsBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // There are twelve IDs with indexes 1 to 12 against ten constructor views, so not every
        // listed ID has a matching field. For example, R.id.tv_postal maps to 12.
        viewIdIndex.put(R.id.header_layout, 1);
        viewIdIndex.put(R.id.iv_back, 2);
        viewIdIndex.put(R.id.tv_title, 3);
        viewIdIndex.put(R.id.progress_bar, 4);
        viewIdIndex.put(R.id.layout_location_details, 5);
        viewIdIndex.put(R.id.tv_ip, 6);
        viewIdIndex.put(R.id.tv_longitude, 7);
        viewIdIndex.put(R.id.tv_latitude, 8);
        viewIdIndex.put(R.id.tv_city, 9);
        viewIdIndex.put(R.id.tv_region, 10);
        viewIdIndex.put(R.id.tv_country, 11);
        viewIdIndex.put(R.id.tv_postal, 12);
    }

    /**
     * This is 0 until invalidateAll runs, and it is guarded by synchronized(this) in each method
     * below.
     */
    public long dirtyFlags;

    public DetailsBinding(Object _bindingComponent, View _root, ImageView backButton, ProgressBar progressBar, ConstraintLayout rootLayout, TextView cityText, TextView countryText, TextView ipText, TextView latitudeText, TextView longitudeText, TextView postalText, TextView regionText) {
        super(_bindingComponent, _root, backButton, progressBar, rootLayout, cityText, countryText, ipText, latitudeText, longitudeText, postalText, regionText);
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
            // The plain assignment replaces any earlier value. 0x1 is the only bit this class ever
            // sets.
            dirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to schedule the pending rebind, which ends in
        // executeBindings below.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // After invalidateAll, dirtyFlags is 1, so this returns true until the next
            // executeBindings resets it to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This only clears the flag. Text, visibility and other view state stay whatever other
            // code set.
            dirtyFlags = 0;
        }
    }
}
