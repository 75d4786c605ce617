package viewmodels;

import java.util.Set;

import di.SingletonComponentImpl;

/** The view models the component builds itself, and the component that builds them. */
public final class ViewModelFactories {
    public final Set<String> viewModelKeys;
    public final SingletonComponentImpl componentBuilder;

    public ViewModelFactories(Set<String> viewModelKeys, SingletonComponentImpl componentBuilder) {
        this.viewModelKeys = viewModelKeys;
        this.componentBuilder = componentBuilder;
    }
}
