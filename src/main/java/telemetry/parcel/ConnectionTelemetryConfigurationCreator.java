/*
 * Parcelable.Creator that rebuilds a ConnectionTelemetryConfiguration from a parcel of id-tagged
 * fields. createFromParcel reads headers until the bound taken from SafeParcelReader.j, stores the
 * values for ids 1 to 6 in locals and hands unknown ids to SafeParcelReader.i. It builds the
 * object once the loop ends; ids never seen keep null, false or 0.
 */
package telemetry.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    public ConnectionTelemetryConfigurationCreator() { }

    public final Object createFromParcel(Parcel parcel) {
        int[] intArray = null;
        int[] intArray2 = null;
        RootTelemetryConfiguration config = null;
        boolean method = false, bool = false;
        int retryCount = 0;

        int dataSize = SafeParcelReader.j(parcel);
        while(parcel.dataPosition() < dataSize) {
            int field = parcel.readInt();
            // The cast to char drops all but the low 16 bits of the header, and those bits select
            // the field; a header of 0x00080004 picks case 4.
            switch((char)field) {
                case 1:
                    config = SafeParcelReader.a(parcel, field, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    method = SafeParcelReader.e(parcel, field);
                    break;
                case 3:
                    bool = SafeParcelReader.e(parcel, field);
                    break;
                case 4:
                    int arrayLength = SafeParcelReader.h(parcel, field);
                    int pos = parcel.dataPosition();
                    // A zero-length field yields null rather than an empty array.
                    if(arrayLength == 0) {
                        intArray = null;
                    }
                    else {
                        intArray = parcel.createIntArray();
                        // Position is set to the recorded start plus the field length, so the next
                        // header is read right after this field; a 12-byte field starting at 100
                        // resumes at 112.
                        parcel.setDataPosition(pos + arrayLength);
                    }
                    break;
                case 5:
                    retryCount = SafeParcelReader.g(parcel, field);
                    break;
                case 6:
                    arrayLength = SafeParcelReader.h(parcel, field);
                    pos = parcel.dataPosition();
                    if(arrayLength == 0) {
                        intArray2 = null;
                    }
                    else {
                        intArray2 = parcel.createIntArray();
                        parcel.setDataPosition(pos + arrayLength);
                    }
                    break;
                default:
                    SafeParcelReader.i(parcel, field);
            }
        }

        SafeParcelReader.d(parcel, dataSize);
        return new ConnectionTelemetryConfiguration(config, method, bool, intArray, retryCount, intArray2);
    }

    public final Object[] newArray(int i) {
        return new ConnectionTelemetryConfiguration[i];
    }
}
