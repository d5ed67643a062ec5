/*
 * Parcelable.Creator for BinderWrapper. The parcel is handed whole to BinderWrapper's constructor,
 * and newArray returns a BinderWrapper array of the requested size.
 */
package telemetry.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

public final class BinderWrapperCreator implements Parcelable.Creator {
    public BinderWrapperCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel);
    }

    public final Object[] newArray(int i) {
        return new BinderWrapper[i];
    }
}
