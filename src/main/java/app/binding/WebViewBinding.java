package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding a single WebView. It has no observable fields, so the superclass gets 0.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    public WebViewBinding(final Object dataBindingComponent,
                       final View view,
                       final WebView webViewImpl) {
        super(dataBindingComponent, view, 0);
        webView = webViewImpl;

    }

    public static final int DEFAULT_FLAGS = 0;
}
