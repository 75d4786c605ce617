package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.handlers.ConnectButtonHandler;

/**
 * Binding base for the player-controls layout. It holds one reference per view plus the nullable
 * click handler that the subclass forwards clicks to.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding{
    /**
     * May be null. Clicks that arrive while it is null are dropped by the subclass instead of
     * throwing.
     */
    @Nullable
    public ConnectButtonHandler clickHandler;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final ConstraintLayout leftLayout;
    @NonNull
    public final ConstraintLayout rightLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;
    @NonNull
    public final LottieAnimationView firstAnimation;
    @NonNull
    public final LottieAnimationView secondAnimation;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView eighthLabel;
    @NonNull
    public final TextView ninthLabel;

    /**
     * Views are assigned purely by argument position. Many arguments share a type, so swapping two
     * of them still compiles but wires the wrong view to a field. The superclass gets 0 because no
     * observable fields are tracked.
     */
    public PlayerControlsBinding(final Object obj, final View view, final FrameLayout frameLayout,
                                 final CardView cardView, final RelativeLayout relativeLayout, final ConstraintLayout constraintLayout,
                                 final FrameLayout frameLayout2, final ConstraintLayout constraintLayout2,
                                 final ConstraintLayout constraintLayout3, final ConstraintLayout constraintLayout4, final ConstraintLayout constraintLayout5,
                                 final ConstraintLayout constraintLayout6, final View view2, final ImageView imageView,
                                 final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5,
                                 final ImageView imageView6, final LottieAnimationView lottieAnimationView, final LottieAnimationView lottieAnimationView2,
                                 final TextView textView, final TextView textView2, final TextView textView3, final TextView textView4,
                                 final TextView textView5, final TextView textView6, final TextView textView7, final TextView textView8, final TextView textView9) {
        super(obj, view, 0);
        this.frameContainer = frameLayout;
        this.cardContainer = cardView;
        this.relativeContainer = relativeLayout;
        this.topLayout = constraintLayout;
        this.frameOverlay = frameLayout2;
        this.bottomLayout = constraintLayout2;
        this.middleLayout = constraintLayout3;
        this.leftLayout = constraintLayout4;
        this.rightLayout = constraintLayout5;
        this.actionLayout = constraintLayout6;
        this.divider = view2;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.fifthImage = imageView5;
        this.sixthImage = imageView6;
        this.firstAnimation = lottieAnimationView;
        this.secondAnimation = lottieAnimationView2;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
        this.fifthLabel = textView5;
        this.sixthLabel = textView6;
        this.seventhLabel = textView7;
        this.eighthLabel = textView8;
        this.ninthLabel = textView9;
    }

    /**
     * Implementations store the handler and schedule a rebind. Passing null clears it.
     */
    public abstract void setClickHandler(@Nullable final ConnectButtonHandler connectButtonHandler);
}
