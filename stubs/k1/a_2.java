// Signature stand-in for Google Play services' internal parcel helpers: lets code no job reaches compile.
package k1;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 {
    public static int a;

    public static Object a(Parcel parcel, Parcelable.Creator creator) { return null; }

    public static void b(Parcel parcel) { }
}
