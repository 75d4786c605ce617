/*
 * A binder interface that exposes a service version number and an identity provider object.
 */
package app.remote;

import android.os.IInterface;

public interface ServiceInfoInterface extends IInterface {
    public int getServiceVersion();
    e1.a_2 getIdentityProvider();
}
