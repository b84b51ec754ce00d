// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps; Google Play services
// is a host program these machines lack). The real one loads the maps code from Google Play services
// before the factories may be used; this stand-in's map needs nothing loaded, so it answers success.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
