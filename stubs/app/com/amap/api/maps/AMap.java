// Stand-in for com.amap.api.maps.AMap (AMap SDK): camera, projection, markers, UI settings and the my-location layer, without rendering.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    /** 定位一次，且将视角移动到地图中心点 */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    // The SDK's default view: Beijing, zoom 10.
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    OnMapTouchListener touchListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        boolean first = myLocation == null;
        myLocation = location;
        // The first fix after enabling recentres the camera when the type is LOCATE; no location
        // dot is drawn in this stub, unlike the SDK.
        if (first && myLocationType == LOCATION_TYPE_LOCATE) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * The settings only hold flags in this stub; the SDK shows or hides the zoom and my-location
     * buttons from them.
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera), true);
    }

    /**
     * The marker is kept in no list, so nothing here draws or removes it; the SDK shows it on the
     * map.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, options);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** true activates the location source, false deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        myLocation = null;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    void pan(float dx, float dy) {
        LatLng target = getProjection().fromScreen(mapView.getWidth() / 2f + dx, mapView.getHeight() / 2f + dy);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
