/*
 * Writes fields into a Parcel in a tagged layout. Each field starts with a header int holding its
 * id, then a size word that is filled in after the payload is written. beginHeader and
 * finishHeader must be paired around each payload, because the size is measured from the position
 * beginHeader returns. The write helpers skip null values, so an absent field leaves no header at
 * all.
 */
package app.os.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int fieldId) {
        // Setting the high 16 bits to all ones marks a header with a separate size word. For
        // example, fieldId 2 gives 0xffff0002, and the 0 that follows reserves the size word.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        // The returned position is where the payload starts, and finishHeader needs it to compute
        // the size.
        return parcel.dataPosition();
    }

    /**
     * start is the offset from beginHeader, and the size word sits 4 bytes before it. For example,
     * start 108 and end 140 write 32 at 104, then the position returns to 140.
     */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBinder(@NonNull Parcel parcel, int fieldId, @NonNull IBinder iBinder) {
        // A null binder writes nothing, not even a header.
        if (iBinder == null) {
            return;
        }
        int iBeginHeader = beginHeader(parcel, fieldId);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, iBeginHeader);
    }

    /**
     * Packs fieldId into the low half and size into the high half of one int: fieldId = 3, size = 4
     * gives 0x00040003. No size word follows.
     */
    public static void writeShortPair(Parcel parcel, int fieldId, int size) {
        parcel.writeInt(fieldId | (size << 16));
    }

    public static void writeParcelable(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int iBeginHeader = beginHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, iBeginHeader);
    }

    public static void writeParcelableArray(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int iBeginHeader = beginHeader(parcel, fieldId);
        int length = parcelableArr.length;
        // The array body is the element count, then for each element either a 0 (null) or its byte
        // length followed by its bytes.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelableArr[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                // The 1 is a placeholder that is overwritten with the length below.
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int iDataPosition3 = parcel.dataPosition();
                // Rewinds to the placeholder, stores the element's length, then returns to its
                // end. For example, bytes written from 200 to 224 store 24.
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        finishHeader(parcel, iBeginHeader);
    }

    public static void writeString(@NonNull Parcel parcel, int fieldId, @NonNull String str) {
        if (str == null) {
            return;
        }
        int iBeginHeader = beginHeader(parcel, fieldId);
        parcel.writeString(str);
        finishHeader(parcel, iBeginHeader);
    }
}
