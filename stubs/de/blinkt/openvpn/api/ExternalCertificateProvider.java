// Stand-in for ics-openvpn (not served): the external certificate provider service interface; signature only.
package de.blinkt.openvpn.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExternalCertificateProvider extends IInterface {
    String DESCRIPTOR = "de.blinkt.openvpn.api.ExternalCertificateProvider";

    byte[] sign(String alias, byte[] data) throws RemoteException;

    byte[] signWithBundle(String alias, byte[] data, Bundle extra) throws RemoteException;

    abstract class Stub {
        public static ExternalCertificateProvider asInterface(IBinder binder) {
            // Remote binders give null here; generated AIDL stubs return a proxy.
            return binder == null ? null : (ExternalCertificateProvider) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
