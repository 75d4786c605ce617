package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.handlers.NetworkSpeedTestActivityHolder;
import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Abstract base; a subclass supplies setModel. model is null until setModel is called.
 */
public abstract class SeekBarCardBinding extends ViewDataBinding {

    public final FrameLayout frame;
    public final CardView card;
    public final AppCompatButton button;
    public final CircularSeekBar seekBar;
    public final ImageView image;
    public final ConstraintLayout root;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    /**
     * Not assigned in the constructor, so it stays null until setModel runs.
     */
    public NetworkSpeedTestActivityHolder model;

    public SeekBarCardBinding(final Object bindingComponent, final View root, final FrameLayout frame, final CardView card, final AppCompatButton button, final CircularSeekBar seekBar, final ImageView image, final ConstraintLayout rootLayout, final TextView text1, final TextView text2, final TextView text3, final TextView text4, final TextView text5, final TextView text6, final TextView text7, final TextView text8, final TextView text9) {
        // The parameter root, the View, goes to the superclass. The field root is set from
        // rootLayout below. noFlags is 0 here because the static block runs at class load, before
        // any instance exists.
        super(bindingComponent, root, noFlags);
        this.frame = frame;
        this.card = card;
        this.button = button;
        this.seekBar = seekBar;
        this.image = image;
        // Inside this constructor the name root refers to the parameter, not the field.
        this.root = rootLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
    }

    /**
     * Passed to the superclass as its local field count. Zero means this class registers no
     * observed fields.
     */
    public static final int noFlags;

    public abstract void setModel(final NetworkSpeedTestActivityHolder model);

    static {
        noFlags = 0;
    }

}
