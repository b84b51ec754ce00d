// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps; Google Play
// services is a host program these machines lack): the camera moves AddPumpFragment asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves the camera to exactly that position. */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(current -> cameraPosition);
    }

    /** Centres the map on latLng at that zoom, keeping the camera's tilt and bearing. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(current -> new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoom)
                .tilt(current.tilt)
                .bearing(current.bearing)
                .build());
    }
}
