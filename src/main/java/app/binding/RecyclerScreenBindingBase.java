/*
 * Base binding that holds six final views for a list screen: a FrameLayout, a CardView, a button,
 * a back ImageView, a ConstraintLayout and a RecyclerView. inflate builds it from the
 * activity_language_selection layout with no parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    /**
     * Each of these six fields is set once in the constructor and never reassigned.
     */
    public final FrameLayout container;
    public final CardView cardView;
    public final AppCompatButton doneButton;
    public final ImageView backButton;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;

    /**
     * The parameter order matches the field order: container, cardView, doneButton, backButton,
     * contentLayout, recyclerView.
     */
    public RecyclerScreenBindingBase(Object _bindingComponent, View _root, FrameLayout container, CardView cardView, AppCompatButton doneButton, ImageView backButton, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        // 0 local fields means this binding observes nothing.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.cardView = cardView;
        this.doneButton = doneButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;

    }

    /**
     * With a null parent and attachToParent false, the root has no parent layout params. The
     * caller must attach getRoot() itself.
     */
    public static RecyclerScreenBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_language_selection, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
