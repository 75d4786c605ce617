/*
 * Is the application-wide dependency graph. It creates the split-tunnel DAO and the Firebase
 * helper lazily and caches them. It also builds MainViewModel with its ConnectivityManager.
 * viewModelFactories names the view-model classes built here, and InjectingViewModelFactory checks
 * a requested class against that set before calling createViewModel.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;
import java.util.Set;

import app.billing.ComponentHolder;
import app.data.AppInfoDao;
import app.network.MainViewModel;
import app.support.FirebaseServerHelper;
import base.ReceiverEntryPoint;
import viewmodels.ViewModelFactories;

/** The application-wide component: creates the singletons and the view models with dependencies. */
public final class SingletonComponentImpl implements ComponentHolder, ReceiverEntryPoint {
    public final Application application;
    private AppInfoDao appInfoDao;
    private FirebaseServerHelper firebaseServerHelper;

    public SingletonComponentImpl(Application application) {
        this.application = application;
    }

    /** The split-tunnel table's DAO. */
    public static synchronized AppInfoDao provideAppInfoDao(SingletonComponentImpl component) {
        // Static synchronized locks the class object rather than the component, so this does not
        // share a lock with provideFirebaseHelper. Per component the DAO is still created at most
        // once.
        if (component.appInfoDao == null) {
            component.appInfoDao = new AppInfoDao(component.application);
        }
        return component.appInfoDao;
    }

    /**
     * Locks on the instance: the first call creates the helper on the default FirebaseDatabase
     * root reference, and later calls return that same helper.
     */
    public synchronized FirebaseServerHelper provideFirebaseHelper() {
        if (firebaseServerHelper == null) {
            firebaseServerHelper = new FirebaseServerHelper(FirebaseDatabase.getInstance().getReference());
        }
        return firebaseServerHelper;
    }

    /**
     * ReceiverEntryPoint's view of the same cached helper.
     */
    @Override
    public FirebaseServerHelper firebaseHelper() {
        return provideFirebaseHelper();
    }

    public ViewModelFactories viewModelFactories() {
        // The set holds only MainViewModel's class name, so this component builds no other view
        // model.
        Set<String> keys = Collections.singleton(MainViewModel.class.getName());
        return new ViewModelFactories(keys, this);
    }

    /**
     * Builds a new MainViewModel on every call, using the system ConnectivityManager and the
     * application.
     */
    public Object createViewModel(Class<?> modelClass) {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new MainViewModel(connectivityManager, application);
    }
}
