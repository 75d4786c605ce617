package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A static row binding. executeBindings only resets dirtyFlags.
 */
public final class ButtonRowBinding extends ButtonRowBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Four of these keys also appear in ItemSettingsBinding with different indices. 2131362150
        // takes index 2 here, so 2131362573 maps to 3 here but to 2 there.
        viewIdIndex.put(2131362143, 1);
        viewIdIndex.put(2131362150, 2);
        viewIdIndex.put(2131362573, 3);
        viewIdIndex.put(2131362609, 4);
        viewIdIndex.put(2131361939, 5);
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
