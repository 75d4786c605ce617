/*
 * Declares the view references and the click handler that the main-content binding shares with its
 * subclass. The subclass passes every view to the constructor, which stores each one in a final
 * field. The subclass also implements setClickHandler to store the handler and schedule a rebind.
 * The handler is the only field here that can change after construction.
 */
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
 * Binding base for the main-content layout. It holds one reference per view plus the nullable
 * click handler that the subclass forwards clicks to.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding{
    /**
     * Public and mutable. The subclass reads it at click time, so replacing it changes where later
     * clicks go without reattaching listeners. Null is allowed, and clicks are then dropped.
     */
    @Nullable
    public ConnectButtonHandler clickHandler;
    /**
     * frameContainer and powerFrame share the FrameLayout type, so their constructor arguments can
     * be swapped without a compile error.
     */
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final RelativeLayout connectLayout;
    /**
     * statusLayout is the first of six ConstraintLayout fields, each filled from whatever the
     * subclass passes in the matching position.
     */
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final FrameLayout powerFrame;
    @NonNull
    public final ConstraintLayout sessionStatsLayout;
    @NonNull
    public final ConstraintLayout disconnectedLayout;
    @NonNull
    public final ConstraintLayout hintLayout;
    @NonNull
    public final ConstraintLayout connectedLayout;
    @NonNull
    public final ConstraintLayout serverLayout;
    @NonNull
    public final View divider;
    /**
     * Six consecutive ImageView fields, filled by position like the layouts.
     */
    @NonNull
    public final ImageView powerIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView statusDot;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final ImageView signalImage;
    @NonNull
    public final ImageView connectedIcon;
    /**
     * Circle animation takes the first Lottie argument and the connecting animation the second.
     */
    @NonNull
    public final LottieAnimationView circleAnimation;
    @NonNull
    public final LottieAnimationView connectingAnimation;
    /**
     * Nine consecutive TextView fields, the largest same-type group and the easiest to misorder in
     * the constructor call.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final TextView downloadSpeedText;
    @NonNull
    public final TextView uploadSpeedText;
    @NonNull
    public final TextView serverIpText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView downloadUnitText;
    @NonNull
    public final TextView uploadUnitText;

    /**
     * Takes 28 views after the component and root, in the exact order the fields are declared, and
     * passes 0 to ViewDataBinding as the count of observed local fields. The handler is not a
     * parameter, so it starts null until setClickHandler runs.
     */
    public PlayerControlsBinding(final Object bindingComponent, final View view, final FrameLayout frameContainer,
                                 final CardView cardContainer, final RelativeLayout connectLayout, final ConstraintLayout statusLayout,
                                 final FrameLayout powerFrame, final ConstraintLayout sessionStatsLayout,
                                 final ConstraintLayout disconnectedLayout, final ConstraintLayout hintLayout, final ConstraintLayout connectedLayout,
                                 final ConstraintLayout serverLayout, final View divider, final ImageView powerIcon,
                                 final ImageView playIcon, final ImageView statusDot, final ImageView flagImage, final ImageView signalImage,
                                 final ImageView connectedIcon, final LottieAnimationView circleAnimation, final LottieAnimationView connectingAnimation,
                                 final TextView statusText, final TextView countryText, final TextView downloadSpeedText, final TextView uploadSpeedText,
                                 final TextView serverIpText, final TextView hintText, final TextView timerText, final TextView downloadUnitText, final TextView uploadUnitText) {
        super(bindingComponent, view, 0);
        this.frameContainer = frameContainer;
        this.cardContainer = cardContainer;
        this.connectLayout = connectLayout;
        this.statusLayout = statusLayout;
        this.powerFrame = powerFrame;
        this.sessionStatsLayout = sessionStatsLayout;
        this.disconnectedLayout = disconnectedLayout;
        this.hintLayout = hintLayout;
        this.connectedLayout = connectedLayout;
        this.serverLayout = serverLayout;
        this.divider = divider;
        this.powerIcon = powerIcon;
        this.playIcon = playIcon;
        this.statusDot = statusDot;
        this.flagImage = flagImage;
        this.signalImage = signalImage;
        this.connectedIcon = connectedIcon;
        this.circleAnimation = circleAnimation;
        this.connectingAnimation = connectingAnimation;
        this.statusText = statusText;
        this.countryText = countryText;
        this.downloadSpeedText = downloadSpeedText;
        this.uploadSpeedText = uploadSpeedText;
        this.serverIpText = serverIpText;
        this.hintText = hintText;
        this.timerText = timerText;
        this.downloadUnitText = downloadUnitText;
        this.uploadUnitText = uploadUnitText;
    }

    /**
     * Implementations store the handler in clickHandler and request a rebind. Null is accepted.
     */
    public abstract void setClickHandler(@Nullable final ConnectButtonHandler clickHandler);
}
