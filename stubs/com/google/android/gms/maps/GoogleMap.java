// Stand-in for Google Maps (needs Play services): records markers and camera moves instead of drawing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);

    GoogleMap() { }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * The Maps SDK has no getMarkers; this stub adds it to expose the markers it records.
     */
    public List<Marker> getMarkers() { return markers; }

    public void clear() { markers.clear(); }

    public void moveCamera(CameraUpdate update) { camera = new CameraPosition(update.target, camera.zoom); }

    /**
     * Jumps at once just as moveCamera does, while the real map animates the move.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return camera; }

    public UiSettings getUiSettings() { return uiSettings; }
}
