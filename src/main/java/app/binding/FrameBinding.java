/*
 * Base binding that keeps one reference, the FrameLayout passed in, and registers no observed
 * fields with the parent class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public FrameBinding(Object dataBindingComponent, View view, FrameLayout container) {
        super(dataBindingComponent, view, 0);
        this.container = container;
    }
}
