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
 * Binding base for a profile layout with two containers, four constraint layouts, two Lottie
 * animations and four text views. It tracks no observable fields.
 */
public abstract class ProfileBinding extends ViewDataBinding{
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final ConstraintLayout fourthLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LottieAnimationView firstAnimation;
    @NonNull
    public final LottieAnimationView secondAnimation;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final TextView thirdTitle;

    /**
     * Fields come from arguments by position. Several arguments share a type: four
     * ConstraintLayouts, two Lottie views and four TextViews. Reordering any of them compiles but
     * wires the wrong views. Note that firstLabel sits between secondLayout and thirdLayout in the
     * argument list.
     */
    public ProfileBinding(Object dataBindingComponent,
                          View view,
                          FrameLayout container,
                          CardView cardView,
                          ConstraintLayout firstLayout,
                          ConstraintLayout secondLayout,
                          TextView firstLabel,
                          ConstraintLayout thirdLayout,
                          ConstraintLayout fourthLayout,
                          LinearLayout linearLayout,
                          RelativeLayout relativeLayout,
                          LottieAnimationView firstAnimation,
                          LottieAnimationView secondAnimation,
                          TextView title,
                          TextView mailTitle,
                          TextView phoneTitle
    ) {

        super(dataBindingComponent, view, 0);
        this.frameContainer = container;
        this.cardContainer = cardView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstLabel = firstLabel;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        // The parameters title, mailTitle and phoneTitle go into firstTitle, secondTitle and
        // thirdTitle, in that order.
        this.firstTitle = title;
        this.secondTitle = mailTitle;
        this.thirdTitle = phoneTitle;

    }

    public static final int DEFAULT_FLAGS = 0;

    public static ProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.fragment_start, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
