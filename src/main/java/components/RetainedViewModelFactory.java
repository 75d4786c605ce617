/*
 * A ViewModelProvider factory that answers every request with a new RetainedComponentViewModel.
 */
package components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates the RetainedComponentViewModel. */
public final class RetainedViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public RetainedViewModelFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted, so this factory is only meant to be asked for
        // RetainedComponentViewModel.
        return (T) new RetainedComponentViewModel();
    }
}
