package viewmodels;

/** Gives an activity its view model factories. */
public interface ActivityEntryPoint {
    ViewModelFactories getViewModelFactories();
}
