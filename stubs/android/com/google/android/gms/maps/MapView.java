// Stand-in for com.google.android.gms.maps.MapView (play-services-maps; Google Play services is a
// host program these machines lack): the map view of AddPumpFragment, named in its layout. It holds
// one GoogleMap, made in onCreate and handed to getMapAsync's callbacks on the main thread. Once
// resumed it shows, instead of tiles, a cross at the centre with the centre's coordinates and zoom,
// the zoom controls and the my-location button where the map's settings ask for them; a finger
// dragging across it moves the camera, and lifting the finger ends the move (camera idle).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Passes zoom-button taps, my-location taps and finger drags to its GoogleMap, and refreshes the
 * overlay when the map, its settings or the lifecycle change. The real MapView zooms on a pinch or
 * a double tap and tilts or rotates the camera with two fingers. This stub reads only the first
 * pointer's position on each move, so those gestures never change zoom, tilt or bearing here.
 */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final TextView cross;
    private final TextView centre;
    private final ZoomControls zoomControls;
    private final ImageButton myLocationButton;
    private GoogleMap map;
    private boolean resumed;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(229, 227, 223));

        cross = new TextView(context);
        cross.setText("+");
        cross.setTextSize(24);
        addView(cross, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        centre = new TextView(context);
        addView(centre, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        myLocationButton = new ImageButton(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.myLocationButtonClicked();
            }
        });
        addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        showControls();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map != null) {
            return;
        }
        map = new GoogleMap(this);
        showCamera(map.getCameraPosition());
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    public void onResume() {
        resumed = true;
        showControls();
    }

    public void onPause() {
        resumed = false;
        showControls();
    }

    /** Callbacks still waiting for the map are dropped. */
    public void onDestroy() {
        waiting.clear();
    }

    /** The callback gets the map on the main thread, once onCreate has made it. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void showCamera(CameraPosition position) {
        centre.setText(String.format(Locale.US, "%.6f, %.6f  zoom %.1f",
                position.target.latitude, position.target.longitude, position.zoom));
    }

    void showControls() {
        boolean shown = resumed && map != null;
        cross.setVisibility(shown ? VISIBLE : INVISIBLE);
        centre.setVisibility(shown ? VISIBLE : INVISIBLE);
        zoomControls.setVisibility(shown && map.getUiSettings().zoomControlsEnabled ? VISIBLE : GONE);
        myLocationButton.setVisibility(shown && map.isMyLocationEnabled()
                && map.getUiSettings().myLocationButtonEnabled ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                map.panBy(event.getX() - lastX, event.getY() - lastY, getResources().getDisplayMetrics().density);
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.cameraStopped();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
