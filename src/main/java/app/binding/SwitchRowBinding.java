/*
 * Concrete binding over SwitchRowBindingBase for a row with an icon, a title and a switch. It
 * registers three view IDs and keeps one dirty bit, which invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.soldemex.proxy.secure.privatevpn.R;

public final class SwitchRowBinding extends SwitchRowBindingBase {

    // Map of view IDs to index within the binding
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The indexes run 1 to 3 as listed: icon 1, title 2, switch 3.
        viewIdIndex.put(R.id.appitem_icon_view, 1);
        viewIdIndex.put(R.id.appitem_title_text, 2);
        viewIdIndex.put(R.id.switch_app, 3);
    }

    public long dirtyFlags;

    public SwitchRowBinding(Object _bindingComponent, View _root, ImageView iconView, SwitchCompat toggleSwitch, TextView titleText) {
        // The constructor order is iconView, toggleSwitch, titleText, which puts the switch before
        // the title, unlike the index table.
        super(_bindingComponent, _root, iconView, toggleSwitch, titleText);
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
            // 0x1 is the only bit this class sets.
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
            // Clearing the flag ends the rebind. The switch's checked state and the title are left
            // as they are.
            dirtyFlags = 0;
        }
    }
}
