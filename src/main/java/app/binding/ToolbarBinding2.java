package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a toolbar with a title TextView and a subtitle TextView. It tracks no
 * observable fields.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding{

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView subtitleView;
    /**
     * The order is title, toolbar, subtitle. Both TextViews share a type, so swapping them
     * compiles but exchanges title and subtitle.
     */
    public ToolbarBinding2(Object dataBindingComponent,
                           final View mRoot,
                           final TextView titleView,
                           final Toolbar toolbar,
                           final TextView subtitle){

        super(dataBindingComponent, mRoot, 0);
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitle;

    }

    public static final int DEFAULT_FLAGS = 0;

    public static ToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_about, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
