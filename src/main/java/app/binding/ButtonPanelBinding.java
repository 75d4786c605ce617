package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a panel with two buttons, an icon and two text views. It tracks no observable
 * fields, hence the 0 passed to the superclass.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Arguments map to fields by position. Swapping the two buttons or the two text views compiles
     * but exchanges those views.
     */
    public ButtonPanelBinding(Object dataBindingComponent,
                              final View view,
                              final AppCompatButton primaryButton,
                              final AppCompatButton secondaryButton,
                              final ImageView iconView,
                              final TextView titleView,
                              final TextView subtitleView) {

        super(dataBindingComponent, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static final int DEFAULT_FLAGS = 0;

    public static ButtonPanelBinding bind(View view) {
        return (ButtonPanelBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.soldemex.proxy.secure.privatevpn.R.layout.disconnect_dialog_view);
    }
}
