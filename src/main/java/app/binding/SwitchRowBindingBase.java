/*
 * Base binding that keeps an ImageView, a SwitchCompat and a TextView as final references, with no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ImageView iconView;
    public final SwitchCompat toggleSwitch;
    public final TextView titleText;
    public SwitchRowBindingBase(Object _bindingComponent, View _root, ImageView iconView, SwitchCompat toggleSwitch, TextView titleText) {
        // The count 0 tells ViewDataBinding that there is nothing to observe.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
    }
}
