package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds two buttons, a title and a message. No fields are observed.
 */
public abstract class TwoButtonBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * The short parameter names positive, negative, title and message are stored in
     * positiveButton, negativeButton, titleText and messageText.
     */
    public TwoButtonBindingBase(Object _bindingComponent, View _root, AppCompatButton positive, AppCompatButton negative, TextView title, TextView message) {
        super(_bindingComponent, _root, 0);
        this.positiveButton = positive;
        this.negativeButton = negative;
        this.titleText = title;
        this.messageText = message;
    }
}
