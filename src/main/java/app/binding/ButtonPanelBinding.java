/*
 * Holds typed references to a dialog layout's two buttons, image, title and message views, and its
 * bind method attaches such a binding to a view that is already inflated. The constructor stores
 * each view exactly as passed, so callers must supply them in the declared order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton negativeButton;
    @NonNull
    public final AppCompatButton positiveButton;
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    /**
     * Each of the two AppCompatButton arguments and the two TextView arguments shares a type with
     * the other in its pair, so a swapped pair compiles but wires the wrong view.
     */
    public ButtonPanelBinding(Object dataBindingComponent,
                              final View view,
                              final AppCompatButton negativeButton,
                              final AppCompatButton positiveButton,
                              final ImageView adImage,
                              final TextView titleView,
                              final TextView messageView) {

        super(dataBindingComponent, view, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.adImage = adImage;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Uses the default binding component and layout disconnect_dialog_view. The cast assumes the
     * view was inflated from that layout.
     */
    public static ButtonPanelBinding bind(View view) {
        return (ButtonPanelBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.soldemex.proxy.secure.privatevpn.R.layout.disconnect_dialog_view);
    }
}
