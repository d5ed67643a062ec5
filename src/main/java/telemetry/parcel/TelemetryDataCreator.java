/*
 * Parcelable.Creator that rebuilds a zzk from id-tagged parcel fields: a Bundle, a Feature array,
 * an int and a ConnectionTelemetryConfiguration. The values are collected in the loop. After
 * SafeParcelReader.d is called, they are assigned onto a zzk built with 0.
 */
package telemetry.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;

public final class TelemetryDataCreator implements Parcelable.Creator {
    public TelemetryDataCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        ConnectionTelemetryConfiguration config = null;
        Feature[] features = null;
        int version = 0;

        int j = SafeParcelReader.j(parcel);
        while(parcel.dataPosition() < j) {
            int field = parcel.readInt();
            char type = (char)field;
            // The nested checks act as a switch on the low 16 bits of the header: 1 is the Bundle,
            // 2 the features, 3 the version, 4 the config, and anything else is skipped.
            if(type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            SafeParcelReader.i(parcel, field);
                        }
                        else {
                            config = SafeParcelReader.a(parcel, field, ConnectionTelemetryConfiguration.CREATOR);
                        }
                    }
                    else {
                        version = SafeParcelReader.g(parcel, field);
                    }
                }
                else {
                    features = SafeParcelReader.c(parcel, field, Feature.CREATOR);
                }
            }
            else {
                int length = SafeParcelReader.h(parcel, field);
                int position = parcel.dataPosition();
                // A zero-length Bundle field leaves null. Otherwise the position is moved to the
                // field's start plus its length after readBundle, so a field at 40 with length 20
                // resumes at 60.
                if(length == 0) {
                    bundle = null;
                }
                else {
                    bundle = parcel.readBundle();
                    parcel.setDataPosition(position + length);
                }
            }
        }

        SafeParcelReader.d(parcel, j);
        // Fields missing from the parcel are assigned as null or 0.
        zzk teleData = new zzk(0);
        teleData.c = bundle;
        teleData.g = config;
        teleData.f = version;
        teleData.e = features;
        return teleData;

    }

    public final Object[] newArray(int size) {
        return new zzk[size];
    }
}
