/*
 * Base binding for the no_connection_dialog_view layout that holds a button, an icon and two text
 * views. Instead of inflating, bind wraps a view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final AppCompatButton actionButton;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonRowBindingBase(Object _bindingComponent, View _root, AppCompatButton actionButton, ImageView iconView, TextView titleText, TextView subtitleText) {
        // A local field count of 0 gives ViewDataBinding no observable slots, so nothing is
        // watched for changes.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ButtonRowBindingBase bind(View view) {
        // The result of the default-component bind is cast to this base type. A binding of any
        // other type for this view raises ClassCastException here.
        return (ButtonRowBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.soldemex.proxy.secure.privatevpn.R.layout.no_connection_dialog_view);
    }
}
