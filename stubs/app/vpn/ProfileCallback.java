// Signature stand-in for Google Play services's internal status-to-exception mapper: lets code no job reaches compile.
package app.vpn;

import com.google.android.gms.common.api.Status;

public interface ProfileCallback {
    Exception toException(Status status);
}
