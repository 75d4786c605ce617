/*
 * Holds the views of a speed-test screen: a circular seek bar, a start/stop button and nine text
 * views for speed, phase, download, upload and loss values. The constructor stores each view once.
 * A public model field starts null and is meant to be supplied through the abstract setModel. This
 * class declares no inflate method.
 */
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

public abstract class SeekBarCardBinding extends ViewDataBinding {

    public final FrameLayout frame;
    public final CardView card;
    public final AppCompatButton startStopButton;
    public final CircularSeekBar seekBar;
    public final ImageView backButton;
    public final ConstraintLayout root;
    public final TextView speedText;
    public final TextView phaseText;
    public final TextView downloadText;
    public final TextView downloadLabel;
    public final TextView uploadedText;
    public final TextView lossText;
    public final TextView downloadedText;
    public final TextView uploadText;
    public final TextView uploadLabel;
    public NetworkSpeedTestActivityHolder model;

    /**
     * Nine TextView parameters follow rootLayout in a fixed order. downloadText and downloadedText
     * are easy to swap, as are uploadText and uploadedText, and a swap compiles while binding the
     * wrong views. uploadedText comes before lossText and downloadedText, not beside uploadText.
     */
    public SeekBarCardBinding(final Object bindingComponent, final View root, final FrameLayout frame, final CardView card, final AppCompatButton startStopButton, final CircularSeekBar seekBar, final ImageView backButton, final ConstraintLayout rootLayout, final TextView speedText, final TextView phaseText, final TextView downloadText, final TextView downloadLabel, final TextView uploadedText, final TextView lossText, final TextView downloadedText, final TextView uploadText, final TextView uploadLabel) {
        super(bindingComponent, root, noFlags);
        this.frame = frame;
        this.card = card;
        this.startStopButton = startStopButton;
        this.seekBar = seekBar;
        this.backButton = backButton;
        // The field root holds the ConstraintLayout, while the constructor's root parameter is the
        // View passed to the superclass.
        this.root = rootLayout;
        this.speedText = speedText;
        this.phaseText = phaseText;
        this.downloadText = downloadText;
        this.downloadLabel = downloadLabel;
        this.uploadedText = uploadedText;
        this.lossText = lossText;
        this.downloadedText = downloadedText;
        this.uploadText = uploadText;
        this.uploadLabel = uploadLabel;
    }

    public static final int noFlags;

    public abstract void setModel(final NetworkSpeedTestActivityHolder model);

    static {
        noFlags = 0;
    }

}
