/*
 * Holds the settings layout's upgrade button, back image, two constraint layouts and learn-more
 * text, plus a model field the constructor leaves null. Passing noFlags (0) as the local field
 * count means nothing is observed here. inflate creates a detached instance from the layout.
 */
package app.binding;

import app.handlers.SettingsUpgradeHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {

    public final AppCompatButton upgradeButton;
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout premiumLayout;
    public final TextView learnMoreText;
    public SettingsUpgradeHandler model;

    /**
     * rootLayout and premiumLayout share a type, so swapping the arguments compiles but misassigns them.
     */
    public FooterBinding(final Object bindingComponent, final View root, final AppCompatButton upgradeButton, final ImageView backButton, final ConstraintLayout rootLayout, final ConstraintLayout premiumLayout, final TextView learnMoreText) {
        super(bindingComponent, root, noFlags);
        this.upgradeButton = upgradeButton;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.premiumLayout = premiumLayout;
        this.learnMoreText = learnMoreText;
    }

    public static final int noFlags;

    public abstract void setModel(final SettingsUpgradeHandler model);

    static {
        noFlags = 0;
    }

    public static FooterBinding inflate(android.view.LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the returned binding's root is not
        // yet in any view hierarchy.
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_setting, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
