/*
 * Base binding that keeps two AppCompatButtons and two TextViews as final references, with no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * The two buttons share a type, as do the two TextViews. Swapping positive and negative
     * therefore compiles but reverses the dialog's actions.
     */
    public TwoButtonBindingBase(Object _bindingComponent, View _root, AppCompatButton positiveButton, AppCompatButton negativeButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
