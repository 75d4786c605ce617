/*
 * Concrete binding for the dialog layout with no variables, so a binding pass only clears a
 * pending flag. invalidateAll marks the binding dirty and asks for a rebind, executeBindings
 * resets the flag, and hasPendingBindings reports whether a pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import com.soldemex.proxy.secure.privatevpn.R;

public final class ButtonPanelBindingImpl extends ButtonPanelBinding {

    /**
     * Maps view ids in the layout to binding slot indices 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Zero means no pass is due. invalidateAll sets it to 1 and executeBindings sets it back to 0,
     * both under the object's lock.
     */
    public long dirtyFlags;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_negative, 3);
        sViewsWithIds.put(R.id.btn_secondary, 4);
        sViewsWithIds.put(R.id.iv_ad, 5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    /**
     * Returns false for every field id, because the parent was given 0 observed fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ButtonPanelBindingImpl(final Object dataBindingComponent,
                                  final View view,
                                  final AppCompatButton negativeButton,
                                  final AppCompatButton positiveButton, final ImageView adImage,
                                  final TextView titleView, final TextView messageView) {

        super(dataBindingComponent, view, negativeButton, positiveButton, adImage, titleView, messageView);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
