package com.common.view.view.common_view.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a bottom menu: its text, text colour and size, background and padding (left, top,
 * right, bottom in px), all as resource ids except size and padding.
 */
public class CommonMenu4Lc implements Parcelable {
    public int textRes;
    public int textColor;
    public int textSize;
    public int background;
    public int[] padding = new int[4];

    public CommonMenu4Lc() {
    }

    protected CommonMenu4Lc(Parcel in) {
        textRes = in.readInt();
        textColor = in.readInt();
        textSize = in.readInt();
        background = in.readInt();
        padding = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textRes);
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeInt(background);
        dest.writeIntArray(padding);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonMenu4Lc> CREATOR = new Creator<CommonMenu4Lc>() {
        @Override
        public CommonMenu4Lc createFromParcel(Parcel in) {
            return new CommonMenu4Lc(in);
        }

        @Override
        public CommonMenu4Lc[] newArray(int size) {
            return new CommonMenu4Lc[size];
        }
    };
}
