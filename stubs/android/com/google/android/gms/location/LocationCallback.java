// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location; Google Play
// services is a host program these machines lack): told of each location update that
// FusedLocationProviderClient.requestLocationUpdates asked for. Subclasses override onLocationResult.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
