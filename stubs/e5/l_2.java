// Signature stand-in for Google Play services' internal SafeParcelWriter: lets code no job reaches compile.
package e5;

import android.os.Bundle;
import android.os.Parcel;

public class l_2 {
    public static int y(Parcel parcel, int magic) { return 0; }

    public static void o(Parcel parcel, int id, Bundle value) { }

    public static void w(Parcel parcel, int id, Object[] value, int flags) { }

    public static void B(Parcel parcel, int id, int size) { }

    public static void s(Parcel parcel, int id, Object value, int flags) { }

    public static void A(Parcel parcel, int header) { }
}
