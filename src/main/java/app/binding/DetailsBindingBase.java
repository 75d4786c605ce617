/*
 * Base binding that keeps ten final view references for a details screen: a back ImageView, a
 * ProgressBar, a ConstraintLayout and seven TextViews. The constructor stores them unchanged and
 * registers no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ImageView backButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView cityText;
    public final TextView countryText;
    public final TextView ipText;
    public final TextView latitudeText;
    public final TextView longitudeText;
    public final TextView postalText;
    public final TextView regionText;

    /**
     * The arguments are positional, and the seven TextViews share one type. Swapping two of them
     * still compiles but wires the wrong view, so callers must keep the order city, country, ip,
     * latitude, longitude, postal, region.
     */
    public DetailsBindingBase(Object _bindingComponent, View _root, ImageView backButton, ProgressBar progressBar, ConstraintLayout rootLayout, TextView cityText, TextView countryText, TextView ipText, TextView latitudeText, TextView longitudeText, TextView postalText, TextView regionText) {
        // 0 local fields means this base observes nothing. Change tracking lives in
        // DetailsBinding's dirtyFlags.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.cityText = cityText;
        this.countryText = countryText;
        this.ipText = ipText;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.postalText = postalText;
        this.regionText = regionText;
    }
}
