package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import com.soldemex.proxy.secure.privatevpn.R;

/**
 * Concrete binding for the browser layout with no variables. Its only state is a dirty flag raised
 * by invalidateAll and cleared by executeBindings.
 */
public final class WebViewBindingImpl extends WebViewBinding {

    /**
     * Maps eight view ids to slots 1 to 8; web_view takes slot 8.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero only between invalidateAll and the next executeBindings.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_browser_header, 1);
        sViewsWithIds.put(R.id.browser_divider_top, 2);
        sViewsWithIds.put(R.id.iv_browser_secure, 3);
        sViewsWithIds.put(R.id.tv_browser_title, 4);
        sViewsWithIds.put(R.id.tv_browser_subtitle, 5);
        sViewsWithIds.put(R.id.browser_divider_bottom, 6);
        sViewsWithIds.put(R.id.frame_web, 7);
        sViewsWithIds.put(R.id.web_view, 8);
    }

    /**
     * Returns true while invalidateAll's mark is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }

        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the component, root view and WebView unchanged to WebViewBinding.
     */
    public WebViewBindingImpl(Object bindingComponent, View view, WebView webView) {
        super(bindingComponent, view, webView);
    }


    /**
     * With no variables there is nothing to write to views, so the pass only clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
