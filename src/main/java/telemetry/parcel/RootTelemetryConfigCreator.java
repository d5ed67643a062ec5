/*
 * Parcelable.Creator that rebuilds a RootTelemetryConfiguration. Ids 1, 4 and 5 hold ints and ids
 * 2 and 3 hold booleans. Other ids are skipped through SafeParcelReader.i, and missing fields stay
 * 0 or false.
 */
package telemetry.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {
    public RootTelemetryConfigCreator() {
    }

    public final Object[] newArray(int i) {
        return new RootTelemetryConfiguration[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        boolean metrics = false, log = false;
        int version = 0, sample = 0, rate = 0;

        int j = SafeParcelReader.j(parcel);
        while(parcel.dataPosition() < j) {
            int field = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id.
            switch((char)field) {
                case 1:
                    version = SafeParcelReader.g(parcel, field);
                    break;
                case 2:
                    metrics = SafeParcelReader.e(parcel, field);
                    break;
                case 3:
                    log = SafeParcelReader.e(parcel, field);
                    break;
                case 4:
                    sample = SafeParcelReader.g(parcel, field);
                    break;
                case 5:
                    rate = SafeParcelReader.g(parcel, field);
                    break;
                default:
                    SafeParcelReader.i(parcel, field);
            }
        }

        SafeParcelReader.d(parcel, j);
        // The constructor takes the ints first and the booleans last, so its order is ids 1, 4, 5,
        // 2, 3 rather than the order in which they are read.
        return new RootTelemetryConfiguration(version, sample, rate, metrics, log);

    }
}
