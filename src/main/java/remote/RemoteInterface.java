/*
 * Binder interface with an abstract stub base that hands its interface descriptor to its
 * superclass constructor. It also defines NO_FLAGS as zero.
 */
package remote;

import android.os.IInterface;

import com.google.android.gms.internal.common.g_2;

public interface RemoteInterface extends IInterface {

    abstract class RemoteStub extends g_2 implements RemoteInterface {

        public static final int NO_FLAGS = 0;

        public RemoteStub(String descriptor) {
            super(descriptor);
        }
    }
}
