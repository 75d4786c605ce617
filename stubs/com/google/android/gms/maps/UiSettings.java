// Stand-in for Google Maps (needs Play services): the map's control and gesture switches.
package com.google.android.gms.maps;

/**
 * Only records the flags; unlike the Maps SDK, which changes the map's controls and gestures,
 * nothing here applies them to a map.
 */
public final class UiSettings {
    private boolean myLocationButton = true, zoomControls, compass = true, scroll = true, zoom = true, tilt = true, rotate = true;

    UiSettings() { }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }

    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tilt = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public boolean isCompassEnabled() { return compass; }

    public boolean isScrollGesturesEnabled() { return scroll; }

    public boolean isZoomGesturesEnabled() { return zoom; }

    public boolean isTiltGesturesEnabled() { return tilt; }

    public boolean isRotateGesturesEnabled() { return rotate; }
}
