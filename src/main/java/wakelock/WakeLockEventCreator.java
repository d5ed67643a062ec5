/*
 * Parcelable creator that rebuilds a Google Play services WakeLockEvent from a parcel. It reads
 * header ints while the parcel position is below the bound returned by SafeParcelReader.j and
 * dispatches on each header's field id. Each id fills a local that starts at null, zero or false,
 * so a field absent from the parcel keeps that default. All locals are then passed to the
 * WakeLockEvent constructor.
 */
package wakelock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.j(parcel);
        String field4 = null;
        int field1 = 0;
        long field2 = 0;
        int field11 = 0;
        String field12 = null;
        int field5 = 0;
        String field10 = null;
        ArrayList<String> field6 = null;
        String field13 = null;
        long field8 = 0;
        int field14 = 0;
        float field15 = 0.0f;
        long field16 = 0;
        String field17 = null;
        boolean field18 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header int, which this switch uses as
            // the field id; for example, a header of 0x00080004 selects case 4.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 2:
                    // The 8 passed here equals the byte width of the long read next, just as field
                    // 15 passes 4 for its float.
                    SafeParcelReader.k(parcel, readInt, 8);
                    field2 = parcel.readLong();
                    break;
                case 4:
                    field4 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 6:
                    // Recording the size and the position before reading lets the parcel jump to
                    // the field's end afterwards, whatever createStringArrayList consumed. A size
                    // of 0 leaves field6 null.
                    int size = SafeParcelReader.h(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (size != 0) {
                        field6 = parcel.createStringArrayList();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    } else {
                        field6 = null;
                        break;
                    }
                case 8:
                    SafeParcelReader.k(parcel, readInt, 8);
                    field8 = parcel.readLong();
                    break;
                case 10:
                    field10 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 12:
                    field12 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 13:
                    field13 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.g(parcel, readInt);
                    break;
                case 15:
                    SafeParcelReader.k(parcel, readInt, 4);
                    field15 = parcel.readFloat();
                    break;
                case 16:
                    SafeParcelReader.k(parcel, readInt, 8);
                    field16 = parcel.readLong();
                    break;
                case 17:
                    field17 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 18:
                    field18 = SafeParcelReader.e(parcel, readInt);
                    break;
                // Ids with no case here, such as 3, 7 and 9, go to SafeParcelReader.i.
                default:
                    SafeParcelReader.i(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.d(parcel, end);
        // Arguments follow the constructor's order, not id order: field11 comes third and field10
        // tenth.
        return new WakeLockEvent(field1, field2, field11, field4, field5, field6, field12, field8, field14, field10,
                field13, field15, field16, field17, field18);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WakeLockEvent[i];
    }
}
