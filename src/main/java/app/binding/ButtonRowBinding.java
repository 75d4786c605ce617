package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.soldemex.proxy.secure.privatevpn.R;

/**
 * A static row binding. executeBindings only resets dirtyFlags.
 */
public final class ButtonRowBinding extends ButtonRowBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Four of these keys also appear in ItemSettingsBinding with different indices. R.id.iv_close
        // takes index 2 here, so R.id.tv_dialog_title maps to 3 here but to 2 there.
        viewIdIndex.put(R.id.iv_dialog, 1);
        viewIdIndex.put(R.id.iv_close, 2);
        viewIdIndex.put(R.id.tv_dialog_title, 3);
        viewIdIndex.put(R.id.tv_title, 4);
        viewIdIndex.put(R.id.btn_action, 5);
    }

    public long dirtyFlags;

    public ButtonRowBinding(Object _bindingComponent, View _root, AppCompatButton actionButton, ImageView iconView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, actionButton, iconView, titleText, subtitleText);
    }

    /**
     * Returns true for every id and ignores the value.
     */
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
            // Any nonzero value keeps hasPendingBindings true. The rebind is requested outside the
            // lock.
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
