/*
 * Concrete binding for a toolbar layout with no variables. invalidateAll marks it dirty and
 * requests a rebind, and executeBindings only clears the mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ToolbarBindingImpl2 extends ToolbarBinding2{

    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 when no pass is due, 1 after invalidateAll. It is guarded by the object's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_about_logo, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
        sViewsWithIds.put(R.id.tv_copyright, 4);
    }

    /**
     * Argument order must match ToolbarBinding2: copyright, toolbar, version.
     */
    public ToolbarBindingImpl2(final Object dataBindingComponent,
                               final View view,
                               final TextView copyrightText,
                               final Toolbar toolbar,
                               final TextView versionText) {

        super(dataBindingComponent, view, copyrightText,toolbar, versionText);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reports a pending pass from invalidateAll until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }


    /**
     * The flag is written before requestRebind, so the scheduled pass sees it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
