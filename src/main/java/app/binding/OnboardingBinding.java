/*
 * Abstract binding for the onboarding layout that holds its root ConstraintLayout and the
 * ViewPager2 showing the pages. It observes no local fields, and NO_ID is a constant zero.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ConstraintLayout root;
    public final ViewPager2 pager;

    public OnboardingBinding(Object bindingComponent, View view, ConstraintLayout root, ViewPager2 pager) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.pager = pager;
    }

    static {
        NO_ID = 0;
    }
}
