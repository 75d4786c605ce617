/*
 * Stores fourteen view references for a start screen, and its inflate method inflates layout
 * fragment_start into a binding. inflate passes the layout, parent, attach flag and default
 * binding component to inflateInternal, which builds the binding. The constructor then copies each
 * argument into its final field, and the fields cannot be reassigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding base for a start layout with two containers, four constraint layouts, two Lottie
 * animations and four text views. It tracks no observable fields.
 */
public abstract class ProfileBinding extends ViewDataBinding{
    /**
     * These are the only FrameLayout and CardView fields, so unlike the same-typed groups, a
     * misplaced argument here fails to compile.
     */
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ConstraintLayout continueLayout;
    @NonNull
    public final ConstraintLayout startLayout;
    @NonNull
    public final TextView startText;
    @NonNull
    public final ConstraintLayout newFlowLayout;
    @NonNull
    public final ConstraintLayout oldFlowLayout;
    /**
     * These are the only LinearLayout and RelativeLayout fields, so their arguments cannot be
     * swapped with another without a type error.
     */
    @NonNull
    public final LinearLayout startTextLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * preparingAnimation takes the first Lottie argument and loadingAnimation the second.
     */
    @NonNull
    public final LottieAnimationView preparingAnimation;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * preparingTitle, loadingTitle and skipText are the three TextViews after the animations; the
     * fourth, startText, comes earlier.
     */
    @NonNull
    public final TextView preparingTitle;
    @NonNull
    public final TextView loadingTitle;
    @NonNull
    public final TextView skipText;

    /**
     * Fields come from arguments by position. Several arguments share a type: four
     * ConstraintLayouts, two Lottie views and four TextViews. Reordering any of them compiles but
     * wires the wrong views. Note that startText sits between startLayout and newFlowLayout in the
     * argument list.
     */
    public ProfileBinding(Object dataBindingComponent,
                          View view,
                          FrameLayout frameContainer,
                          CardView cardContainer,
                          ConstraintLayout continueLayout,
                          ConstraintLayout startLayout,
                          TextView startText,
                          ConstraintLayout newFlowLayout,
                          ConstraintLayout oldFlowLayout,
                          LinearLayout startTextLayout,
                          RelativeLayout rootLayout,
                          LottieAnimationView preparingAnimation,
                          LottieAnimationView loadingAnimation,
                          TextView preparingTitle,
                          TextView loadingTitle,
                          TextView skipText
    ) {

        super(dataBindingComponent, view, 0);
        this.frameContainer = frameContainer;
        this.cardContainer = cardContainer;
        this.continueLayout = continueLayout;
        this.startLayout = startLayout;
        this.startText = startText;
        this.newFlowLayout = newFlowLayout;
        this.oldFlowLayout = oldFlowLayout;
        this.startTextLayout = startTextLayout;
        this.rootLayout = rootLayout;
        this.preparingAnimation = preparingAnimation;
        this.loadingAnimation = loadingAnimation;
        this.preparingTitle = preparingTitle;
        this.loadingTitle = loadingTitle;
        this.skipText = skipText;

    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * With attachToParent true the inflated root is added to parent; otherwise parent, which may
     * be null, only supplies layout parameters. The result is the binding inflateInternal builds
     * for fragment_start, typed as ProfileBinding.
     */
    public static ProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.fragment_start, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
