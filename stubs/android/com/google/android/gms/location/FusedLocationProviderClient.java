// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location;
// Google Play services is a host program these machines lack). It reads Android's LocationManager:
// requestLocationUpdates first hands the callback the newest last known location of the GPS or
// network provider (as the fused provider answers at once from its cache), then every location
// either provider reports, on the given looper; high accuracy listens to GPS and network, other
// priorities to the network provider. removeLocationUpdates stops that. A new request for the same
// callback replaces the old one.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, Updates> updates = new HashMap<>();

    FusedLocationProviderClient(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        Updates listener = new Updates(callback, new Handler(target));
        updates.put(callback, listener);

        Location last = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            if (request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY && !LocationManager.NETWORK_PROVIDER.equals(provider)) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, target);
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            listener.post(last);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Updates listener = updates.remove(callback);
        if (listener != null) {
            listener.stop();
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** Passes LocationManager's locations to one callback until stopped. */
    private static final class Updates implements LocationListener {

        private final LocationCallback callback;
        private final Handler handler;
        private boolean stopped;

        Updates(LocationCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        void post(final Location location) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLocationChanged(location);
                }
            });
        }

        void stop() {
            stopped = true;
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!stopped) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
