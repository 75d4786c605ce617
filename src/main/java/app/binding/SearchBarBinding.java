/*
 * Holds the activity_pre_browser layout's back image, constraint layout and search view, plus a
 * model field the constructor leaves null. inflate makes an unattached instance.
 */
package app.binding;

import app.handlers.ShortcutBundle;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ConstraintLayout root;
    public final SearchView searchView;
    public ShortcutBundle model;

    public SearchBarBinding(final Object bindingComponent, final View root, final ImageView backButton, final ConstraintLayout rootLayout, final SearchView searchView) {
        super(bindingComponent, root, noFlags);
        this.backButton = backButton;
        // Inside the constructor, root names the View parameter that went to the superclass. The
        // ConstraintLayout therefore arrives as rootLayout and is stored in the field named root,
        // which is separate from getRoot().
        this.root = rootLayout;
        this.searchView = searchView;
    }

    public static final int noFlags;

    public abstract void setModel(final ShortcutBundle model);

    static {
        noFlags = 0;
    }

    public static SearchBarBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_pre_browser, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
