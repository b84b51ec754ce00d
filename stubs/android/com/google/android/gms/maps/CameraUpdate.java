// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps; Google Play services is
// a host program these machines lack): a move of the camera, made by CameraUpdateFactory and carried
// out by GoogleMap.animateCamera. It turns the camera's current position into the new one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition from(CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
