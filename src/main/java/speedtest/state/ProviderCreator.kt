/*
 * Rebuilds STProvider objects from a Parcel through STProvider's Parcel constructor, and makes
 * null-filled STProvider arrays of the requested size.
 */
package speedtest.state

import android.os.Parcel
import android.os.Parcelable
import pk.farimarwat.speedtest.models.STProvider

class ProviderCreator : Parcelable.Creator<STProvider> {
    override fun createFromParcel(parcel: Parcel): STProvider = STProvider(parcel)
    override fun newArray(size: Int): Array<STProvider?> = arrayOfNulls(size)
}
