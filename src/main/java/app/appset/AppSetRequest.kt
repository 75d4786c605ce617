package app.appset

import android.os.Parcel

/** The app set ID request sent to the service (no fields of its own). */
class AppSetRequest {
    fun writeToParcel(parcel: Parcel, flags: Int) {}
}
