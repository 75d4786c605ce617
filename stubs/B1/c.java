// Signature stand-in for Google Play services' internal safe-parcel creator: lets code no job reaches compile.
package B1;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements Parcelable.Creator {
    public c(int kind) { }

    public static void a(Object request, Parcel parcel, int flags) { }

    public Object createFromParcel(Parcel source) { return null; }

    public Object[] newArray(int size) { return new Object[size]; }
}
