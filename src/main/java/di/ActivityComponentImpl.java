/*
 * Serves one activity as its injector and entry points, and leaves all shared objects to the
 * singleton component it is given. ActivityComponentManager creates it once per activity.
 */
package di;

import app.handlers.ActivityComponent;
import app.handlers.ActivityInjector;
import app.handlers.LanguageSelectionComponent;
import app.handlers.MainComponent;
import app.handlers.Marker;
import app.handlers.ServerListComponent;
import app.handlers.SettingComponent;
import app.handlers.StartComponent;
import app.handlers.VpnReportComponent;
import viewmodels.ActivityEntryPoint;
import viewmodels.ViewModelFactories;

/** One activity's component: the injector of every activity, on top of the singleton component. */
public final class ActivityComponentImpl implements ActivityInjector, LanguageSelectionComponent, MainComponent, Marker,
        ServerListComponent, SettingComponent, ActivityComponent, StartComponent, VpnReportComponent, ActivityEntryPoint {
    public final SingletonComponentImpl singletonComponent;

    /**
     * The component passed in is the application's own, so activity components built from that
     * application share one set of singletons.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * Each call builds a new ViewModelFactories from the singleton component; nothing is cached
     * here.
     */
    @Override
    public ViewModelFactories getViewModelFactories() {
        return singletonComponent.viewModelFactories();
    }
}
