/*
 * Passes the ip-info answer between components as a Parcelable. writeToParcel and createFromParcel
 * must keep one field order, so reordering one without the other shifts every field.
 */
package com.soldemex.proxy.secure.privatevpn.model

import android.os.Parcel
import android.os.Parcelable

/** The ip-info lookup's answer: address and where it is (`loc` is "lat,long"). */
data class IpInfo(
    val ip: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String? = null,
    val loc: String? = null,
    val postal: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (value in listOf(ip, city, region, country, loc, postal)) dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IpInfo> {
        /**
         * Kotlin evaluates arguments left to right, so the six reads fill ip, city, region,
         * country, loc and postal in the order they were written; a null field comes back as null.
         */
        override fun createFromParcel(source: Parcel): IpInfo = IpInfo(
            source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(),
        )

        /**
         * Slots start empty and are filled by the caller.
         */
        override fun newArray(size: Int): Array<IpInfo?> = arrayOfNulls(size)
    }
}
