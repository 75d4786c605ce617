/*
 * Holds references to a screen's container, card, done button and RecyclerView, and its inflate
 * method inflates layout fragment_language into such a binding. The constructor stores the views
 * as passed and registers no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding{
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatButton doneButton;
    @NonNull
    public final RecyclerView recyclerView;


    /**
     * Arguments map to fields by position: container, card, done button, then list.
     */
    public ListScreenBinding(Object dataBindingComponent,
                             View view,
                             FrameLayout container,
                             CardView cardView,
                             AppCompatButton doneButton,
                             RecyclerView recyclerView) {

        super(dataBindingComponent, view, 0);
        this.container = container;
        this.cardView = cardView;
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * inflateInternal inflates fragment_language with the default binding component. With
     * attachToParent true the new root is added to parent; otherwise parent only supplies layout
     * parameters.
     */
    public static ListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.fragment_language, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
