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

/**
 * Abstract base; a subclass implements setModel. model stays null until that call.
 */
public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final FrameLayout frame;
    public final CardView card;
    public final ConstraintLayout layoutA;
    public final ConstraintLayout layoutB;
    public final ConstraintLayout layoutC;
    public final EditText input;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final RecyclerView list;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final TextView text1;
    public final TextView text2;
    public final LottieAnimationView animation;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public ServerListActivityHolder model;

    /**
     * Arguments are positional. Several share a type: three ConstraintLayouts, three ImageViews,
     * three divider Views and five TextViews. Swapping them compiles cleanly but binds the wrong
     * views. animation sits between text2 and text3.
     */
    public ListScreenBinding2(final Object bindingComponent, final View root, final FrameLayout frame, final CardView card, final ConstraintLayout layoutA, final ConstraintLayout layoutB, final ConstraintLayout layoutC, final EditText input, final ImageView image1, final ImageView image2, final ImageView image3, final RecyclerView list, final View divider1, final View divider2, final View divider3, final TextView text1, final TextView text2, final LottieAnimationView animation, final TextView text3, final TextView text4, final TextView text5) {
        // The View root goes to the superclass. No field named root exists here; the layouts go to
        // layoutA, layoutB and layoutC.
        super(bindingComponent, root, noFlags);
        this.frame = frame;
        this.card = card;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.input = input;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.list = list;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.text1 = text1;
        this.text2 = text2;
        this.animation = animation;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    /**
     * Local field count for the superclass. Zero means no observed fields, and it is assigned at
     * class load, before construction.
     */
    public static final int noFlags;

    public abstract void setModel(final ServerListActivityHolder model);

    static {
        noFlags = 0;
    }

    public static ListScreenBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_server_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
