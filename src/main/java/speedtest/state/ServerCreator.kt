/*
 * Rebuilds STServer objects through STServer's Parcel constructor, and makes null-filled arrays of
 * the requested size.
 */
package speedtest.state

import android.os.Parcel
import android.os.Parcelable
import pk.farimarwat.speedtest.models.STServer

class ServerCreator : Parcelable.Creator<STServer> {
    override fun createFromParcel(parcel: Parcel): STServer = STServer(parcel)
    override fun newArray(size: Int): Array<STServer?> = arrayOfNulls(size)
}
