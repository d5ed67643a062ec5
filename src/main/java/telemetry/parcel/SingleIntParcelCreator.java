/*
 * Parcelable.Creator for zzak that reads one int field. Id 1 sets the value, every other id is
 * skipped through SafeParcelReader.i, and a missing id 1 leaves the value at 0.
 */
package telemetry.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzak;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    public SingleIntParcelCreator() {
    }

    public final Object[] newArray(int size) {
        return new zzak[size];
    }

    public final Object createFromParcel(Parcel parcel) {
        int value = 0;

        int j = SafeParcelReader.j(parcel);
        while(parcel.dataPosition() < j) {
            int field = parcel.readInt();
            if((char)field != 1) {
                SafeParcelReader.i(parcel, field);
            } else {
                // If id 1 appears more than once, the last occurrence wins.
                value = SafeParcelReader.g(parcel, field);
            }
        }

        SafeParcelReader.d(parcel, j);
        return new zzak(value);
    }
}
