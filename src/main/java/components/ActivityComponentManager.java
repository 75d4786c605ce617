/*
 * Lazily builds one ActivityComponentImpl for an activity on top of the application's singleton
 * component, which the application hands out by implementing ComponentProvider.
 */
package components;

import androidx.activity.ComponentActivity;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

/** Builds the activity's component once, from the application's singleton component. */
public final class ActivityComponentManager {
    public final ComponentActivity activity;
    public final RetainedComponentManager retainedManager;
    private ActivityComponentImpl component;

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.retainedManager = new RetainedComponentManager(activity);
    }

    /**
     * Synchronized, so concurrent first calls create only one component; later calls return the
     * cached one. The casts throw ClassCastException if the application or its component has
     * another type.
     */
    public synchronized Object generatedComponent() {
        if (component == null) {
            ComponentProvider app = (ComponentProvider) activity.getApplication();
            component = new ActivityComponentImpl((SingletonComponentImpl) app.component());
        }
        return component;
    }
}
