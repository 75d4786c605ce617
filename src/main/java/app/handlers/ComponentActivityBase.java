/*
 * Base activity that ties dependency injection and view model creation to one lazily built
 * ActivityComponentManager. Construction registers a context-available listener that runs
 * inject(). generatedComponent() and the default view model factory both reach components through
 * that manager. onCreate takes the ExtrasHolder of a retained view model and fills it with
 * creation extras, and onDestroy empties it again.
 */
package app.handlers;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.ActivityComponentManager;
import components.ExtrasHolder;
import components.RetainedComponentManager;
import components.RetainedComponentViewModel;
import components.RetainedViewModelFactory;

import di.ActivityComponentImpl;

import entrypoints.EntryPointAccessor;

import managers.ComponentManager;

import viewmodels.ActivityEntryPoint;
import viewmodels.InjectingViewModelFactory;
import viewmodels.ViewModelFactories;

public abstract class ComponentActivityBase extends AppCompatActivity implements ComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public ExtrasHolder viewModelHolder;

    public ComponentActivityBase() {
        // The cast requires every subclass to be a BaseActivity, or construction throws
        // ClassCastException; the listener fires during ComponentActivity's own onCreate, before
        // this class's onCreate logic.
        addOnContextAvailableListener(new ContextAvailableListener((BaseActivity) this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactories factories = ((ActivityComponentImpl) EntryPointAccessor.get(this, ActivityEntryPoint.class)).getViewModelFactories();
        // Null check: a null default factory fails here with NullPointerException rather than
        // inside InjectingViewModelFactory.
        defaultViewModelProviderFactory.getClass();
        return new InjectingViewModelFactory(factories.viewModelKeys, defaultViewModelProviderFactory, factories.componentBuilder);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // Guard so that repeated context-available callbacks inject only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ActivityInjector injector = (ActivityInjector) generatedComponent();
        BaseActivity activity = (BaseActivity) this;
        injector.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        // Retained extras are set up only when the application also implements ComponentManager;
        // otherwise viewModelHolder stays null and onDestroy has nothing to clear.
        if (application instanceof ComponentManager) {
            RetainedComponentManager retainedManager = getComponentManager().retainedManager;
            ComponentActivity componentActivity = retainedManager.activity;
            ExtrasHolder holder = new ViewModelProvider(componentActivity, new RetainedViewModelFactory(retainedManager.context)).get(RetainedComponentViewModel.class).extrasHolder;
            this.viewModelHolder = holder;
            // Extras already present are kept; only an empty holder receives this activity's
            // default creation extras.
            if (holder.extras == null) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExtrasHolder extrasHolder = this.viewModelHolder;
        if (extrasHolder != null) {
            // Clearing here makes the next onCreate of a recreated activity store its own extras
            // instead of keeping these.
            extrasHolder.extras = null;
        }
    }
}
