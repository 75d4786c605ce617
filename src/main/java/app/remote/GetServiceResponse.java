/*
 * A Parcelable reply to a service request that carries extras, a feature array, a version number
 * and an optional telemetry configuration. writeToParcel writes them as numbered fields 1 to 4
 * between an opening call and a closing call. CREATOR handles reading.
 */
package app.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class GetServiceResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetServiceResponse> CREATOR = new B1.c(19);
    public Bundle extras;
    public Feature[] features;
    public TelemetryConfiguration telemetryConfig;
    public int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = e5.l_2.y(parcel, 20293);
        e5.l_2.o(parcel, 1, this.extras);
        e5.l_2.w(parcel, 2, this.features, flags);
        // Version is written by hand after this call, while each of the other fields goes through
        // a single helper call.
        e5.l_2.B(parcel, 3, 4);
        parcel.writeInt(this.version);
        e5.l_2.s(parcel, 4, this.telemetryConfig, flags);
        // This call takes the value returned by the opening call, so every field must be written
        // between the two calls.
        e5.l_2.A(parcel, header);
    }
}
