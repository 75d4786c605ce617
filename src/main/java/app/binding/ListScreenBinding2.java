/*
 * Holds final references to the server-list layout's views, set once by the constructor: a frame
 * and card, three tabs each with a layout, indicator and label, a search input, buttons, the list,
 * a loading animation and the empty-state text. A public model field begins null, and the abstract
 * setModel is the declared way to supply it. noFlags (0) is passed as the observed field count,
 * and inflate builds a detached instance from the layout.
 */
package app.binding;

import app.handlers.ServerListActivityHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final FrameLayout frame;
    public final CardView card;
    public final ConstraintLayout allTabLayout;
    public final ConstraintLayout gamingTabLayout;
    public final ConstraintLayout streamingTabLayout;
    public final EditText input;
    public final ImageView backButton;
    public final ImageView refreshButton;
    public final ImageView searchButton;
    public final RecyclerView list;
    public final View allTabIndicator;
    public final View gamingTabIndicator;
    public final View streamingTabIndicator;
    public final TextView allTabText;
    public final TextView gamingTabText;
    public final LottieAnimationView loadingAnimation;
    public final TextView emptyText;
    public final TextView streamingTabText;
    public final TextView titleText;
    /**
     * Mutable and not assigned in the constructor, so it starts null.
     */
    public ServerListActivityHolder model;

    /**
     * Arguments are positional. Several share a type: three ConstraintLayouts, three ImageViews,
     * three divider Views and five TextViews. Swapping them compiles cleanly but binds the wrong
     * views. loadingAnimation sits between gamingTabText and emptyText.
     */
    public ListScreenBinding2(final Object bindingComponent, final View root, final FrameLayout frame, final CardView card, final ConstraintLayout allTabLayout, final ConstraintLayout gamingTabLayout, final ConstraintLayout streamingTabLayout, final EditText input, final ImageView backButton, final ImageView refreshButton, final ImageView searchButton, final RecyclerView list, final View allTabIndicator, final View gamingTabIndicator, final View streamingTabIndicator, final TextView allTabText, final TextView gamingTabText, final LottieAnimationView loadingAnimation, final TextView emptyText, final TextView streamingTabText, final TextView titleText) {
        // The View root goes to the superclass. No field named root exists here; the layouts go to
        // allTabLayout, gamingTabLayout and streamingTabLayout.
        super(bindingComponent, root, noFlags);
        this.frame = frame;
        this.card = card;
        this.allTabLayout = allTabLayout;
        this.gamingTabLayout = gamingTabLayout;
        this.streamingTabLayout = streamingTabLayout;
        this.input = input;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.searchButton = searchButton;
        this.list = list;
        this.allTabIndicator = allTabIndicator;
        this.gamingTabIndicator = gamingTabIndicator;
        this.streamingTabIndicator = streamingTabIndicator;
        this.allTabText = allTabText;
        this.gamingTabText = gamingTabText;
        // The animation is a LottieAnimationView rather than a TextView. Putting it in a
        // neighbouring TextView slot fails to compile, unlike a swap among the TextViews around
        // it.
        this.loadingAnimation = loadingAnimation;
        this.emptyText = emptyText;
        this.streamingTabText = streamingTabText;
        this.titleText = titleText;
    }

    /**
     * It is not a compile-time constant, since its value comes from the static block. It is still
     * 0 before any instance exists, because class initialization precedes construction.
     */
    public static final int noFlags;

    public abstract void setModel(final ServerListActivityHolder model);

    static {
        noFlags = 0;
    }

    public static ListScreenBinding2 inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns views outside any hierarchy. The caller
        // attaches the root, for example with setContentView(binding.getRoot()) in an activity.
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_server_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
