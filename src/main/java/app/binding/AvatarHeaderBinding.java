/*
 * Concrete binding for a row with no variables and no observed fields. invalidateAll sets a single
 * dirty bit, hasPendingBindings reads it and executeBindings clears it. executeBindings writes
 * nothing to the views stored by AvatarHeaderBindingBase.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.soldemex.proxy.secure.privatevpn.R;

public final class AvatarHeaderBinding extends AvatarHeaderBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The four IDs get indexes 1 to 4 in listing order, so R.id.iv_check maps to 4.
        // SparseIntArray.get returns 0 for an ID that was never put here.
        viewIdIndex.put(R.id.iv_flag, 1);
        viewIdIndex.put(R.id.tv_language_name, 2);
        viewIdIndex.put(R.id.tv_language_native, 3);
        viewIdIndex.put(R.id.iv_check, 4);
    }

    /**
     * Java starts this at 0, and the constructor doesn't set it. A new instance therefore reports
     * no pending bindings until invalidateAll runs. Every read and write of it happens under
     * synchronized(this).
     */
    public long dirtyFlags;

    public AvatarHeaderBinding(Object _bindingComponent, View _root, CircleImageView flagImage, ImageView checkIcon, TextView nameText, TextView subtitleText) {
        super(_bindingComponent, _root, flagImage, checkIcon, nameText, subtitleText);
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
