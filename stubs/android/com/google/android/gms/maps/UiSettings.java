// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps; Google Play services is a
// host program these machines lack): which controls the MapView shows over the map. Both are on
// until turned off, as with the real map; AddPumpFragment turns both off.
package com.google.android.gms.maps;

public final class UiSettings {

    private final MapView mapView;
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        mapView.showControls();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        mapView.showControls();
    }
}
