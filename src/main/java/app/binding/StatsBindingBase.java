/*
 * Base binding that keeps five final TextViews for the rating_dialog_layout layout. bind wraps an
 * existing view of that layout instead of inflating a new one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public StatsBindingBase(Object _bindingComponent, View _root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static StatsBindingBase bind(View view) {
        // The default-component bind result is cast to this base type, so a binding of another
        // type raises ClassCastException here.
        return (StatsBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.soldemex.proxy.secure.privatevpn.R.layout.rating_dialog_layout);
    }
}
