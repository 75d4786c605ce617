/*
 * Base binding that keeps six final view references: a ConstraintLayout, two ImageViews and three
 * TextViews. It has no inflate or bind helper and no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ConstraintLayout rootLayout;
    public final ImageView flagImage;
    public final ImageView signalImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * The two ImageViews and three TextViews are positional, so swapping same-typed arguments
     * compiles but mislabels the views. The trailing 0 gives ViewDataBinding no observable slots.
     */
    public ProfileBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView flagImage, ImageView signalImage, TextView titleText, TextView subtitleText, TextView detailText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.flagImage = flagImage;
        this.signalImage = signalImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
