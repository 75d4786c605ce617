/*
 * Routes view-model creation by class name. Classes listed in keys are built by the singleton
 * component, so they can take constructor dependencies. Every other class goes to the delegate
 * factory together with its creation extras.
 */
package viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import di.SingletonComponentImpl;

/** Builds the view models with constructor dependencies; the others go to the default factory. */
public final class InjectingViewModelFactory implements ViewModelProvider.Factory {
    private final Set<String> keys;
    private final ViewModelProvider.Factory delegate;
    private final SingletonComponentImpl component;

    public InjectingViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, SingletonComponentImpl component) {
        this.keys = keys;
        this.delegate = delegate;
        this.component = component;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // Matching uses getName, so keys must hold fully qualified class names.
        if (keys.contains(modelClass.getName())) {
            // cast throws ClassCastException if the component returns an object of another class
            // for that name.
            return modelClass.cast(component.createViewModel(modelClass));
        }
        return delegate.create(modelClass, extras);
    }
}
