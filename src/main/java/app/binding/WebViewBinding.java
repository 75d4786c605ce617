/*
 * Holds the single WebView of layout activity_browser and inflates that layout through inflate,
 * with no parent, without attaching, and with the default binding component.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    /**
     * Registers no observed fields with ViewDataBinding and stores the WebView as passed.
     */
    public WebViewBinding(final Object dataBindingComponent,
                       final View view,
                       final WebView webView) {
        super(dataBindingComponent, view, 0);
        this.webView = webView;

    }

    public static final int DEFAULT_FLAGS = 0;

    public static WebViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_browser, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
