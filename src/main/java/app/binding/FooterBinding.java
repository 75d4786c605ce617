package app.binding;

import app.handlers.SettingsUpgradeHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base; a subclass implements setModel. model is null until it is set.
 */
public abstract class FooterBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final ImageView image;
    public final ConstraintLayout layoutA;
    public final ConstraintLayout layoutB;
    public final TextView text;
    public SettingsUpgradeHandler model;

    /**
     * layoutA and layoutB share a type, so swapping the arguments compiles but misassigns them.
     */
    public FooterBinding(final Object bindingComponent, final View root, final AppCompatButton button, final ImageView image, final ConstraintLayout layoutA, final ConstraintLayout layoutB, final TextView text) {
        super(bindingComponent, root, noFlags);
        this.button = button;
        this.image = image;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.text = text;
    }

    /**
     * Local field count for the superclass; zero, so no fields are observed.
     */
    public static final int noFlags;

    public abstract void setModel(final SettingsUpgradeHandler model);

    static {
        noFlags = 0;
    }

    public static FooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_setting, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
