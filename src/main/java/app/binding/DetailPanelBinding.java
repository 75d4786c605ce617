/*
 * Holds final references to the views of the premium-plan layout, handed in once through the
 * constructor, plus a public model field that starts null. Subclasses supply setModel, and inflate
 * builds an instance from the layout with no parent. The constructor passes noFlags (0) to the
 * superclass as the count of observed local fields, so this level tracks no field changes.
 */
package app.binding;

import app.handlers.PremiumTabHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailPanelBinding extends ViewDataBinding {

    public final AppCompatButton continueButton;
    public final ConstraintLayout yearlyPlanLayout;
    public final ConstraintLayout monthlyPlanLayout;
    public final ConstraintLayout weeklyPlanLayout;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView yearlyCheck;
    public final ImageView monthlyCheck;
    public final ImageView weeklyCheck;
    public final TextView cancelAnytimeText;
    public final TextView termsText;
    public final TextView weeklyPeriodText;
    public final TextView yearlyPriceText;
    public final TextView monthlyPeriodText;
    public final TextView monthlyPriceText;
    public final TextView privacyText;
    public final TextView titleText;
    public final TextView yearlyPeriodText;
    public final TextView weeklyPriceText;
    public final View separator;
    /**
     * Not set by the constructor, so it stays null until something assigns it; the abstract
     * setModel below is the declared way to supply it.
     */
    public PremiumTabHandler model;

    /**
     * The argument order must match the field assignments below. Views of the same type, such as
     * the five images and the ten texts, would silently swap if a caller reordered them.
     */
    public DetailPanelBinding(final Object bindingComponent, final View root, final AppCompatButton continueButton, final ConstraintLayout yearlyPlanLayout, final ConstraintLayout monthlyPlanLayout, final ConstraintLayout weeklyPlanLayout, final ImageView backButton, final ImageView closeButton, final ImageView yearlyCheck, final ImageView monthlyCheck, final ImageView weeklyCheck, final TextView cancelAnytimeText, final TextView termsText, final TextView weeklyPeriodText, final TextView yearlyPriceText, final TextView monthlyPeriodText, final TextView monthlyPriceText, final TextView privacyText, final TextView titleText, final TextView yearlyPeriodText, final TextView weeklyPriceText, final View separator) {
        // noFlags is declared further down, but it is a static field set during class
        // initialization. That finishes before any constructor runs, so the value here is already
        // 0.
        super(bindingComponent, root, noFlags);
        this.continueButton = continueButton;
        this.yearlyPlanLayout = yearlyPlanLayout;
        this.monthlyPlanLayout = monthlyPlanLayout;
        this.weeklyPlanLayout = weeklyPlanLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.yearlyCheck = yearlyCheck;
        this.monthlyCheck = monthlyCheck;
        this.weeklyCheck = weeklyCheck;
        this.cancelAnytimeText = cancelAnytimeText;
        this.termsText = termsText;
        this.weeklyPeriodText = weeklyPeriodText;
        this.yearlyPriceText = yearlyPriceText;
        this.monthlyPeriodText = monthlyPeriodText;
        this.monthlyPriceText = monthlyPriceText;
        this.privacyText = privacyText;
        this.titleText = titleText;
        this.yearlyPeriodText = yearlyPeriodText;
        this.weeklyPriceText = weeklyPriceText;
        this.separator = separator;
    }

    /**
     * It is assigned in the static block rather than inline, so it is not a compile-time constant,
     * and other classes read its value at run time.
     */
    public static final int noFlags;

    public abstract void setModel(PremiumTabHandler model);

    static {
        noFlags = 0;
    }

    public static DetailPanelBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the views are not added to any container,
        // so the caller must attach the root. The default component is forwarded as
        // bindingComponent.
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_premium, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
