// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps; Google Play
// services is a host program these machines lack): told by MapView.getMapAsync when its map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
