// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps; Google Play services is a
// host program these machines lack). It draws no tiles; it keeps the camera position, which
// animateCamera, the zoom controls, the my-location button and a finger dragging the MapView move,
// and after each move it tells the camera-idle listener on the main thread, as the real map does
// once a move has ended. AddPumpFragment reads the centre (target) as the pump's coordinates there.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        /** Returns true when it has handled the click; false lets the map centre on the device. */
        boolean onMyLocationButtonClick();
    }

    private final MapView mapView;
    private final UiSettings uiSettings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraIdle = new Runnable() {
        @Override
        public void run() {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
        uiSettings = new UiSettings(mapView);
        cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.showControls();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update.move.from(cameraPosition));
        cameraStopped();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    // ---- used by MapView ----

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Zoom controls: one step in (+1) or out (-1) about the centre. */
    void zoomBy(float amount) {
        moveCamera(new CameraPosition.Builder().target(cameraPosition.target).zoom(cameraPosition.zoom + amount)
                .tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build());
        cameraStopped();
    }

    /**
     * A finger moved by (dx, dy) pixels: the map follows it, so the centre moves the other way, on a
     * north-up Web Mercator map of 256 dp tiles.
     */
    void panBy(float dx, float dy, float density) {
        double worldPx = 256.0 * density * Math.pow(2, cameraPosition.zoom);
        double x = (cameraPosition.target.longitude + 180.0) / 360.0 * worldPx - dx;
        double sinLat = Math.sin(Math.toRadians(cameraPosition.target.latitude));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldPx - dy;
        y = Math.max(0, Math.min(worldPx, y));
        double longitude = x / worldPx * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldPx))));
        moveCamera(new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(cameraPosition.zoom)
                .tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build());
    }

    /** The move has ended (finger lifted, animation done): the idle listener hears of it. */
    void cameraStopped() {
        mainHandler.removeCallbacks(cameraIdle);
        mainHandler.post(cameraIdle);
    }

    /** The my-location button: unless the listener handles it, centre on the device's last fix. */
    void myLocationButtonClicked() {
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        Location location = lastKnownLocation(mapView.getContext());
        if (location != null) {
            animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom));
        }
    }

    private void moveCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition.Builder().target(position.target).zoom(zoom)
                .tilt(position.tilt).bearing(position.bearing).build();
        mapView.showCamera(cameraPosition);
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
