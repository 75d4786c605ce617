package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Grid-row binding with no bound variables. A rebind only clears the pending flag.
 */
public final class GridRowBindingImpl extends FragmentBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        // Maps view ids to slots 1 to 12. It is built once at class load, and the constructor does
        // not read it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362573, 1);
        sViewsWithIds.put(2131362609, 2);
        sViewsWithIds.put(2131362150, 3);
        sViewsWithIds.put(2131361978, 4);
        sViewsWithIds.put(2131361959, 5);
        sViewsWithIds.put(2131361960, 6);
        sViewsWithIds.put(2131361961, 7);
        sViewsWithIds.put(2131361962, 8);
        sViewsWithIds.put(2131361963, 9);
        sViewsWithIds.put(2131361964, 10);
        sViewsWithIds.put(2131362061, 11);
        sViewsWithIds.put(2131361938, 12);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending. 1 is the only bit used.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public GridRowBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }


    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps the two updates from interleaving.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
