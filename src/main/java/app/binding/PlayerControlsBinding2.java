/*
 * Base binding for the activity_explore_map layout that holds an ImageButton, an ImageView, a
 * ProgressBar and a ConstraintLayout. inflate builds it from that layout without a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four explore-map views. Subclasses add the dirty tracking.
 */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final ImageButton recenterButton;
    public final ImageView backButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public PlayerControlsBinding2(Object _bindingComponent, View _root,
                                  ImageButton recenterButton, ImageView backButton,
                                  ProgressBar progressBar, ConstraintLayout rootLayout) {
        // 0 local fields means ViewDataBinding observes nothing for this binding.
        super(_bindingComponent, _root, 0);
        this.recenterButton = recenterButton;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    public static PlayerControlsBinding2 inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent. The caller must add getRoot() to a view hierarchy itself.
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_explore_map, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
