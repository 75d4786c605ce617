// Stand-in for the pk.farimarwat.speedtest library (not available): one speed-test server.
package pk.farimarwat.speedtest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class STServer implements Parcelable {
    private final String url;
    private final String lat;
    private final String lon;
    private final String name;
    private final String sponsor;
    private int distance;

    public STServer(String url, String lat, String lon, String name, String sponsor) {
        this.url = url;
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        this.sponsor = sponsor;
    }

    public STServer(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        distance = parcel.readInt();
    }

    public String getUrl() {
        return url;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getSponsor() {
        return sponsor;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(name);
        dest.writeString(sponsor);
        dest.writeInt(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<STServer> CREATOR = new Creator<STServer>() {
        @Override
        public STServer createFromParcel(Parcel parcel) {
            return new STServer(parcel);
        }

        @Override
        public STServer[] newArray(int size) {
            return new STServer[size];
        }
    };
}
