package components;

import androidx.lifecycle.ViewModel;

/** The retained view model that holds an activity's extras. */
public final class RetainedComponentViewModel extends ViewModel {
    public final ExtrasHolder extrasHolder = new ExtrasHolder();
}
