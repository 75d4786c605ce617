/*
 * Concrete binding over TwoButtonBindingBase for a dialog with two buttons and two text views. It
 * registers five view IDs and keeps one dirty bit, which invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.soldemex.proxy.secure.privatevpn.R;

public final class TwoButtonBinding extends TwoButtonBindingBase {
    // Additional field identifiers that are used for runtime indexing of the views list
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The five IDs get indexes 1 to 5. btn_negative is listed before btn_positive, so negative
        // is 4 and positive is 5.
        viewIdIndex.put(R.id.iv_dialog, 1);
        viewIdIndex.put(R.id.tv_dialog_title, 2);
        viewIdIndex.put(R.id.tv_title, 3);
        viewIdIndex.put(R.id.btn_negative, 4);
        viewIdIndex.put(R.id.btn_positive, 5);
    }

    public long dirtyFlags;

    public TwoButtonBinding(Object _bindingComponent, View _root, AppCompatButton positiveButton, AppCompatButton negativeButton, TextView titleText, TextView messageText) {
        // The constructor order is the reverse of the index table: positiveButton comes first and
        // negativeButton second.
        super(_bindingComponent, _root, positiveButton, negativeButton, titleText, messageText);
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
            // 0x1 is the only dirty bit, so this marks the binding stale.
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
            // Resetting the flag is all the rebind does, and neither button's text is changed.
            dirtyFlags = 0;
        }
    }
}
