/*
 * Base binding for the activity_feedback layout that holds two buttons, a back image, a radio
 * group and a root layout. It also carries a viewModel of type FeedbackActivityHolder, which
 * subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.handlers.FeedbackActivityHolder;

public abstract class RadioDialogBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final AppCompatButton cancelButton;
    public final AppCompatButton sendEmailButton;
    public final ImageView backButton;
    public final RadioGroup optionGroup;
    public final ConstraintLayout rootLayout;

    /**
     * The constructor doesn't set this, so it stays null until setViewModel runs. How the value is
     * stored depends on the subclass.
     */
    public FeedbackActivityHolder viewModel;

    /**
     * Parameter order differs from field order: rootLayout comes before optionGroup here. Callers
     * must follow this signature.
     */
    public RadioDialogBindingBase(Object _bindingComponent, View _root, AppCompatButton cancelButton, AppCompatButton sendEmailButton, ImageView backButton, ConstraintLayout rootLayout, RadioGroup optionGroup) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.sendEmailButton = sendEmailButton;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.optionGroup = optionGroup;
    }
    public abstract void setViewModel(FeedbackActivityHolder viewModel);

    public static RadioDialogBindingBase inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToParent false, so the caller places
        // getRoot() itself.
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_feedback, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
