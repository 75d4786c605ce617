// Stand-in for Google Maps (needs Play services): a camera move (new target).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) { this.target = target; }
}
