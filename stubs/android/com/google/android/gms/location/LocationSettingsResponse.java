// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location;
// Google Play services is a host program these machines lack): the answer of a successful
// SettingsClient.checkLocationSettings. The app only waits for it; it reads nothing from it.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
