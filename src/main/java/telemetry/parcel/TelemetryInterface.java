/*
 * Binder interface giving a version and a RemoteInterface config; both calls declare
 * RemoteException.
 */
package telemetry.parcel;

import android.os.IInterface;
import android.os.RemoteException;

import remote.RemoteInterface;

public interface TelemetryInterface extends IInterface {
    int getVersion() throws RemoteException;
    RemoteInterface getConfig() throws RemoteException;
}
