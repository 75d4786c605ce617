/*
 * Concrete binding over FragmentBinding that holds no view fields of its own. It has a four-entry
 * ID table and the one-bit dirty cycle in which invalidateAll sets the flag, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ItemSettingsBinding extends FragmentBinding {
    // Additional field identifiers that are used for runtime indexing of the views list
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // These are the same IDs as ButtonRowBinding's minus R.id.iv_close, so every entry after
        // iv_dialog sits one lower. For example, tv_dialog_title is 2 here but 3 there, and
        // btn_action is 4 here but 5 there.
        viewIdIndex.put(R.id.iv_dialog, 1);
        viewIdIndex.put(R.id.tv_dialog_title, 2);
        viewIdIndex.put(R.id.tv_title, 3);
        viewIdIndex.put(R.id.btn_action, 4);
    }

    public long dirtyFlags;

    /**
     * The caller chooses the local field count, but whatever count is passed, onFieldChange below
     * returns false for every field.
     */
    public ItemSettingsBinding(Object _bindingComponent, View _root, int localFieldCount) {
        // localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, localFieldCount);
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
            // Assigning 0x1 marks the binding stale. executeBindings resets it to 0 without
            // writing to any view.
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
