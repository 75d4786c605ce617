package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a toolbar with a copyright TextView and a version TextView. It tracks no
 * observable fields.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding{

    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView versionText;
    /**
     * The order is copyright, toolbar, version. Both TextViews share a type, so swapping them
     * compiles but exchanges copyright and version.
     */
    public ToolbarBinding2(Object dataBindingComponent,
                           final View mRoot,
                           final TextView copyrightText,
                           final Toolbar toolbar,
                           final TextView versionText){

        super(dataBindingComponent, mRoot, 0);
        this.copyrightText = copyrightText;
        this.toolbar = toolbar;
        this.versionText = versionText;

    }

    public static final int DEFAULT_FLAGS = 0;

    public static ToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_about, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
