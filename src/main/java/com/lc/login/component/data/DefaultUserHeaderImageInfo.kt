/*
 * Carries a default avatar's image URL and md5 value and can be passed through a Parcel.
 * writeToParcel writes imageUrl and then md5, and the Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR is exposed as a static field through
 * @JvmField so Android can rebuild instances.
 */
package com.lc.login.component.data

import android.os.Parcel
import android.os.Parcelable

import com.lc.btl.lf.bean.DataInfo

class DefaultUserHeaderImageInfo : DataInfo, Parcelable {
    var imageUrl: String? = null
    var md5: String? = null

    constructor() {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(md5)

    }

    constructor(parcel: Parcel) : super() {
        imageUrl = parcel.readString()
        md5 = parcel.readString()

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultUserHeaderImageInfo> = object : Parcelable.Creator<DefaultUserHeaderImageInfo> {
            override fun createFromParcel(parcel: Parcel): DefaultUserHeaderImageInfo {
                return DefaultUserHeaderImageInfo(parcel)
            }

            override fun newArray(size: Int): Array<DefaultUserHeaderImageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
