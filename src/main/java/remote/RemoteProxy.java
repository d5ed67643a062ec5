/*
 * Implements the interface over a binder and a descriptor string, both handed to its superclass
 * constructor.
 */
package remote;

import android.os.IBinder;

public final class RemoteProxy extends com.google.android.gms.internal.common.a_2 implements RemoteInterface {

    public RemoteProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
