package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds ten views: an image, a progress bar, a layout and seven text views. The local field count
 * of 0 means nothing is observed.
 */
public abstract class DetailsBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView durationText;
    public final TextView artistText;
    public final TextView albumText;
    public final TextView statusText;

    /**
     * Arguments are assigned by position in the same order as the fields. Swapping two TextView
     * parameters would still compile but would store the wrong view in each field.
     */
    public DetailsBindingBase(Object _bindingComponent, View _root, ImageView imageView, ProgressBar progressBar, ConstraintLayout layout, TextView titleText, TextView subtitleText, TextView valueText, TextView durationText, TextView artistText, TextView albumText, TextView statusText) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.durationText = durationText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.statusText = statusText;
    }
}
