package app.notification

import android.os.Parcel
import android.os.Parcelable

/** A push notification's payload handed to NotificationHandler and StartActivity: the link it opens. */
data class NotificationModel(val url: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(source: Parcel): NotificationModel = NotificationModel(source.readString() ?: "")

        override fun newArray(size: Int): Array<NotificationModel?> = arrayOfNulls(size)
    }
}
