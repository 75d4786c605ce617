// Stand-in for the pk.farimarwat.speedtest library (not available): the caller's network provider.
package pk.farimarwat.speedtest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class STProvider implements Parcelable {
    private final String isp;
    private final String providername;
    private final String lat;
    private final String lon;

    public STProvider(String isp, String providername, String lat, String lon) {
        this.isp = isp;
        this.providername = providername;
        this.lat = lat;
        this.lon = lon;
    }

    public STProvider(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public String getIsp() {
        return isp;
    }

    public String getProvidername() {
        return providername;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isp);
        dest.writeString(providername);
        dest.writeString(lat);
        dest.writeString(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<STProvider> CREATOR = new Creator<STProvider>() {
        @Override
        public STProvider createFromParcel(Parcel parcel) {
            return new STProvider(parcel);
        }

        @Override
        public STProvider[] newArray(int size) {
            return new STProvider[size];
        }
    };
}
