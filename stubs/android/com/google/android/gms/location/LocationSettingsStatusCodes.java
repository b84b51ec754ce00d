// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location;
// Google Play services is a host program these machines lack): the status codes of a failed
// SettingsClient.checkLocationSettings. The app uses RESOLUTION_REQUIRED, which comes from the real
// CommonStatusCodes of play-services-basement.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
