package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ConstraintLayout root;
    public final ViewPager2 pager;

    public OnboardingBinding(Object obj, View view, ConstraintLayout constraintLayout, ViewPager2 viewPager2) {
        // 0 means the binding tracks no observable fields; root and pager are fixed views.
        super(obj, view, 0);
        this.root = constraintLayout;
        this.pager = viewPager2;
    }

    static {
        NO_ID = 0;
    }
}
